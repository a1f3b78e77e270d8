/*
 * Maps FieldBean entities to the thirteen FIELD_BEAN columns through the EntityDao template, all
 * of them nullable text. Rows are tied to a device only through the DEVICE_ID string. On write,
 * fieldDescStr is stored as given. On read, one shared Gson also parses that string into the
 * fieldDesc map, so the map is rebuilt on every load.
 */
package com.symevel.smart.database;

import android.database.Cursor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.symevel.smart.database.table.FieldBean;

import java.lang.reflect.Type;
import java.util.Map;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO of table FIELD_BEAN. The fieldDesc map is stored as its JSON in FIELD_DESC_STR. */
public class FieldBeanDao extends EntityDao<FieldBean> {

    public static final String TABLENAME = "FIELD_BEAN";

    /**
     * One Gson and one parsed Type serve every read; both are built once, when the class loads.
     */
    private static final Gson GSON = new Gson();
    /**
     * The anonymous TypeToken subclass keeps the generic Map<String, String> type, which a plain
     * Map.class would lose.
     */
    private static final Type DESC_TYPE = new TypeToken<Map<String, String>>() {
    }.getType();

    /** The columns, in table order. */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property FieldId = new Property(1, String.class, "fieldId", false, "FIELD_ID");
        public static final Property DeviceId = new Property(2, String.class, "deviceId", false, "DEVICE_ID");
        public static final Property ExId = new Property(3, String.class, "exId", false, "EX_ID");
        public static final Property FieldCode = new Property(4, String.class, "fieldCode", false, "FIELD_CODE");
        public static final Property FieldName = new Property(5, String.class, "fieldName", false, "FIELD_NAME");
        public static final Property DataType = new Property(6, String.class, "dataType", false, "DATA_TYPE");
        public static final Property CurrentValue = new Property(7, String.class, "currentValue", false, "CURRENT_VALUE");
        public static final Property MaxValues = new Property(8, String.class, "maxValues", false, "MAX_VALUES");
        public static final Property MinValues = new Property(9, String.class, "minValues", false, "MIN_VALUES");
        public static final Property Symbol = new Property(10, String.class, "symbol", false, "SYMBOL");
        public static final Property Status = new Property(11, String.class, "status", false, "STATUS");
        /**
         * Holds the JSON text of fieldDesc; only this string is written, so a change made to the
         * map alone is not stored.
         */
        public static final Property FieldDescStr = new Property(12, String.class, "fieldDescStr", false, "FIELD_DESC_STR");
    }

    public FieldBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected FieldBean newEntity() {
        return new FieldBean();
    }

    @Override
    protected Object[] getValues(FieldBean e) {
        // Thirteen values with the key first; the fieldDesc map is absent because this column
        // holds its string form.
        return new Object[]{e.getId(), e.getFieldId(), e.getDeviceId(), e.getExId(), e.getFieldCode(), e.getFieldName(),
                e.getDataType(), e.getCurrentValue(), e.getMaxValues(), e.getMinValues(), e.getSymbol(), e.getStatus(),
                e.getFieldDescStr()};
    }

    @Override
    protected void readEntity(Cursor cursor, FieldBean e, int offset) {
        e.setId(getLong(cursor, offset));
        e.setFieldId(getString(cursor, offset + 1));
        e.setDeviceId(getString(cursor, offset + 2));
        e.setExId(getString(cursor, offset + 3));
        e.setFieldCode(getString(cursor, offset + 4));
        e.setFieldName(getString(cursor, offset + 5));
        e.setDataType(getString(cursor, offset + 6));
        e.setCurrentValue(getString(cursor, offset + 7));
        e.setMaxValues(getString(cursor, offset + 8));
        e.setMinValues(getString(cursor, offset + 9));
        e.setSymbol(getString(cursor, offset + 10));
        e.setStatus(getString(cursor, offset + 11));
        e.setFieldDescStr(getString(cursor, offset + 12));
        // Runs after the string is set so it parses the stored text; for example
        // {"0":"off","1":"on"} becomes a two-entry map, a NULL column gives a null map, and
        // malformed JSON makes fromJson throw during the load.
        e.setFieldDesc(GSON.fromJson(e.getFieldDescStr(), DESC_TYPE));
    }

    @Override
    protected Long getKey(FieldBean e) {
        return e != null ? e.getId() : null;
    }

    @Override
    protected void setKey(FieldBean e, Long key) {
        e.setId(key);
    }
}
