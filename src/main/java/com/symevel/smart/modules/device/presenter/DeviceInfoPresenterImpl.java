/*
 * Loads NB device info through DeviceModel and hands it to DeviceInfoFragment.
 */
package com.symevel.smart.modules.device.presenter;

import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.common.model.DeviceModel;
import com.symevel.smart.modules.device.contract.DeviceContract;
import com.symevel.smart.modules.device.model.DeviceInfoBean;
import com.symevel.smart.modules.device.setting.DeviceInfoFragment;

public class DeviceInfoPresenterImpl extends SingleBasePresenter<DeviceInfoFragment> implements DeviceContract.DeviceInfoPresenter {

    private DeviceModel mDeviceModel = new DeviceModel();

    @Override
    public void getNBDeviceInfo(String deviceId) {
        mDeviceModel.getNBDeviceInfo(deviceId, new OnHttpResultCallBack<DeviceInfoBean>() {
            @Override
            public void onResult(int code, DeviceInfoBean data, String message) {
                // Only a 200 result with a view attached is delivered; any other code is dropped
                // with no error shown.
                if (mView != null && code == 200) {
                    mView.getNBDeviceInfo(data);
                }
            }
        });
    }
}
