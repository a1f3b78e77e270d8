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
     * The guard only skips the loop; the transactional write below runs for empty or null lists
     * too. The description is serialized to a JSON string before storage. With a null device, each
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
                // The lookup is by fieldId alone, not scoped to a device. Two devices reporting
                // the same fieldId therefore share one row, and the later write wins.
                FieldBean fieldExist = queryByFieldId(context, field.getFieldId());
                if (fieldExist != null) {
                    field.setId(fieldExist.getId());
                }
            }
        }
        DbManager.getInstance(context).getDaoSession().getFieldBeanDao().insertOrReplaceInTx(fields);
    }

    public static void deleteAllData(Context context) {
        DbManager.getInstance(context).getDaoSession().getFieldBeanDao().deleteAll();
    }

    public static List<FieldBean> queryByDeviceId(Context context, String deviceId) {
        return getFieldBeanDao(context).queryBuilder().where(FieldBeanDao.Properties.DeviceId.eq(deviceId)).list();
    }

    public static FieldBean queryByFieldId(Context context, String fieldId) {
        return getFieldBeanDao(context).queryBuilder().where(FieldBeanDao.Properties.FieldId.eq(fieldId)).distinct().unique();
    }


}
