/*
 * Stores and queries Device rows through greenDAO, with each call fetching the DAO via DbManager.
 * Saving a list first maps each device to its stored row by deviceId. It then writes the device's
 * FieldBean rows through FieldDaoManager and tags the device with the current home from
 * GlobalDataManager when one is set. Finally it replaces all devices in one transaction. Most
 * queries filter by home plus one other column, and single-device lookups expect at most one
 * matching row.
 */
package com.symevel.smart.database.model;

import android.content.Context;

import com.symevel.smart.database.DbManager;
import com.symevel.smart.database.DeviceDao;
import com.symevel.smart.database.table.Device;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.manager.GlobalDataManager;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DeviceDaoManager {

    private static DeviceDao getDeviceDao(Context context) {
        return DbManager.getInstance(context).getDaoSession().getDeviceDao();
    }

    public static void insertDevice(Context context, Device device) {
        Device deviceExist = queryByDeviceId(context, device.getDeviceId());
        if (deviceExist != null) {
            // Copying the stored key makes the replace overwrite the existing row instead of
            // adding a duplicate deviceId.
            device.setId(deviceExist.getId());
        }
        getDeviceDao(context).insertOrReplaceInTx(device);

    }

    /**
     * 批量存入数据库
     *
     * @param context
     * @param list
     */
    public static void insertDeviceList(Context context, List<Device> list) {
        for (Device device : list) {
            Device deviceExist = queryByDeviceId(context, device.getDeviceId());
            if (deviceExist != null) {
                device.setId(deviceExist.getId());
            }
            // The current home is read inside the loop, once per device.
            Home currentHome = GlobalDataManager.getInstance().getCurrentHome();
            // Fields are written before the device, in their own transaction, stamped with this
            // device's deviceId and extId. A failure at the final device write therefore leaves
            // them stored.
            FieldDaoManager.insertFields(context, device, device.getFields());
            // With no current home, the device keeps whatever homeId it arrived with.
            if (currentHome != null) {
                device.setHomeId(currentHome.getHomeId());
            }
        }
        getDeviceDao(context).insertOrReplaceInTx(list);
    }


    public static void deleteDevice(Context context, Device device) {
        // Deletes by primary key, and only the device row; its field rows stay until deleteAllData
        // clears the field table.
        getDeviceDao(context).delete(device);
    }


    public static void deleteByDeviceID(Context context, String deviceId) {
        Device device = queryByDeviceId(context, deviceId);
        // An unknown deviceId makes this a no-op.
        if (device != null) {
            deleteDevice(context, device);
        }
    }

    public static void deleteAllData(Context context) {
        DeviceDao deviceDao = getDeviceDao(context);
        deviceDao.deleteAll();
        FieldDaoManager.deleteAllData(context);
    }


    public static List<Device> queryByRoomId(Context context, Long homeId, Long roomId) {
        QueryBuilder<Device> queryBuilder = DbManager.getInstance(context).getDaoSession().getDeviceDao().queryBuilder();
        return queryBuilder.where(queryBuilder.and(DeviceDao.Properties.RoomId.eq(roomId), DeviceDao.Properties.HomeId.eq(homeId))).list();
    }

    public static Device queryByDeviceId(Context context, String deviceId) {
        // unique() returns null for no match and throws if several rows match. Since distinct does
        // not merge rows with different primary keys, deviceId must stay unique, which the insert
        // methods keep by reusing keys.
        return DbManager.getInstance(context).getDaoSession().getDeviceDao().queryBuilder().where(DeviceDao.Properties.DeviceId.eq(deviceId)).distinct().unique();
    }

    public static Device queryByDeviceExId(Context context, String exId) {
        return DbManager.getInstance(context).getDaoSession().getDeviceDao().queryBuilder().where(DeviceDao.Properties.ExtId.eq(exId)).distinct().unique();
    }

    public static List<Device> queryByHomeId(Context context, Long homeId) {
        return DbManager.getInstance(context).getDaoSession().getDeviceDao().queryBuilder().where(DeviceDao.Properties.HomeId.eq(homeId)).list();
    }

    public static List<Device> queryByCategoryId(Context context, Long homeId, String categoryId) {
        QueryBuilder<Device> queryBuilder = DbManager.getInstance(context).getDaoSession().getDeviceDao().queryBuilder();
        return queryBuilder.where(queryBuilder.and(DeviceDao.Properties.HomeId.eq(homeId), DeviceDao.Properties.CategoryId.eq(categoryId))).list();
    }

    public static List<Device> queryByNodeType(Context context, Long homeId, String nodeId) {
        QueryBuilder<Device> queryBuilder = DbManager.getInstance(context).getDaoSession().getDeviceDao().queryBuilder();
        // The nodeId argument is compared with the NodeType column.
        return queryBuilder.where(queryBuilder.and(DeviceDao.Properties.HomeId.eq(homeId), DeviceDao.Properties.NodeType.eq(nodeId))).list();
    }

    public static List<Device> queryByProductCode(Context context, Long homeId, String productCode) {
        QueryBuilder<Device> queryBuilder = DbManager.getInstance(context).getDaoSession().getDeviceDao().queryBuilder();
        return queryBuilder.where(queryBuilder.and(DeviceDao.Properties.HomeId.eq(homeId), DeviceDao.Properties.ProductCode.eq(productCode))).list();
    }

}
