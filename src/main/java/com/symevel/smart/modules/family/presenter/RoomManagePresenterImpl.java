/*
 * Drives the room management screen. It loads a home's room list through HomeModel and turns it
 * into adapter rows, and it also deletes rooms and saves a new room order. Each request gets a
 * callback that first checks the activity is still attached. It then dismisses loading and sends a
 * 200 code to the success path and any other code to showErrorCode. The presenter owns its
 * HomeModel until onDestroy clears it, so no request method may be called after that.
 */
package com.symevel.smart.modules.family.presenter;

import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.smart.base.BaseActivityPresenter;
import com.symevel.smart.common.model.HomeModel;
import com.symevel.smart.database.table.Room;
import com.symevel.smart.modules.family.adapter.FloorAdapter;
import com.symevel.smart.modules.family.contract.FamilyContract;
import com.symevel.smart.modules.family.model.RoomMultiItem;
import com.symevel.smart.modules.family.view.room.RoomActivity;

import java.util.ArrayList;
import java.util.List;

public class RoomManagePresenterImpl extends BaseActivityPresenter<RoomActivity> implements FamilyContract.RoomManagePresenter{

    private HomeModel mHomeModel = new HomeModel();

    public RoomManagePresenterImpl(RoomActivity view) {
        super(view);
    }

    @Override
    public void deleteRoom(Long roomId) {
        showLoading();
        mHomeModel.deleteRoom(roomId, new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String obj, String msg) {
                if (getView() == null) {
                    return;
                }

                getView().dismissLoading();
                if (200 == code) {
                    getView().onDeleteSuccess();
                } else {
                    getView().showErrorCode(code, msg);
                }
            }
        });
    }

    @Override
    public void getRoomList( Long homeId, boolean cacheFirst) {
        showLoading();
        mHomeModel.queryRoomList(getContext(), cacheFirst, homeId,new OnHttpResultCallBack<List<Room>>() {
            @Override
            public void onResult(int code, List<Room> obj, String msg) {
                if (getView() == null) {
                    return;
                }

                // Loading and the pull-to-refresh state both end before the code is checked, so
                // neither is left running when the request fails.
                getView().dismissLoading();
                getView().stopRefresh();
                if (200 == code) {
                    getMultiItemList(obj);
                } else {
                    getView().showErrorCode(code, msg);
                }
            }
        });
    }

    /**
     * Every element of data must be a Room, or the cast throws. The result always ends with
     * exactly one add entry: three rooms give four rows, the last being the add row, and an empty
     * list gives only the add row.
     */
    @Override
    public void getMultiItemList(List data) {
        List list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            Room room = (Room) data.get(i);
            RoomMultiItem item = new RoomMultiItem();
            item.setRoom(room);
            // room entry
            item.setType(FloorAdapter.ITEM_TYPE_ROOM);
            list.add(item);
        }
        RoomMultiItem cItem = new RoomMultiItem();
        // trailing "create room" entry
        cItem.setType(FloorAdapter.ITEM_TYPE_ADD);
        list.add(cItem);

        // The rows reach the view only while it is still attached; otherwise the built list is
        // discarded.
        if (getView() != null) {
            getView().getMultiItemList(list);
        }
    }

    @Override
    public void setRoomOrders(List rooms) {
        // No loading indicator is shown here and success is silent; only a non-200 reply reaches
        // the view, through showErrorCode.
        mHomeModel.setRoomOrder(rooms, new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String obj, String msg) {
                if (getView() == null) {
                    return;
                }

                if (200 != code) {
                    getView().showErrorCode(code, msg);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        mHomeModel = null;
    }
}
