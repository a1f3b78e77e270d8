/*
 * Shows a read-only list of device details and lets the user copy a row's value by long-pressing
 * it. The device comes from the arguments under "param", and onViewCreated builds one text row per
 * entry of the deviceInfoType string array. For the air circuit breaker panel type it also asks
 * the presenter for network details, which return through getNBDeviceInfo and are appended as
 * three more rows. initTitle must have created mAdapter before onViewCreated uses it, and
 * mItemList is the list the adapter shows, so adapter positions index it directly.
 */
package com.symevel.smart.modules.device.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symevel.business.constants.DeviceEnum;
import com.symevel.business.utils.CommonUtil;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.common.adapter.CommonListItemAdapter;
import com.symevel.smart.common.bean.ListItem;
import com.symevel.smart.database.table.Device;
import com.symevel.smart.modules.device.contract.DeviceContract;
import com.symevel.smart.modules.device.model.DeviceInfoBean;
import com.symevel.smart.modules.device.presenter.DeviceInfoPresenterImpl;
import com.symevel.smart.widgets.CustomerToolBar;
import com.symevel.smart.widgets.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoFragment extends BaseSingleFragment<DeviceInfoPresenterImpl> implements BaseQuickAdapter.OnItemLongClickListener, DeviceContract.DeviceInfoView {
    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.btn)
    TextView btn;

    private CommonListItemAdapter mAdapter;
    private List<ListItem> mItemList;
    private Device mDevice;

    /**
     * Stores the device in the arguments so onViewCreated can read it back; putSerializable means
     * the Device must be Serializable.
     */
    public static DeviceInfoFragment getInstance(Device device) {
        DeviceInfoFragment fg = new DeviceInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param", device);
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    protected DeviceInfoPresenterImpl createPresenter() {
        return new DeviceInfoPresenterImpl();
    }

    @Override
    protected void onViewCreated() {
        mItemList = new ArrayList<>();
        mDevice = (Device) getArguments().getSerializable("param");
        String[] infoStr = getResources().getStringArray(R.array.deviceInfoType);
        ListItem listItem;
        // Row order follows the string array: index 0 shows the device id, index 1 the ext id, and
        // every later row shows only its label with no right arrow.
        for (int i = 0; i < infoStr.length; i++) {
            listItem = new ListItem(ListItem.ListType.Text.getValue(), infoStr[i]);
            listItem.setShowRight(false);
            if (i == 0) {
                listItem.setRightName(mDevice.getDeviceId());
            } else if (i == 1) {
                listItem.setRightName(mDevice.getExtId());
            }
            mItemList.add(listItem);
        }
        // mAdapter is built in initTitle, and setNewData hands it this list, so the adapter must
        // exist before this line runs.
        mAdapter.setNewData(mItemList);
        mAdapter.setOnItemLongClickListener(this);

        // Calling equals on the enum value keeps a null product code from throwing, and any other
        // product shows only the array rows.
        if (DeviceEnum.DevicePanelType.RL_AIRCIRCUIT_BREAKER.getValue().equals(mDevice.getProductCode()))
            mPresenter.getNBDeviceInfo(mDevice.getDeviceId());
    }


    @Override
    protected int getLayout() {
        return R.layout.layout_recyclerview_detail;
    }

    @Override
    protected void initTitle() {
        btn.setVisibility(View.INVISIBLE);
        toolBar.setCenterText(getString(R.string.deviceInfo));
        toolBar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackCurrent();
            }
        });

        /**
         * 控制topMargin大小来确定RecyclerView的位置
         */
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
        // Layout margins are in pixels, so 45 is not scaled by screen density.
        lp.topMargin = 45;
        recyclerView.setLayoutParams(lp);

        mAdapter = new CommonListItemAdapter(mItemList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The divider inset is 1dp converted to pixels for the current screen.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R.color.colorHint).margin(CommonUtil.convertDIP2PX(getActivity(), 1.0F)).build());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The position maps straight into mItemList because the adapter holds that same list, and
        // the copied text is the row's right-hand value, not its label.
        ListItem listItem = mItemList.get(position);
        String content = listItem.getRightName();
        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", content);
        clipboardManager.setPrimaryClip(clipData);
        showEmptyToast(getString(R.string.copyTip), CustomerToast.ToastType.Success);
        return false;
    }


    @Override
    public void getNBDeviceInfo(DeviceInfoBean bean) {
        ListItem listItem;
        listItem = new ListItem(ListItem.ListType.Text.getValue(), getString(R.string.SIM));
        listItem.setRightName(bean.getIccid());
        mItemList.add(listItem);

        listItem = new ListItem(ListItem.ListType.Text.getValue(), getString(R.string.NBSignal));
        listItem.setRightName(bean.getRsrp());
        mItemList.add(listItem);

        listItem = new ListItem(ListItem.ListType.Text.getValue(), getString(R.string.NBDescription));
        listItem.setRightName(bean.getDescribe());
        mItemList.add(listItem);

        mAdapter.setNewData(mItemList);
    }
}
