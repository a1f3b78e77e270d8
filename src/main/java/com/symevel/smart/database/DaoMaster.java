/*
 * Lists the six DAO classes of the schema and uses that one list both to create the tables and to
 * register each DAO, whose configs the sessions then copy. OpenHelper opens the named file at
 * SCHEMA_VERSION and creates the tables in its onCreate; the master and the helper share that
 * version constant.
 */
package com.symevel.smart.database;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/** The schema of the app's database: its DAOs and their tables. */
public class DaoMaster extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 1;

    /**
     * Tables are created and DAOs registered in this order; a new DAO must be listed here to get a
     * table and a config.
     */
    private static final List<Class<? extends AbstractDao<?, ?>>> DAO_CLASSES = Arrays.<Class<? extends AbstractDao<?, ?>>>asList(
            HomeDao.class, RoomDao.class, UserDao.class, DeviceDao.class, FieldBeanDao.class, CityBeanDao.class);

    /**
     * With ifNotExists false, a table that already exists makes its CREATE statement fail.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : DAO_CLASSES) {
            EntityDao.createTable(db, new DaoConfig(db, daoClass), ifNotExists);
        }
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        for (Class<? extends AbstractDao<?, ?>> daoClass : DAO_CLASSES) {
            registerDaoClass(daoClass);
        }
    }

    @Override
    public DaoSession newSession() {
        // Session scope: within one session, loading the same key again returns the same cached
        // object.
        return newSession(IdentityScopeType.Session);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Opens the database file and creates all tables when the file is new. */
    public static class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }
}
