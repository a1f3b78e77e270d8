/*
 * Turns the scan screen's submit requests into device-binding calls on a DeviceModel, using the
 * home and room that GlobalDataManager holds as current. Each bind method shows loading, sends the
 * request, and in the callback hides loading and reports to the activity. A result code of 200
 * counts as success; anything else also passes the error to the view. Each callback checks
 * getView() first, so a result that arrives after the view is gone does nothing. onDestroy drops
 * the model.
 */
package com.symevel.smart.modules.qrcode.presenter;

import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.smart.base.BaseActivityPresenter;
import com.symevel.smart.common.model.DeviceModel;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.database.table.Room;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.modules.qrcode.contract.ScanQRCodeContract;
import com.symevel.smart.modules.qrcode.view.ScanQRCodeActivity;

public class ScanQRCodePresenterImpl extends BaseActivityPresenter<ScanQRCodeActivity> implements ScanQRCodeContract.Presenter {

    /**
     * One model instance serves both bind calls. onDestroy sets it to null, so bind calls only
     * work before that point.
     */
    private DeviceModel mDeviceModel = new DeviceModel();

    public ScanQRCodePresenterImpl(ScanQRCodeActivity activity) {
        super(activity);
    }


    @Override
    public void onDestroy() {
        mDeviceModel = null;
    }


    @Override
    public void addNbSwitch(String uuid) {
        // Loading is shown before the home check, so both branches must dismiss it.
        showLoading();
        Home home = GlobalDataManager.getInstance().getCurrentHome();
        Room room = GlobalDataManager.getInstance().getCurrentRoom();
        // Nothing is sent when no home is selected; with no room the device is bound to none.
        if (home != null) {
            // When no room is current, the room id is sent as null and the home id is still
            // required.
            mDeviceModel.addNBDevice(home.getHomeId(), room == null ? null : room.getRoomId(), uuid, new OnHttpResultCallBack<String>() {
                @Override
                public void onResult(int resultCode, String resultData, String resultMsg) {
                    if (getView() != null) {
                        dismissLoading();
                        getView().setEnable();
                        // On both outcomes the button was already re-enabled above. On failure,
                        // the error code and message are shown before the false result is
                        // reported.
                        if (200 == resultCode) {
                            getView().addNbSwitchResult(true);
                        } else {
                            getView().showErrorCode(resultCode, resultMsg);
                            getView().addNbSwitchResult(false);
                        }
                    }
                }
            });
        } else {
            dismissLoading();
            getView().setEnable();
        }
    }

    @Override
    public void joinHome(String homeId, String phone, String msg) {
        showLoading();
    }

    @Override
    public void addCentralScreen(String uuid) {
        showLoading();
        Home home = GlobalDataManager.getInstance().getCurrentHome();
        Room room = GlobalDataManager.getInstance().getCurrentRoom();
        if (home != null) {
            // This follows the same flow as addNbSwitch with two differences. On success the
            // submit button stays disabled, because addCentralScreen(true) closes the screen. On
            // failure it is re-enabled so the user can retry.
            mDeviceModel.bindCentralScreen(home.getHomeId(), room == null ? null : room.getRoomId(), uuid, new OnHttpResultCallBack<String>() {
                @Override
                public void onResult(int resultCode, String resultData, String resultMsg) {
                    if (getView() != null) {
                        if (200 == resultCode) {
                            getView().dismissLoading();
                            getView().addCentralScreen(true);
                        } else {
                            dismissLoading();
                            getView().setEnable();
                            getView().addCentralScreen(false);
                            getView().showErrorCode(resultCode, resultMsg);
                        }
                    }
                }
            });
        } else {
            dismissLoading();
            getView().setEnable();
        }
    }
}
