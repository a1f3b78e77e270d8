/*
 * Shows a pending upgrade for the device open in the hosting activity and lets the user start it.
 * A DeviceInfoBean arrives through the fragment arguments, is read back in initTitle, and then
 * fills the version, module and description views. Tapping the upgrade button passes the device id
 * and module type to the presenter. The presenter answers through upgradeLoading, which swaps the
 * version panel for a loading panel, and upgradeSuccess, which shows a toast, posts an
 * UPGRADE_DEVICE event on the default EventBus and pops the fragment.
 */
package com.symevel.smart.modules.device.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.business.event.DataEvent;
import com.symevel.business.event.EventType;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.database.table.Device;
import com.symevel.smart.modules.device.contract.DeviceContract;
import com.symevel.smart.modules.device.detail.DeviceActivity;
import com.symevel.smart.modules.device.model.DeviceInfoBean;
import com.symevel.smart.modules.device.presenter.DeviceUpgradePresenterImpl;
import com.symevel.smart.widgets.CustomerToolBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备升级
 */
public class DeviceUpgradeFragment extends BaseSingleFragment<DeviceUpgradePresenterImpl> implements DeviceContract.DeviceUpgradeView {

    @BindView(R.id.tv_current_version)
    TextView currentVersionTv;
    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;
    @BindView(R.id.tv_version)
    TextView versionTv;
    @BindView(R.id.tv_version_module)
    TextView moduleTv;
    @BindView(R.id.tv_version_content)
    TextView contentTv;
    @BindView(R.id.layout_loading)
    ConstraintLayout loadingLayout;
    @BindView(R.id.layout_version)
    ConstraintLayout versionLayout;
    /**
     * Null until initTitle reads it from the arguments; every later use depends on that having
     * happened first.
     */
    private DeviceInfoBean versionBean;

    /**
     * Stores the bean under the "param" key as a Serializable, the same key initTitle reads back,
     * so the two must change together.
     */
    public static DeviceUpgradeFragment getInstance(DeviceInfoBean versionBean) {
        DeviceUpgradeFragment deviceVersionFragment = new DeviceUpgradeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param", versionBean);
        deviceVersionFragment.setArguments(bundle);
        return deviceVersionFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_device_upgrade;
    }

    @Override
    protected DeviceUpgradePresenterImpl createPresenter() {
        return new DeviceUpgradePresenterImpl();
    }

    @Override
    protected void onViewCreated() {
        // versionBean is assigned only in initTitle, so this relies on initTitle having run before
        // this hook, otherwise it throws a NullPointerException.
        versionTv.setText(versionBean.getUpgradeVersion());
        moduleTv.setText(versionBean.getModuleType());
        contentTv.setText(versionBean.getUpgradeDesc());
    }

    @OnClick(R.id.btn_upgrade)
    public void upgrade(View view) {
        // The cast assumes the fragment is hosted by DeviceActivity; any other host throws
        // ClassCastException here.
        DeviceActivity activity = (DeviceActivity) getActivity();
        Device device = activity.getDevice();
        mPresenter.upgradeDevice(device.getDeviceId(), versionBean.getModuleType());
    }

    @Override
    protected void initTitle() {
        toolBar.setCenterText(getString(R.string.deviceUpgrade));
        toolBar.setLeftItemImage(R.drawable.icon_back_black);
        toolBar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackCurrent();
            }
        });

        versionBean = (DeviceInfoBean) getArguments().getSerializable("param");
        currentVersionTv.setText(String.format(getString(R.string.currentVersion), versionBean.getCurrentVersion()));
    }

    @Override
    public void upgradeSuccess() {
        showEmptyToast(getString(R.string.deviceUpgradeSuccess), CustomerToast.ToastType.Success);
        // Posted on the default bus so any subscriber to UPGRADE_DEVICE learns the upgrade
        // finished before the fragment removes itself.
        EventBus.getDefault().post(new DataEvent<>(EventType.UPGRADE_DEVICE));
        popBackCurrent();
    }

    @Override
    public void upgradeLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        versionLayout.setVisibility(View.GONE);
    }
}
