/*
 * Base for device detail fragments backed by a Tuya DeviceBean. initTitle takes the device from
 * the hosting DeviceBeanActivity, seeds currentValueMap with its data-point values, sets up the
 * toolbar and registers the device with the presenter. Values the presenter pushes later arrive
 * through updateCurrentValueMap, which stores each one and hands it to the subclass's
 * updateDevice. Subclasses add extra codes in initFiledCodes and draw the screen in initData.
 */
package com.symevel.smart.modules.device.detail;

import android.view.View;

import butterknife.BindView;

import com.symevel.business.constants.EnumConstants;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.modules.device.contract.DeviceContract;
import com.symevel.smart.modules.device.presenter.DeviceBeanDetailPresenterImpl;
import com.symevel.smart.widgets.CustomerToolBar;
import com.symevel.tuya.business.model.TuYaSdkModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseDeviceBeanFragment extends BaseSingleFragment<DeviceBeanDetailPresenterImpl> implements DeviceContract.DeviceBeanDetailView {

    @BindView(R.id.toolbar)
    CustomerToolBar mToolbar;

    protected DeviceBean mDevice;

    /**
     * Codes a subclass wants handled separately; initFiledCodes fills it.
     */
    protected List<String> fieldCodeList;

    /**
     * Copy of the device's data-point values, updated as reports arrive; subclasses read it when
     * they rebuild lists.
     */
    protected Map<String, Object> currentValueMap;

    @Override
    protected DeviceBeanDetailPresenterImpl createPresenter() {
        return new DeviceBeanDetailPresenterImpl();
    }

    @Override
    protected void initTitle() {
        // The host activity must be a DeviceBeanActivity; the cast throws otherwise.
        mDevice = ((DeviceBeanActivity) getActivity()).getDevice();

        mToolbar.setCenterText(mDevice.getName());
        mToolbar.setRightItemImage(R.drawable.icon_setting_black);
        mToolbar.setCenterTextColor(getResources().getColor(R.color.colorTextBlack));

        fieldCodeList = new ArrayList<>();
        currentValueMap = new HashMap<>();
        // Both collections are created before initFiledCodes runs, because subclasses add to
        // fieldCodeList there.
        currentValueMap.putAll(mDevice.getDpCodes());

        initRole();
        initFiledCodes();

        mToolbar.setOnRightItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TuYaSdkModel.getInstance().openDeviceSettingPanel(getActivity(), mDevice.getDevId());
            }
        });

        // An offline device is reported to the presenter before it is registered. The same check
        // runs again when the fragment becomes visible and when it pauses.
        if (!mDevice.getIsOnline()) {
            mPresenter.offline(mDevice.getDevId());
        }
        mPresenter.registerDevice(mDevice.getDevId());

    }


    private void initRole() {
        String roleType = GlobalDataManager.getInstance().getCurrentHome().getRoleType();
        // Only the MEMBER role loses the settings button; any other role, null included, keeps it.
        if (EnumConstants.RoleType.MEMBER.toString().equals(roleType)) {
            mToolbar.setRightItemEnable(false);
            mToolbar.setRightItemVisibility(false);
        } else {
            mToolbar.setRightItemEnable(true);
            mToolbar.setRightItemVisibility(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unRegisterDevice();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // mDevice stays null until initTitle has run, and this hint can arrive earlier.
            if (mDevice != null && !mDevice.getIsOnline()) {
                mPresenter.offline(mDevice.getDevId());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDevice != null && !mDevice.getIsOnline()) {
            mPresenter.offline(mDevice.getDevId());
        }
    }

    @Override
    public void onDeviceInfoUpdate() {
        // Re-reads the bean from the Tuya SDK's data cache, so getIsOnline and the name reflect
        // the latest data.
        mDevice = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevice.getDevId());
        mToolbar.setCenterText(mDevice.getName());
    }

    @Override
    public void updateCurrentValueMap(String fieldCode, Object value) {
        // The value is stored before it is forwarded, so subclass code that rebuilds from
        // currentValueMap inside updateDevice sees the new value.
        currentValueMap.put(fieldCode, value);
        updateDevice(fieldCode, value);
    }

    public abstract void initData();

    public abstract void initFiledCodes();

}
