/*
 * Lists the sub-devices of a device and opens each one in its own DeviceBeanActivity. Each
 * onResume asks the presenter for the sub-device list by the device's devId, and getSubDeviceList
 * replaces the shown list with the result. Tapping an item's layout child builds an intent from
 * that sub-device. DeviceBeanActivity then chooses by product code, so a ZEHNDER_SUB sub-device
 * opens AirConditionZehnderFragment.
 */
package com.symevel.smart.modules.device.detail;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symevel.business.utils.CommonUtil;
import com.symevel.smart.R;
import com.symevel.smart.modules.device.adapter.VirtualDeviceItemAdapter;
import com.symevel.smart.widgets.HorizontalDividerItemDecoration;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class ModuleFragment extends BaseDeviceBeanFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private VirtualDeviceItemAdapter mAdapter;

    /**
     * Owned here and handed to the adapter, and getSubDeviceList refills it in place.
     */
    private List<DeviceBean> mVirtualDeviceList;

    public static Fragment getInstance() {
        Fragment fragment = new ModuleFragment();
        return fragment;
    }

    @Override
    protected void onViewCreated() {
        // onRefresh is empty, and reloading happens in onResume.
        swipeRefreshLayout.setOnRefreshListener(this);
        mVirtualDeviceList = new ArrayList<>();
        mAdapter = new VirtualDeviceItemAdapter(mVirtualDeviceList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Transparent divider with a margin of 10 dip converted to pixels.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.transparent)
                .margin(CommonUtil.convertDIP2PX(getActivity(), 10f)).build());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
    }

    /**
     * Requests the sub-device list each time the page comes back, so a sub-device opened from it
     * gets its values as last set. Results arrive in getSubDeviceList.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_recyclerview_swiperefresh;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void initFiledCodes() {
    }

    @Override
    public void updateDevice(String dps, Object response) {
    }

    @Override
    public void initData() {
        mPresenter.getSubDeviceList(mDevice.getDevId());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.layout:
                // position indexes mVirtualDeviceList, the list the adapter shows, so the tapped
                // row and the sub-device match.
                startActivity(DeviceBeanActivity.buildIntent(getContext(), mVirtualDeviceList.get(position)));
                break;

            default:
                break;
        }
    }

    /**
     * Copies into the fragment's own list before setNewData, so the adapter keeps showing
     * mVirtualDeviceList rather than the caller's list.
     */
    public void getSubDeviceList(List<DeviceBean> deviceList) {
        mVirtualDeviceList.clear();
        mVirtualDeviceList.addAll(deviceList);
        mAdapter.setNewData(mVirtualDeviceList);
    }
}
