/*
 * Maps User entities to the ten USER columns through the EntityDao template. Apart from the key,
 * every column is nullable TEXT, and getValues and readEntity follow the Properties ordinals one
 * for one. The token, password and profile fields are stored as given, and DbManager.deleteSQL
 * empties this table at logout.
 */
package com.symevel.smart.database;

import android.database.Cursor;

import com.symevel.smart.database.table.User;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table USER. */
public class UserDao extends EntityDao<User> {

    public static final String TABLENAME = "USER";

    /** The columns, in table order. */
    public static class Properties {
        /**
         * The autoincrement key; after an insert, updateKeyAfterInsert writes the new row id back
         * into the entity.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public static final Property Token = new Property(2, String.class, "token", false, "TOKEN");
        public static final Property Phone = new Property(3, String.class, "phone", false, "PHONE");
        public static final Property NickName = new Property(4, String.class, "nickName", false, "NICK_NAME");
        public static final Property UserName = new Property(5, String.class, "userName", false, "USER_NAME");
        public static final Property ImageUrl = new Property(6, String.class, "imageUrl", false, "IMAGE_URL");
        public static final Property Password = new Property(7, String.class, "password", false, "PASSWORD");
        public static final Property Status = new Property(8, String.class, "status", false, "STATUS");
        /**
         * A String property, so CANCEL_TIME is TEXT and holds exactly the string the entity
         * carries.
         */
        public static final Property CancelTime = new Property(9, String.class, "cancelTime", false, "CANCEL_TIME");
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected User newEntity() {
        return new User();
    }

    @Override
    protected Object[] getValues(User e) {
        // Ten values with the key first; reordering them without changing the ordinals would write
        // each value into the wrong column.
        return new Object[]{e.getId(), e.getUserId(), e.getToken(), e.getPhone(), e.getNickName(), e.getUserName(),
                e.getImageUrl(), e.getPassword(), e.getStatus(), e.getCancelTime()};
    }

    @Override
    protected void readEntity(Cursor cursor, User e, int offset) {
        // Offsets count from the given offset, so the same code can read a User whose columns
        // start later in a wider cursor.
        e.setId(getLong(cursor, offset));
        e.setUserId(getString(cursor, offset + 1));
        e.setToken(getString(cursor, offset + 2));
        e.setPhone(getString(cursor, offset + 3));
        e.setNickName(getString(cursor, offset + 4));
        e.setUserName(getString(cursor, offset + 5));
        e.setImageUrl(getString(cursor, offset + 6));
        e.setPassword(getString(cursor, offset + 7));
        e.setStatus(getString(cursor, offset + 8));
        e.setCancelTime(getString(cursor, offset + 9));
    }

    @Override
    protected Long getKey(User e) {
        return e != null ? e.getId() : null;
    }

    @Override
    protected void setKey(User e, Long key) {
        e.setId(key);
    }
}
