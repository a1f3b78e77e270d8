/*
 * Maps CityBean entities to rows of CITY_BEAN and back through the EntityDao template. getValues
 * lists the five column values for binding in Properties order, and readEntity reads them back at
 * the same offsets, so both lists and the ordinals must stay in step. Every column is nullable, so
 * each one is read through the null-aware helpers. DbManager.deleteSQL does not clear this table,
 * so its rows outlive a logout.
 */
package com.symevel.smart.database;

import android.database.Cursor;

import com.symevel.smart.database.table.CityBean;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table CITY_BEAN. */
public class CityBeanDao extends EntityDao<CityBean> {

    public static final String TABLENAME = "CITY_BEAN";

    /** The columns, in table order. */
    public static class Properties {
        /**
         * Ordinal 0 with primaryKey true makes this the autoincrement INTEGER key that createTable
         * writes first.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property CityId = new Property(1, String.class, "cityId", false, "CITY_ID");
        public static final Property Province = new Property(2, String.class, "province", false, "PROVINCE");
        public static final Property City = new Property(3, String.class, "city", false, "CITY");
        public static final Property Area = new Property(4, String.class, "area", false, "AREA");
    }

    public CityBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected CityBean newEntity() {
        return new CityBean();
    }

    @Override
    protected Object[] getValues(CityBean e) {
        // Five values with the key first, at the positions of ordinals 0 to 4.
        return new Object[]{e.getId(), e.getCityId(), e.getProvince(), e.getCity(), e.getArea()};
    }

    @Override
    protected void readEntity(Cursor cursor, CityBean e, int offset) {
        e.setId(getLong(cursor, offset));
        e.setCityId(getString(cursor, offset + 1));
        e.setProvince(getString(cursor, offset + 2));
        e.setCity(getString(cursor, offset + 3));
        e.setArea(getString(cursor, offset + 4));
    }

    @Override
    protected Long getKey(CityBean e) {
        // A null entity or id makes hasKey report false.
        return e != null ? e.getId() : null;
    }

    @Override
    protected void setKey(CityBean e, Long key) {
        e.setId(key);
    }
}
