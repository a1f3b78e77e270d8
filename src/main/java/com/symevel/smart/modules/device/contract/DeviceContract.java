/*
 * Declares the view and presenter interface pairs for the device screens: device details, NB
 * device info, device settings, DeviceBean-based details and NB firmware upgrade. Each presenter
 * interface takes device ids, field codes and values from its screen. The matching view interface
 * receives the outcome, such as control acknowledgements, field lists, version info, unbind or
 * upgrade completion.
 */
package com.symevel.smart.modules.device.contract;

import android.content.Context;

import com.symevel.smart.base.BaseContract;
import com.symevel.smart.base.BaseView;
import com.symevel.smart.database.table.FieldBean;
import com.symevel.smart.modules.device.model.CommandInfo;
import com.symevel.smart.modules.device.model.DeviceInfoBean;

import java.util.List;
import java.util.Map;

public interface DeviceContract {

    // 设备详情
    interface DeviceDetailView extends BaseView {

        void init();

        void controlSuccess(String code, Object value);

        void controlSuccess(List<CommandInfo> commands);

        void getDeviceFieldList(List<FieldBean> deviceFieldList, boolean isDetail);

        void modifyFieldSuccess();

        void initFieldCodeList();

        boolean getDeviceStatus();

        void showDeviceOffline();
    }

    interface DeviceDetailPresenter {

        void getDeviceFieldList(String devId, boolean isDetail);

        void controlDevice(String devId, String fieldCode, String valueType, Object value);
    }

    // NB设备详情
    interface DeviceInfoView {

        void getNBDeviceInfo(DeviceInfoBean deviceInfo);
    }

    interface DeviceInfoPresenter {
        void getNBDeviceInfo(String devId);
    }

    interface DeviceSettingView extends BaseContract.BaseView {
        void getDeviceUpgradeVersion(DeviceInfoBean deviceInfo);

        void controlSuccess(String code, Object value, int position);

        void unbindSuccess();
    }

    interface DeviceSettingPresenter {
        void getDeviceUpgradeVersion(String devId);

        FieldBean hasSwitchMode(List<FieldBean> deviceFieldList);

        FieldBean hasMotorRocket(List<FieldBean> deviceFieldList);

        void controlDevice(String devId, String fieldCode, String valueType, Object value, int position);

        void unbindDevice(Context context, String devId);
    }

    interface DeviceBeanDetailView extends BaseView {

        void onDeviceInfoUpdate();

        /**
         * updateDevice redraws one field. updateCurrentValueMap, as BaseDeviceBeanFragment
         * implements it, first stores the value and then forwards it to updateDevice.
         */
        void updateDevice(String fieldCode, Object value);

        void updateCurrentValueMap(String fieldCode, Object value);

    }

    /**
     * BaseDeviceBeanFragment calls registerDevice in initTitle and unRegisterDevice in onDestroy,
     * so the two calls bracket the life of one screen.
     */
    interface DeviceBeanDetailPresenter {
        /**
         * Each map entry is a field code paired with its value. The air-conditioner fragment
         * passes single-entry maps for switch, mode and scene, and passes whatever map the mode
         * settings dialog returns.
         */
        void controlDevice(String devId, Map<String, Object> map);

        void registerDevice(String devId);

        void unRegisterDevice();

        void getSubDeviceList(String devId);

        void offline(String devId);
    }


    // NB设备在线升级功能
    interface DeviceUpgradeView {

        void upgradeLoading();

        void upgradeSuccess();
    }

    interface DeviceUpgradePresenter extends BaseContract.BasePresenter {
        void upgradeDevice(String devId, String firmwareId);

        void getDeviceVersion(String devId);
    }
}
