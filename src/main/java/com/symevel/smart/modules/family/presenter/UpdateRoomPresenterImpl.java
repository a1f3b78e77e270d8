/*
 * Saves a new name for an existing room, or creates a named room in a home, for the room edit
 * activity. Both requests show loading, drop the reply if the activity has detached, and dismiss
 * loading. On a 200 code they show a success toast, post a RoomEvent on the default EventBus so
 * subscribers elsewhere can refresh, and finish the activity. Any other code goes to
 * showErrorCode. The HomeModel is cleared in onDestroy, so neither method may be called after it.
 */
package com.symevel.smart.modules.family.presenter;

import com.symevel.business.constants.EnumConstants;
import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseActivityPresenter;
import com.symevel.smart.common.eventbus.RoomEvent;
import com.symevel.smart.common.model.HomeModel;
import com.symevel.smart.modules.family.contract.FamilyContract;
import com.symevel.smart.modules.family.view.room.RoomEditActivity;

import org.greenrobot.eventbus.EventBus;

public class UpdateRoomPresenterImpl extends BaseActivityPresenter<RoomEditActivity> implements FamilyContract.RoomNameEditPresenter{

    private HomeModel mHomeModel = new HomeModel();

    public UpdateRoomPresenterImpl(RoomEditActivity view) {
        super(view);
    }

    @Override
    public void updateRoom(Long roomId, String roomName) {
        showLoading();
        mHomeModel.updateRoom(roomId, roomName, new OnHttpResultCallBack<String>() {
             @Override
             public void onResult(int code, String obj, String msg) {
                 if (getView() == null) {
                      return;
                 }

                 getView().dismissLoading();
                 if (200 == code) {
                     // The toast and the event are issued before finish(), while the activity
                     // still exists to show the message.
                     getView().showEmptyToast(getString(R.string.modifySuccess), CustomerToast.ToastType.Success);
                      //房间编辑监听事件
                     EventBus.getDefault().post(new RoomEvent(EnumConstants.ActionType.EDIT));
                     getView().finish();
                  } else {
                      getView().showErrorCode(code, msg);
                 }
             }
         });
    }

    @Override
    public void addRoom(Long homeId, String roomName) {
        showLoading();
        mHomeModel.addRoom(homeId, roomName, new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String obj, String msg) {
                if (getView() == null) {
                     return;
                }

                getView().dismissLoading();
                if (200 == code) {
                    getView().showEmptyToast(getString(R.string.addSuccess), CustomerToast.ToastType.Success);
                     //房间编辑监听事件
                    EventBus.getDefault().post(new RoomEvent(EnumConstants.ActionType.ADD));
                    getView().finish();
                 } else {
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
