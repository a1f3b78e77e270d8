/*
 * Sends field controls and loads a device's field list through DeviceModel HTTP calls, then relays
 * the results to a BaseDeviceFragment. Code 200 counts as success, and any other code goes to
 * showErrorCode along with the server message.
 */
package com.symevel.smart.modules.device.presenter;

import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.common.model.DeviceModel;
import com.symevel.smart.database.table.FieldBean;
import com.symevel.smart.modules.device.contract.DeviceContract;
import com.symevel.smart.modules.device.detail.BaseDeviceFragment;

import java.util.List;

public class DeviceDetailPresenterImpl extends SingleBasePresenter<BaseDeviceFragment> implements DeviceContract.DeviceDetailPresenter {


    /**
     * The argument is not kept; the callbacks use mView from SingleBasePresenter.
     */
    public DeviceDetailPresenterImpl(BaseDeviceFragment mView) {
    }

    private DeviceModel mDeviceModel = new DeviceModel();

    @Override
    public void controlDevice(String deviceId, final String fieldCode, String controlType, final Object controlValue) {
        // The offline check is local and comes before any request, so an offline device gets
        // showDeviceOffline and no HTTP call is made.
        if (!mView.getDeviceStatus()) {
            mView.showDeviceOffline();
            return;
        }
        mDeviceModel.controlDevice(deviceId, fieldCode, controlType, controlValue, new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String data, String message) {
                if (mView != null) {
                    if (code == 200) {
                        // controlSuccess receives the field code and value that were sent, not
                        // data taken from the response.
                        mView.controlSuccess(fieldCode, controlValue);
                    } else {
                        mView.showErrorCode(code, message);
                    }
                }
            }
        });
    }

    @Override
    public void getDeviceFieldList(String deviceId, final boolean isLoop) {
        mDeviceModel.queryDeviceDetail(deviceId, new OnHttpResultCallBack<List<FieldBean>>() {
            @Override
            public void onResult(int code, List<FieldBean> data, String message) {
                if (mView != null) {
                    if (code == 200) {
                        // isLoop is passed back to the view unchanged, together with the list.
                        mView.getDeviceFieldList(data, isLoop);
                    } else {
                        mView.showErrorCode(code, message);
                    }
                }
            }
        });
    }
}
