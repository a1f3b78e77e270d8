/*
 * Connects a device detail screen to a Tuya SDK device: it sends data-point commands, listens for
 * device events and passes them to the view, shows an offline dialog and fetches a gateway's
 * sub-devices. registerDevice stores the device instance in iTuyaDevice, and unRegisterDevice and
 * getSubDeviceList later use it, so registerDevice has to run first. The listener's online status
 * drives offlineDialog: an offline event opens it through offline, and an online event dismisses
 * it. Most view calls are guarded by a null check on mView, so an event that arrives with no view
 * attached is dropped.
 */
package com.symevel.smart.modules.device.presenter;

import com.symevel.business.utils.GsonUtils;
import com.symevel.business.utils.LogUtils;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.modules.device.contract.DeviceContract;
import com.symevel.smart.modules.device.detail.BaseDeviceBeanFragment;
import com.symevel.smart.modules.device.detail.ModuleFragment;
import com.symevel.smart.widgets.ConfirmDialog;
import com.symevel.tuya.business.model.TuYaSdkModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IDeviceListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;
import java.util.Map;

public class DeviceBeanDetailPresenterImpl extends SingleBasePresenter<BaseDeviceBeanFragment> implements DeviceContract.DeviceBeanDetailPresenter {

    /**
     * Device handle from registerDevice, kept so its listener can later be unregistered and the
     * instance destroyed.
     */
    private ITuyaDevice iTuyaDevice;
    /**
     * Last dialog built by offline, kept so repeated offline events do not stack dialogs and so an
     * online event can dismiss it.
     */
    private ConfirmDialog offlineDialog;

    @Override
    public void controlDevice(String deviceId, final Map<String, Object> commandMap) {
        // A new device instance is created for each command instead of reusing iTuyaDevice, so
        // this works without registerDevice. A failure shows the SDK error text as a fail toast,
        // and a success only logs the command map as JSON.
        TuyaHomeSdk.newDeviceInstance(deviceId).publishCommands(commandMap, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (mView != null) {
                    mView.showEmptyToast(error, CustomerToast.ToastType.Fail);
                }
            }

            @Override
            public void onSuccess() {
                LogUtils.e("DeviceBeanDetail", "控制成功:" + GsonUtils.toJsonString(commandMap));
            }
        });
    }

    @Override
    public void registerDevice(final String deviceId) {
        // Stored so unRegisterDevice and getSubDeviceList can release this listener later.
        iTuyaDevice = TuyaHomeSdk.newDeviceInstance(deviceId);
        iTuyaDevice.registerDeviceListener(new IDeviceListener() {
            @Override
            public void onDpUpdate(String devId, Map<String, Object> dpCodes) {
                if (mView != null) {
                    LogUtils.e(GsonUtils.toJsonString(dpCodes));
                    // Each changed data point goes to the view one key at a time, so an update of
                    // {"1": true, "2": 30} makes two updateCurrentValueMap calls.
                    for (Map.Entry<String, Object> entry : dpCodes.entrySet()) {
                        Object value = entry.getValue();
                        String key = entry.getKey();
                        mView.updateCurrentValueMap(key, value);
                    }
                }
            }

            @Override
            public void onRemoved(String devId) {
                if (mView != null) {
                    // A removed device ends the screen.
                    mView.finishActivity();
                }
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                // Calls offline with the deviceId captured by registerDevice, not the callback's
                // devId. Coming back online dismisses only if a dialog was ever created.
                if (!online) {
                    offline(deviceId);
                } else if (offlineDialog != null) {
                    offlineDialog.dismiss();
                }
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
                // Only a lost network shows a toast; recovery is silent.
                if (!status && mView != null) {
                    mView.showEmptyToast(mView.getString(R.string.network_error));
                }
            }

            @Override
            public void onDevInfoUpdate(String devId) {
                if (mView != null) {
                    mView.onDeviceInfoUpdate();
                }
            }
        });
    }

    @Override
    public void unRegisterDevice() {
        // The null check makes this a no-op when registerDevice was never called.
        if (iTuyaDevice != null) {
            iTuyaDevice.unRegisterDevListener();
            iTuyaDevice.onDestroy();
        }
    }

    @Override
    public void offline(final String deviceId) {
        // While a dialog is showing, further offline events return here, so only one dialog
        // appears; a dismissed dialog is replaced by a new one.
        if (offlineDialog != null && offlineDialog.isShowing()) {
            return;
        }
        offlineDialog = new ConfirmDialog.Builder(mView.getContext())
                .setTitle(mView.getString(R.string.deviceOffline))
                .setMessage(mView.getString(R.string.deviceOfflineTip1))
                .setButtonName(mView.getString(R.string.setting))
                .setCancelButtonName(mView.getString(R.string.back))
                .setConfirmListener(new ConfirmDialog.OnDialogConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Confirm opens the device settings panel, and cancel finishes the
                        // activity.
                        TuYaSdkModel.getInstance().openDeviceSettingPanel(mView.getContext(), deviceId);
                    }
                })
                .setOnDialogCancelListener(new ConfirmDialog.OnDialogCancelListener() {
                    @Override
                    public void onCancel() {
                        mView.finishActivity();
                    }
                }).create();
        offlineDialog.show();
    }

    @Override
    public void getSubDeviceList(String deviceId) {
        // The listener is removed before the query, so data-point and status events stop reaching
        // this view after the call.
        iTuyaDevice.unRegisterDevListener();
        TuyaHomeSdk.newGatewayInstance(deviceId).getSubDevList(new ITuyaDataCallback<List<DeviceBean>>() {
            @Override
            public void onSuccess(List<DeviceBean> result) {
                LogUtils.e(GsonUtils.toJsonString(result));
                // Only a ModuleFragment view gets the list; instanceof is also false when mView is
                // null, so a detached view is skipped.
                if (mView instanceof ModuleFragment) {
                    ((ModuleFragment) mView).getSubDeviceList(result);
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (mView != null) {
                    mView.showEmptyToast(errorMessage, CustomerToast.ToastType.Fail);
                }
            }
        });

    }
}
