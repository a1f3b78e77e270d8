/*
 * Stores and reads Room rows via greenDAO. List inserts find each room's stored row by roomId and
 * reuse its key, so insertOrReplaceInTx overwrites rather than duplicates.
 */
package com.symevel.smart.database.model;

import android.content.Context;

import com.symevel.smart.database.DbManager;
import com.symevel.smart.database.RoomDao;
import com.symevel.smart.database.table.Room;

import java.util.List;

public class RoomDaoManager {

    private static RoomDao getRoomDao(Context context) {
        return DbManager.getInstance(context).getDaoSession().getRoomDao();
    }

    public static void insertRoomList(Context context, List<Room> roomList) {
        for (Room room : roomList) {
            Room roomExist = getRoomByRoomId(context, room.getRoomId());
            if (roomExist != null) {
                room.setId(roomExist.getId());
            }
        }
        getRoomDao(context).insertOrReplaceInTx(roomList);
    }

    public static Room getRoomByRoomId(Context context, Long roomId) {
        // Returns null when nothing matches and throws when several rows share the roomId.
        return getRoomDao(context).queryBuilder().where(RoomDao.Properties.RoomId.eq(roomId)).distinct().unique();
    }

    public static void deleteAllData(Context context) {
        getRoomDao(context).deleteAll();
    }

    public static void deleteRoomListByHomeId(Context context, String homeId) {
        // The delete runs straight in SQL and leaves matching entities in the session cache, so
        // cached Room objects can still be returned by key.
        getRoomDao(context).queryBuilder().where(RoomDao.Properties.HomeId.eq(homeId)).buildDelete().executeDeleteWithoutDetachingEntities();

    }

    /**
     * 查询某个home下面的room
     */
    public static List<Room> queryRoomByHomeId(Context context, long homeId) {
        // homeId here is a long, while the delete above takes a String.
        return getRoomDao(context).queryBuilder().where(RoomDao.Properties.HomeId.eq(homeId)).distinct().list();

    }


}
