/*
 * Persists and reads Home rows via greenDAO. Lookups clear the shared DaoSession cache first, so
 * they return freshly loaded entities. Inserts reuse the stored primary key found by homeId, so
 * save() updates an existing home and inserts a new one. Deleting a home also empties the room
 * table.
 */
package com.symevel.smart.database.model;

import android.content.Context;

import com.symevel.smart.database.DaoSession;
import com.symevel.smart.database.DbManager;
import com.symevel.smart.database.HomeDao;
import com.symevel.smart.database.table.Home;

import java.util.List;

public class HomeDaoManager {

    public static void insertHome(Context context, Home home) {
        Home oldHome = queryHomeById(context, home.getHomeId());
        if (oldHome != null) {
            home.setId(oldHome.getId());
        }
        // save() updates when the entity has a primary key and inserts otherwise.
        DbManager.getInstance(context).getDaoSession().getHomeDao().save(home);
    }


    public static void insertHomeList(Context context, List<Home> list) {
        for (Home home : list) {
            Home oldHome = queryHomeById(context, home.getHomeId());
            if (oldHome != null) {
                home.setId(oldHome.getId());
            }
        }
        DbManager.getInstance(context).getDaoSession().getHomeDao().saveInTx(list);
    }


    public static void deleteHome(Context context, Home home) {
        DbManager.getInstance(context).getDaoSession().getHomeDao().delete(home);
        // Clears every room, not only those belonging to this home.
        RoomDaoManager.deleteAllData(context);
    }

    public static void deleteByHomeId(Context context, Long homeId) {
        Home homeExist = queryHomeById(context, homeId);
        if (homeExist != null) {
            deleteHome(context, homeExist);
        }
    }

    public static void deleteAllData(Context context) {
        DbManager.getInstance(context).getDaoSession().getHomeDao().deleteAll();
    }


    public static List<Home> queryAll(Context context) {
        DaoSession daoSession = DbManager.getInstance(context).getDaoSession();
        // Clearing drops the cached entities of all DAOs in the session, so the list reflects the
        // database. Objects loaded earlier are no longer the cached instances.
        daoSession.clear();
        return daoSession.getHomeDao().queryBuilder().list();
    }


    public static Home queryHomeById(Context context, Long homeId) {
        DbManager.getInstance(context).getDaoSession().clear();
        return DbManager.getInstance(context).getDaoSession().getHomeDao().queryBuilder().where(HomeDao.Properties.HomeId.eq(homeId)).distinct().unique();
    }



    public static void updateHome(Context context, Home home) {
        // Matches by primary key, so home must already carry its id, for example one taken from
        // queryHomeById.
        DbManager.getInstance(context).getDaoSession().getHomeDao().update(home);

    }

}
