/*
 * Pairs the move-devices screen with its presenter, which loads the current home's rooms, moves
 * devices between rooms and reports back through these view callbacks.
 */
package com.symevel.smart.modules.home.contract;

import com.symevel.smart.base.BaseContract;
import com.symevel.smart.database.table.Room;

import java.util.List;

public interface TransferRoomContract {

    interface View extends BaseContract.BaseView {
        void transferSuccess();

        void getRoomList(List<Room> roomList);

        void stopRefresh();
    }

    interface Presenter extends BaseContract.BasePresenter {
        void transferRoom(long oldRoomId, long newRoomId, List<String> devId);

        void getRoomList();
    }
}
