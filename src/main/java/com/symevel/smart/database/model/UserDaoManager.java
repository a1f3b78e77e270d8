/*
 * Reads and writes User rows via greenDAO, matching users by userId and choosing update or insert
 * depending on whether one is already stored.
 */
package com.symevel.smart.database.model;

import android.content.Context;

import com.symevel.smart.database.DbManager;
import com.symevel.smart.database.UserDao;
import com.symevel.smart.database.table.User;

import java.util.List;

public class UserDaoManager {

    public static User query(Context context, String pUserId) {
        List<User> queryList = DbManager.getInstance(context).getDaoSession().getUserDao().queryBuilder()
                .where(UserDao.Properties.UserId.eq(pUserId))
                .build().list();
        // The first row wins when several share the userId, and null is returned when none match.
        return queryList != null && queryList.size() > 0 ? queryList.get(0) : null;
    }

    public static void insertUser(Context context, User user) {
        User tUser = query(context, user.getUserId());
        if (tUser != null) {
            // Copying the stored key lets update target that row; a new userId takes the insert
            // branch.
            user.setId(tUser.getId());
            DbManager.getInstance(context).getDaoSession().getUserDao().update(user);
        } else {
            DbManager.getInstance(context).getDaoSession().getUserDao().insert(user);
        }
    }

    public static void updateUser(Context context, User user){
        // update matches by primary key, so user must already carry its id.
        DbManager.getInstance(context).getDaoSession().getUserDao().update(user);
    }
}
