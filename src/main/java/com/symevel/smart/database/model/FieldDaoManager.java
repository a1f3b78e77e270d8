package com.symevel.smart.database.model;

import android.content.Context;

import com.symevel.business.utils.GsonUtils;
import com.symevel.smart.database.DbManager;
import com.symevel.smart.database.FieldBeanDao;
import com.symevel.smart.database.table.Device;
import com.symevel.smart.database.table.FieldBean;

import java.util.List;

public class FieldDaoManager {

    private static FieldBeanDao getFieldBeanDao(Context context) {
        return DbManager.getInstance(context).getDaoSession().getFieldBeanDao();
    }

    /**
     * An empty or null list writes nothing, so a device without fields doesn't stop the others'
     * save. The description is serialized to a JSON string before storage. With a null device, each
     * field keeps its own deviceId and exId.
     */
    public static void insertFields(Context context, Device device, List<FieldBean> fields) {
        if (fields != null && fields.size() > 0) {
            for (FieldBean field : fields) {
                field.setFieldDescStr(GsonUtils.toJsonString(field.getFieldDesc()));
                if (device != null){
                    field.setDeviceId(device.getDeviceId());
                    field.setExId(device.getExtId());
                }
                // The lookup is scoped to the field's device, so two devices reporting the same
                // fieldId keep a row each.
                FieldBean fieldExist = queryByFieldId(context, field.getFieldId(), field.getDeviceId());
                if (fieldExist != null) {
                    field.setId(fieldExist.getId());
                }
            }
            DbManager.getInstance(context).getDaoSession().getFieldBeanDao().insertOrReplaceInTx(fields);
        }
    }

    public static void deleteAllData(Context context) {
        DbManager.getInstance(context).getDaoSession().getFieldBeanDao().deleteAll();
    }

    public static List<FieldBean> queryByDeviceId(Context context, String deviceId) {
        return getFieldBeanDao(context).queryBuilder().where(FieldBeanDao.Properties.DeviceId.eq(deviceId)).list();
    }

    public static FieldBean queryByFieldId(Context context, String fieldId, String deviceId) {
        return getFieldBeanDao(context).queryBuilder().where(FieldBeanDao.Properties.FieldId.eq(fieldId),
                FieldBeanDao.Properties.DeviceId.eq(deviceId)).distinct().unique();
    }


}
