/*
 * Handles the device settings screen: unbinding, controlling a field tied to a list position and
 * looking up the upgrade version through DeviceModel, plus two helpers that scan a field list
 * without side effects. Each network call shows loading first and hides it in the callback when a
 * view is attached. Code 200 means success; any other code goes to showErrorCode with the message.
 */
package com.symevel.smart.modules.device.presenter;

import android.content.Context;

import com.symevel.business.constants.DeviceEnum;
import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.common.model.DeviceModel;
import com.symevel.smart.database.model.DeviceDaoManager;
import com.symevel.smart.database.table.FieldBean;
import com.symevel.smart.modules.device.contract.DeviceContract;
import com.symevel.smart.modules.device.model.DeviceInfoBean;
import com.symevel.smart.modules.device.setting.DeviceSettingFragment;

import java.util.ArrayList;
import java.util.List;

public class DeviceSettingPresenterImpl extends SingleBasePresenter<DeviceSettingFragment> implements DeviceContract.DeviceSettingPresenter {

    private DeviceModel mDeviceModel = new DeviceModel();

    @Override
    public void unbindDevice(final Context context, final String deviceId) {
        mView.showLoading();
        mDeviceModel.unbindDevice(deviceId, new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String data, String message) {
                if (mView != null) {
                    mView.hideLoading();
                    if (200 == code) {
                        // The local database record is deleted only after the server confirms the
                        // unbind, and then the view is told; on failure the local record stays.
                        DeviceDaoManager.deleteByDeviceID(context, deviceId);
                        mView.unbindSuccess();
                    } else {
                        mView.showErrorCode(code, message);
                    }
                }
            }
        });
    }

    @Override
    public void controlDevice(String deviceId, final String fieldCode, String controlType, final Object controlValue, final int pos) {
        mView.showLoading();
        mDeviceModel.controlDevice(deviceId, fieldCode, controlType, controlValue, new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String data, String message) {
                if (mView != null) {
                    mView.hideLoading();
                    if (code == 200) {
                        mView.controlSuccess(fieldCode, controlValue, pos);
                    } else {
                        mView.showErrorCode(code, message);
                    }
                }
            }
        });
    }

    @Override
    public FieldBean hasSwitchMode(List<FieldBean> fieldBeanList) {
        // Returns the first field whose code equals the switch type code, or null if none matches
        // or the list is empty.
        List<String> switchCodeList = new ArrayList<>();
        switchCodeList.add(DeviceEnum.FieldCode.SwitchType.getValue());
        for (FieldBean fieldBean : fieldBeanList) {
            if (switchCodeList.contains(fieldBean.getFieldCode())) {
                return fieldBean;
            }
        }
        return null;
    }

    @Override
    public FieldBean hasMotorRocket(List<FieldBean> fieldBeanList) {
        // Returns the first field matching either motor code, so list order decides: for a list of
        // [ControlBack, ControlBackMode] the ControlBack field is returned.
        List<String> motorCodeList = new ArrayList<>();
        motorCodeList.add(DeviceEnum.FieldCode.ControlBackMode.getValue());
        motorCodeList.add(DeviceEnum.FieldCode.ControlBack.getValue());
        for (FieldBean fieldBean : fieldBeanList) {
            if (motorCodeList.contains(fieldBean.getFieldCode())) {
                return fieldBean;
            }
        }
        return null;
    }

    @Override
    public void getDeviceUpgradeVersion(String deviceId) {
        mView.showLoading();
        // Uses the same endpoint as the upgrade screen's version check, but here the bean is
        // passed to the view as is.
        mDeviceModel.getDeviceUpgradeVersion(deviceId, new OnHttpResultCallBack<DeviceInfoBean>() {
            @Override
            public void onResult(int code, DeviceInfoBean data, String message) {
                if (mView != null) {
                    mView.hideLoading();
                    if (code == 200) {
                        mView.getDeviceUpgradeVersion(data);
                    } else {
                        mView.showErrorCode(code, message);
                    }
                }
            }
        });
    }
}
