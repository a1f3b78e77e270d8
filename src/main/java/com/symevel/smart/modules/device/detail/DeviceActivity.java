/*
 * Hosts the detail screen for a database Device, always with a CommonDeviceFragment built from the
 * Device in the "param" extra. It listens on EventBus for DeviceEvent and shows a toast when this
 * device is deleted. It exposes itself through the static activity field until it is destroyed.
 */
package com.symevel.smart.modules.device.detail;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.symevel.business.constants.EnumConstants;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseActivityPresenter;
import com.symevel.smart.base.SingleFragmentActivity;
import com.symevel.smart.common.eventbus.DeviceEvent;
import com.symevel.smart.database.table.Device;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备详情activity
 * 默认页面为CommonDeviceFragment
 * 若有自定义ui需要重写方法createFragment
 */

public class DeviceActivity extends SingleFragmentActivity {

    /**
     * Extra key under which buildIntent stores the openSetting flag.
     */
    private final static String SETTING = "setting";

    /**
     * Points at the latest instance created. onDestroy clears it only if it still refers to this
     * one, so an older instance finishing does not erase a newer one.
     */
    public static DeviceActivity activity;

    private Device device;

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public static Intent buildIntent(Context context, Device device, boolean openSetting) {
        Intent intent = new Intent(context, DeviceActivity.class);
        intent.putExtra("param", device);
        intent.putExtra(SETTING, openSetting);
        return intent;
    }

    @Override
    public void initView() {
        activity = this;
    }

    @Override
    protected boolean isDarkMode() {
        return true;
    }

    @Override
    protected BaseActivityPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onFragmentCreated() {

    }

    @Override
    protected Fragment createFragment() {
        // Registration happens when the fragment is created, and onDestroy unregisters.
        EventBus.getDefault().register(this);
        device = (Device) getIntent().getSerializableExtra("param");
        return CommonDeviceFragment.getInstance(device);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceEvent(DeviceEvent deviceEvent) {
        EnumConstants.ActionType actionType = deviceEvent.getAction();
        if (actionType == EnumConstants.ActionType.DELETE &&
                device.getDeviceId().equals(deviceEvent.getDeviceId())) {
            showEmptyToast(getString(R.string.deviceDelteTip), CustomerToast.ToastType.Fail);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (activity == this) {
            activity = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
