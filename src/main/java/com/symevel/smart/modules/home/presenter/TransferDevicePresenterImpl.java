/*
 * Backs the move-devices screen. transferRoom sends the device ids to DeviceModel.deviceMoveRoom
 * behind a loading indicator. getRoomList loads the current home's rooms through a new HomeModel.
 * Both report to the activity only while it is attached: code 200 is success, and any other code
 * goes to showErrorCode with the reply message.
 */
package com.symevel.smart.modules.home.presenter;

import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.smart.base.BaseActivityPresenter;
import com.symevel.smart.common.model.DeviceModel;
import com.symevel.smart.common.model.HomeModel;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.database.table.Room;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.modules.home.contract.TransferRoomContract;
import com.symevel.smart.modules.home.view.TransferRoomActivity;

import java.util.List;

public class TransferDevicePresenterImpl extends BaseActivityPresenter<TransferRoomActivity> implements TransferRoomContract.Presenter {

    private DeviceModel mDeviceModel;

    public TransferDevicePresenterImpl(TransferRoomActivity transferRoomActivity) {
        super(transferRoomActivity);
        mDeviceModel = new DeviceModel();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void transferRoom(long oldRoomId, long newRoomId, List<String> devId) {

        // Loading is shown before the request and dismissed in the callback.
        showLoading();

        mDeviceModel.deviceMoveRoom(oldRoomId, newRoomId, devId, new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String result, String msg) {

                if (getView() == null) {
                    return;
                }

                // Dismissing the loading indicator and stopping the refresh happen for both
                // success and failure, before the result is reported.
                dismissLoading();

                getView().stopRefresh();

                if (200 == code) {
                    getView().transferSuccess();
                } else {
                    getView().showErrorCode(code, msg);
                }
            }
        });
    }

    @Override
    public void getRoomList() {

        HomeModel homeModel = new HomeModel();
        // The current home must be set, because its id is read without a null check.
        Home home = GlobalDataManager.getInstance().getCurrentHome();

        homeModel.queryRoomList(getContext(), false, home.getHomeId(), new OnHttpResultCallBack<List<Room>>() {
            @Override
            public void onResult(int code, List<Room> result, String msg) {

                if (getView() == null) {
                    return;
                }

                if (200 == code) {
                    // The rooms are passed on as returned, including an empty list.
                    getView().getRoomList(result);
                } else {
                    getView().showErrorCode(code, msg);
                }

            }
        });
    }
}
