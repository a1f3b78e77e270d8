/*
 * Generic device detail screen that lists every field of the device in a RecyclerView and sends a
 * control command on tap. initData copies fieldBeanMap into fieldBeanList in map order, and
 * updateField patches one row by field code. A tap on a Boolean field sends the inverted value,
 * and a tap on an Integer field steps it by 10 with wrap-around. Other field types send nothing.
 * Confirmed commands return through the base class's controlSuccess.
 */
package com.symevel.smart.modules.device.detail;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symevel.business.constants.DeviceEnum;
import com.symevel.smart.R;
import com.symevel.smart.database.table.Device;
import com.symevel.smart.database.table.FieldBean;
import com.symevel.smart.modules.device.adapter.DeviceFieldAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 通用设备。只展示各个功能点字段
 */
public class CommonDeviceFragment extends BaseDeviceFragment implements
        BaseQuickAdapter.OnItemClickListener {

    private DeviceFieldAdapter mAdapter;

    /**
     * Holds the same FieldBean objects as fieldBeanMap, so setCurrentValue on a map entry also
     * changes the row's data.
     */
    private List<FieldBean> fieldBeanList;

    @BindView(R.id.recycleview)
    RecyclerView fieldRv;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    /**
     * "param" is the key BaseDeviceFragment.initTitle reads the Device from.
     */
    public static Fragment getInstance(Device device) {
        CommonDeviceFragment fragment = new CommonDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param", device);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void onViewCreated() {
        fieldBeanList = new ArrayList<>();
        // Pull-to-refresh is off, so values change only through polling and commands.
        refreshLayout.setEnabled(false);
        mToolbar.setRightItemImage(R.drawable.icon_setting_black);
        mToolbar.setCenterTextColor(getResources().getColor(R.color.colorTextBlack));
        mAdapter = new DeviceFieldAdapter(fieldBeanList);
        fieldRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        fieldRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // The stored fields show at once; polling brings their later values.
        initData();
    }


    @Override
    public void updateField(FieldBean fieldBean, boolean command) {
        String fieldCode = fieldBean.getFieldCode();

        String currentFieldValue = fieldBean.getCurrentValue();
        // Linear search by field code. Only the first match is updated, and a code not in the list
        // is ignored.
        for (int i = 0; i < fieldBeanList.size(); i++) {
            if (fieldCode.equals(fieldBeanList.get(i).getFieldCode())) {
                fieldBeanList.get(i).setCurrentValue(currentFieldValue);
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void initData() {
        // Clearing and refilling keeps the list instance the adapter was built with.
        fieldBeanList.clear();
        for (Map.Entry<String, FieldBean> entry : fieldBeanMap.entrySet()) {
            FieldBean fieldBean = entry.getValue();
            fieldBeanList.add(fieldBean);
        }
        mAdapter.setNewData(fieldBeanList);
    }

    @Override
    public void initFieldCodeList() {

    }

    @Override
    public void online() {
    }

    @Override
    public void offline() {
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Example: for a Boolean field whose value equals FieldCodeValue.True, isDisplay becomes
        // TRUE. The tag is set and read straight back, and isClose ends up false, so the command
        // asks for the opposite state.
        FieldBean fieldBean = fieldBeanList.get(position);
        String dataType = fieldBean.getDataType();
        if (DeviceEnum.FieldValueType.Boolean.toString().equals(dataType)) {
            String currentValue = fieldBean.getCurrentValue();
            Boolean isDisplay = Boolean.FALSE;
            if (DeviceEnum.FieldCodeValue.True.getValue().equals(currentValue)) {
                isDisplay = Boolean.TRUE;
            }
            view.setTag(isDisplay);
            Boolean isClose = view.getTag() == null ? Boolean.FALSE : !((Boolean) view.getTag());
            mPresenter.controlDevice(mDevice.getDeviceId(), fieldBean.getFieldCode(), dataType, isClose);
        } else if (DeviceEnum.FieldValueType.Integer.toString().equals(dataType)) {
            // Example with min 0 and max 100: a value of 90 sends 100, and 95 sends 0 because 105
            // exceeds 100.
            Integer fieldValue = Integer.valueOf(fieldBean.getCurrentValue());
            Integer maxValue = Integer.valueOf(fieldBean.getMaxValues());
            Integer minValue = Integer.valueOf(fieldBean.getMinValues());
            fieldValue += 10;
            if (fieldValue > maxValue) {
                fieldValue = minValue;
            }
            mPresenter.controlDevice(mDevice.getDeviceId(), fieldBean.getFieldCode(), dataType, fieldValue);
        } else {
            // Other data types send no command.
            String currentValue = fieldBean.getCurrentValue();

        }


    }


}
