/*
 * Maps Room entities to the six ROOM columns through the EntityDao template. The long and int
 * properties become NOT NULL columns read straight from the cursor. The key, the name and the home
 * link are nullable and are read through the null-aware helpers.
 */
package com.symevel.smart.database;

import android.database.Cursor;

import com.symevel.smart.database.table.Room;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table ROOM. */
public class RoomDao extends EntityDao<Room> {

    public static final String TABLENAME = "ROOM";

    /** The columns, in table order. */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property RoomId = new Property(1, long.class, "roomId", false, "ROOM_ID");
        public static final Property RoomName = new Property(2, String.class, "roomName", false, "ROOM_NAME");
        /**
         * Long, unlike RoomId, so HOME_ID may be NULL; readEntity reads it with getLong, which
         * keeps a missing home as null.
         */
        public static final Property HomeId = new Property(3, Long.class, "homeId", false, "HOME_ID");
        public static final Property TyRoomId = new Property(4, long.class, "tyRoomId", false, "TY_ROOM_ID");
        /**
         * An int property, so ORDERS is NOT NULL and is read with cursor.getInt.
         */
        public static final Property Orders = new Property(5, int.class, "orders", false, "ORDERS");
    }

    public RoomDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected Room newEntity() {
        return new Room();
    }

    @Override
    protected Object[] getValues(Room e) {
        // Six values with the key first, in ordinal order, so position i is bound to parameter i +
        // 1.
        return new Object[]{e.getId(), e.getRoomId(), e.getRoomName(), e.getHomeId(), e.getTyRoomId(), e.getOrders()};
    }

    @Override
    protected void readEntity(Cursor cursor, Room e, int offset) {
        e.setId(getLong(cursor, offset));
        e.setRoomId(cursor.getLong(offset + 1));
        e.setRoomName(getString(cursor, offset + 2));
        e.setHomeId(getLong(cursor, offset + 3));
        e.setTyRoomId(cursor.getLong(offset + 4));
        e.setOrders(cursor.getInt(offset + 5));
    }

    @Override
    protected Long getKey(Room e) {
        return e != null ? e.getId() : null;
    }

    @Override
    protected void setKey(Room e, Long key) {
        e.setId(key);
    }
}
