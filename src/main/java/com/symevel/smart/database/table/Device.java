package com.symevel.smart.database.table;

import com.symevel.smart.database.DaoSession;
import com.symevel.smart.database.FieldBeanDao;

import java.io.Serializable;
import java.util.List;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/** A device of the own cloud; stored in table DEVICE, its fields in FIELD_BEAN. */
@Getter
@Setter
public class Device implements Serializable {

    /** Local key; the cloud never sends it. */
    private Long id;
    private String deviceId;
    private String deviceName;
    private String extId;
    private Long homeId;
    private Long roomId;
    private String roomName;
    private String productCode;
    private String categoryId;
    private String nodeType;
    /** "1" online, "0" offline. */
    private String status;
    /** Not a column: loaded from FIELD_BEAN by deviceId. */
    private List<FieldBean> fields;
    /** Set by the DAO when the device is loaded or stored. */
    @Getter(AccessLevel.NONE)
    private transient DaoSession daoSession;

    /**
     * The fields of this device. A device that came from the database loads the stored ones the
     * first time; null when none is stored (or for a device that did not come from the database
     * and got none).
     */
    public List<FieldBean> getFields() {
        if (fields == null && daoSession != null) {
            List<FieldBean> stored = daoSession.getFieldBeanDao().queryBuilder()
                    .where(FieldBeanDao.Properties.DeviceId.eq(deviceId)).list();
            fields = stored.isEmpty() ? null : stored;
        }
        return fields;
    }
}
