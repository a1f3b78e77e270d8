/*
 * Hosts the detail screen for a cloud DeviceBean and picks the fragment from the device's product
 * code. The bean travels as a JSON string in the "param" extra. createFragment parses it, stores
 * it with setDevice and finds its ProductConfig by product id in GlobalDataManager's device type
 * map. A missing bean or an unmatched product code gets an EmptyFragment.
 */
package com.symevel.smart.modules.device.detail;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.symevel.business.constants.DeviceEnum;
import com.symevel.business.utils.GsonUtils;
import com.symevel.smart.base.BaseActivityPresenter;
import com.symevel.smart.base.EmptyFragment;
import com.symevel.smart.base.SingleFragmentActivity;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.modules.device.model.ProductConfig;
import com.tuya.smart.sdk.bean.DeviceBean;

public class DeviceBeanActivity extends SingleFragmentActivity {


    /**
     * Same pattern as DeviceActivity: set in initView, and cleared in onDestroy only when it still
     * refers to this instance.
     */
    public static DeviceBeanActivity activity;

    private DeviceBean device;

    public DeviceBean getDevice() {
        return device;
    }

    public void setDevice(DeviceBean device) {
        this.device = device;
    }

    public static Intent buildIntent(Context context, DeviceBean device) {
        Intent intent = new Intent(context, DeviceBeanActivity.class);
        // Sent as JSON rather than as a Serializable, and createFragment parses it back with the
        // same utility.
        intent.putExtra("param", GsonUtils.toJsonString(device));
        return intent;
    }

    @Override
    public void initView() {
        activity = this;
    }

    @Override
    protected void onDestroy() {
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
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
        Fragment fragment = null;
        DeviceBean device = GsonUtils.parseJson(getIntent().getStringExtra(
                "param"), DeviceBean.class);
        // A null parse result skips the lookup and falls through to EmptyFragment.
        if (device != null) {
            setDevice(device);
            String productId = device.getProductId();
            ProductConfig productConfig = GlobalDataManager.getInstance().getDeviceTypeMap().get(productId);
            String productCode = productConfig.getProductCode();
            // ZEHNDER panels get ModuleFragment, which lists their sub-devices. ZEHNDER_SUB
            // devices get AirConditionZehnderFragment.
            if (DeviceEnum.DevicePanelType.RL_AIRCONDITION_ZEHNDER.getValue().equals(productCode)) {
                fragment = ModuleFragment.getInstance();
            } else if (DeviceEnum.DevicePanelType.RL_AIRCONDITION_ZEHNDER_SUB.getValue().equals(productCode)) {
                fragment = AirConditionZehnderFragment.getInstance();
            }
        }
        if (fragment == null) {
            fragment = EmptyFragment.getInstance();
        }
        return fragment;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
