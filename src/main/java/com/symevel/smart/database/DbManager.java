package com.symevel.smart.database;

import android.content.Context;

/** Opens the app's database once and hands out its DAO session. */
public class DbManager {

    private static final String DB_NAME = "symevel.db";
    private static volatile DbManager instance;
    private final DaoSession daoSession;

    private DbManager(Context context) {
        daoSession = new DaoMaster(new DaoMaster.OpenHelper(context, DB_NAME).getWritableDb()).newSession();
    }

    public static DbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DbManager.class) {
                if (instance == null) {
                    instance = new DbManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /** Deletes the signed-in user's data on logout: the user, homes, rooms, devices and fields. */
    public void deleteSQL() {
        daoSession.getUserDao().deleteAll();
        daoSession.getHomeDao().deleteAll();
        daoSession.getRoomDao().deleteAll();
        daoSession.getDeviceDao().deleteAll();
        daoSession.getFieldBeanDao().deleteAll();
    }
}
