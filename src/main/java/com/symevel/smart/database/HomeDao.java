/*
 * Maps Home entities to the fourteen HOME columns through the EntityDao template. Unlike most
 * tables, it mixes nullable object columns with primitive ones. The long, double and int
 * properties make createTable write NOT NULL INTEGER or REAL columns, and readEntity reads those
 * straight from the cursor. bindValues binds the doubles with bindDouble and the other numbers
 * with bindLong.
 */
package com.symevel.smart.database;

import android.database.Cursor;

import com.symevel.smart.database.table.Home;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table HOME. */
public class HomeDao extends EntityDao<Home> {

    public static final String TABLENAME = "HOME";

    /** The columns, in table order. */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * long.class makes HOME_ID an INTEGER NOT NULL column; TyHomeId is declared the same way.
         */
        public static final Property HomeId = new Property(1, long.class, "homeId", false, "HOME_ID");
        public static final Property HomeName = new Property(2, String.class, "homeName", false, "HOME_NAME");
        public static final Property TyHomeId = new Property(3, long.class, "tyHomeId", false, "TY_HOME_ID");
        public static final Property RoleType = new Property(4, String.class, "roleType", false, "ROLE_TYPE");
        public static final Property JoinStatus = new Property(5, String.class, "joinStatus", false, "JOIN_STATUS");
        public static final Property Status = new Property(6, String.class, "status", false, "STATUS");
        public static final Property CityId = new Property(7, String.class, "cityId", false, "CITY_ID");
        public static final Property CommunityName = new Property(8, String.class, "communityName", false, "COMMUNITY_NAME");
        public static final Property GeoName = new Property(9, String.class, "geoName", false, "GEO_NAME");
        /**
         * double.class gives a REAL NOT NULL column, which readEntity reads with getDouble and no
         * null check.
         */
        public static final Property Lat = new Property(10, double.class, "lat", false, "LAT");
        public static final Property Lon = new Property(11, double.class, "lon", false, "LON");
        /**
         * int.class gives an INTEGER NOT NULL column; the count is bound through Number.longValue,
         * like every value that is neither text nor a double.
         */
        public static final Property RoomCount = new Property(12, int.class, "roomCount", false, "ROOM_COUNT");
        public static final Property DeviceCount = new Property(13, int.class, "deviceCount", false, "DEVICE_COUNT");
    }

    public HomeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected Home newEntity() {
        return new Home();
    }

    @Override
    protected Object[] getValues(Home e) {
        // Fourteen values with the key first; each array position is its bind index minus one, so
        // the order follows the Properties ordinals exactly.
        return new Object[]{e.getId(), e.getHomeId(), e.getHomeName(), e.getTyHomeId(), e.getRoleType(),
                e.getJoinStatus(), e.getStatus(), e.getCityId(), e.getCommunityName(), e.getGeoName(), e.getLat(),
                e.getLon(), e.getRoomCount(), e.getDeviceCount()};
    }

    @Override
    protected void readEntity(Cursor cursor, Home e, int offset) {
        e.setId(getLong(cursor, offset));
        // Read without the null helper because the column is NOT NULL, so the row always holds a
        // value here.
        e.setHomeId(cursor.getLong(offset + 1));
        e.setHomeName(getString(cursor, offset + 2));
        e.setTyHomeId(cursor.getLong(offset + 3));
        e.setRoleType(getString(cursor, offset + 4));
        e.setJoinStatus(getString(cursor, offset + 5));
        e.setStatus(getString(cursor, offset + 6));
        e.setCityId(getString(cursor, offset + 7));
        e.setCommunityName(getString(cursor, offset + 8));
        e.setGeoName(getString(cursor, offset + 9));
        e.setLat(cursor.getDouble(offset + 10));
        e.setLon(cursor.getDouble(offset + 11));
        e.setRoomCount(cursor.getInt(offset + 12));
        e.setDeviceCount(cursor.getInt(offset + 13));
    }

    @Override
    protected Long getKey(Home e) {
        return e != null ? e.getId() : null;
    }

    @Override
    protected void setKey(Home e, Long key) {
        e.setId(key);
    }
}
