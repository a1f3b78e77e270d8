/*
 * Maps Device entities to the eleven DEVICE columns through the EntityDao template, with getValues
 * and readEntity following the Properties ordinals. It keeps the session it is built with and
 * hands it to every device it attaches, which lets a device reach FieldBeanDao for its field rows.
 * All properties use object types, so each column is nullable and is read through the null-aware
 * helpers.
 */
package com.symevel.smart.database;

import android.database.Cursor;

import com.symevel.smart.database.table.Device;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table DEVICE. A device's fields are rows of FIELD_BEAN with its deviceId. */
public class DeviceDao extends EntityDao<Device> {

    public static final String TABLENAME = "DEVICE";

    /** The columns, in table order. */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property DeviceId = new Property(1, String.class, "deviceId", false, "DEVICE_ID");
        public static final Property DeviceName = new Property(2, String.class, "deviceName", false, "DEVICE_NAME");
        public static final Property ExtId = new Property(3, String.class, "extId", false, "EXT_ID");
        /**
         * Long, not long: the column has no NOT NULL, so a device may have no home; RoomId works
         * the same way.
         */
        public static final Property HomeId = new Property(4, Long.class, "homeId", false, "HOME_ID");
        public static final Property RoomId = new Property(5, Long.class, "roomId", false, "ROOM_ID");
        public static final Property RoomName = new Property(6, String.class, "roomName", false, "ROOM_NAME");
        public static final Property ProductCode = new Property(7, String.class, "productCode", false, "PRODUCT_CODE");
        public static final Property CategoryId = new Property(8, String.class, "categoryId", false, "CATEGORY_ID");
        public static final Property NodeType = new Property(9, String.class, "nodeType", false, "NODE_TYPE");
        public static final Property Status = new Property(10, String.class, "status", false, "STATUS");
    }

    /**
     * The same session the superclass receives, kept here because attachEntity passes it on.
     */
    private final DaoSession daoSession;

    public DeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Lets a loaded or stored device load its fields. */
    @Override
    protected void attachEntity(Device entity) {
        super.attachEntity(entity);
        // Set on each attach, so a device from this DAO carries the session that produced it.
        entity.setDaoSession(daoSession);
    }

    @Override
    protected Device newEntity() {
        return new Device();
    }

    @Override
    protected Object[] getValues(Device e) {
        // Eleven values with the key first; position i is bound to parameter i + 1, so the order
        // must match the ordinals.
        return new Object[]{e.getId(), e.getDeviceId(), e.getDeviceName(), e.getExtId(), e.getHomeId(), e.getRoomId(),
                e.getRoomName(), e.getProductCode(), e.getCategoryId(), e.getNodeType(), e.getStatus()};
    }

    @Override
    protected void readEntity(Cursor cursor, Device e, int offset) {
        e.setId(getLong(cursor, offset));
        e.setDeviceId(getString(cursor, offset + 1));
        e.setDeviceName(getString(cursor, offset + 2));
        e.setExtId(getString(cursor, offset + 3));
        // getLong checks for NULL first, so a device with no home keeps a null homeId.
        e.setHomeId(getLong(cursor, offset + 4));
        e.setRoomId(getLong(cursor, offset + 5));
        e.setRoomName(getString(cursor, offset + 6));
        e.setProductCode(getString(cursor, offset + 7));
        e.setCategoryId(getString(cursor, offset + 8));
        e.setNodeType(getString(cursor, offset + 9));
        e.setStatus(getString(cursor, offset + 10));
    }

    @Override
    protected Long getKey(Device e) {
        return e != null ? e.getId() : null;
    }

    @Override
    protected void setKey(Device e, Long key) {
        e.setId(key);
    }
}
