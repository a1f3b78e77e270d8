/*
 * Starts a device upgrade and checks its progress through DeviceModel for DeviceUpgradeFragment.
 * Both calls show loading and hide it in the callback when a view is attached. Errors pass only
 * the code to showErrorCode, and the server message is dropped.
 */
package com.symevel.smart.modules.device.presenter;

import android.text.TextUtils;

import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.common.model.DeviceModel;
import com.symevel.smart.modules.device.contract.DeviceContract;
import com.symevel.smart.modules.device.model.DeviceInfoBean;
import com.symevel.smart.modules.device.setting.DeviceUpgradeFragment;

public class DeviceUpgradePresenterImpl extends SingleBasePresenter<DeviceUpgradeFragment> implements DeviceContract.DeviceUpgradePresenter {

    private DeviceModel mDeviceModel = new DeviceModel();

    @Override
    public void upgradeDevice(String deviceId, String version) {
        mView.showLoading();
        mDeviceModel.upgradeDevice(deviceId, version, new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String data, String message) {
                if (mView != null) {
                    mView.hideLoading();
                    if (code == 200) {
                        mView.upgradeSuccess();
                    } else {
                        // Only the code is passed here; message is ignored.
                        mView.showErrorCode(code);
                    }
                }
            }
        });
    }

    @Override
    public void getDeviceVersion(String deviceId) {
        mView.showLoading();
        mDeviceModel.getDeviceUpgradeVersion(deviceId, new OnHttpResultCallBack<DeviceInfoBean>() {
            @Override
            public void onResult(int code, DeviceInfoBean data, String message) {
                if (mView != null) {
                    mView.hideLoading();
                    if (code == 200) {
                        // TextUtils.isEmpty is true for both null and "", so an empty module type
                        // means the upgrade is done, and any non-empty value means it is still
                        // running.
                        if (TextUtils.isEmpty(data.getModuleType())) {
                            mView.upgradeSuccess();
                        } else {
                            mView.upgradeLoading();
                        }
                    } else {
                        mView.showErrorCode(code);
                    }
                }
            }
        });
    }

    /**
     * Empty override, so this presenter does no cleanup of its own when destroyed.
     */
    @Override
    public void onDestroy() {

    }
}
