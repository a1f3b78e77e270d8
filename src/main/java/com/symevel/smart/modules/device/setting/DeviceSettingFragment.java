/*
 * Device settings screen built from common rows (name, room, info), optional function rows taken
 * from the product config, and a mode-switch row when the device has such a field. Rows are found
 * by comparing their label with entries of two string arrays, so the order of those arrays decides
 * what each row does. Taps open editors or sub-screens, or send control commands through the
 * presenter, whose callbacks update rows by position or label. EventBus events for name, room and
 * upgrade changes patch rows in place, and the fragment stays registered from onViewCreated until
 * onDestroyView.
 */
package com.symevel.smart.modules.device.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symevel.business.constants.EnumConstants;
import com.symevel.business.event.DataEvent;
import com.symevel.business.event.EventType;
import com.symevel.business.utils.CommonUtil;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.common.bean.ListItem;
import com.symevel.smart.common.eventbus.DeviceEvent;
import com.symevel.smart.database.model.DeviceDaoManager;
import com.symevel.smart.database.table.Device;
import com.symevel.smart.database.table.FieldBean;
import com.symevel.smart.database.table.Room;
import com.symevel.smart.interfaces.OnItemClickListener;
import com.symevel.smart.manager.DeviceManager;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.modules.device.adapter.DeviceSettingAdapter;
import com.symevel.smart.modules.device.contract.DeviceContract;
import com.symevel.smart.modules.device.detail.DeviceActivity;
import com.symevel.smart.modules.device.model.DeviceInfoBean;
import com.symevel.smart.modules.device.model.ProductConfig;
import com.symevel.smart.modules.device.presenter.DeviceSettingPresenterImpl;
import com.symevel.smart.modules.family.view.EditActivity;
import com.symevel.smart.widgets.BottomDialog;
import com.symevel.smart.widgets.ConfirmDialog;
import com.symevel.smart.widgets.CustomerToolBar;
import com.symevel.smart.widgets.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceSettingFragment extends BaseSingleFragment<DeviceSettingPresenterImpl>
        implements BaseQuickAdapter.OnItemClickListener, DeviceContract.DeviceSettingView {

    @BindView(R.id.toolbar)
    CustomerToolBar mToolbar;
    @BindView(R.id.rv_list)
    RecyclerView mItemsRv;
    private DeviceSettingAdapter mAdapter;
    private List<ListItem> mItemList;
    private Device mDevice;
    /**
     * Labels from deviceFunctionSettingItem: indices 0 and 1 are group titles, 4 is a row with no
     * action, 5 is the upgrade row and 6 the curtain flip row.
     */
    private String[] functionStr;
    /**
     * Labels from deviceCommonSettingItem: index 0 is the name row, 1 the room row and 2 opens the
     * device info screen.
     */
    private String[] itemStr;

    public static DeviceSettingFragment getInstance(Device device) {
        DeviceSettingFragment fg = new DeviceSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param", device);
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    protected DeviceSettingPresenterImpl createPresenter() {
        return new DeviceSettingPresenterImpl();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters when the view goes, so event handlers stop before the views they update are
        // released.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView has normally unregistered already, so the isRegistered check keeps
        // unregister from running a second time.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onViewCreated() {
        EventBus.getDefault().register(this);
        mDevice = (Device) getArguments().getSerializable("param");
        // Replaces the copy from the arguments with the stored record for the same id, so the rows
        // show the saved state.
        mDevice = DeviceDaoManager.queryByDeviceId(getActivity(), mDevice.getDeviceId());
        initData();
        mAdapter = new DeviceSettingAdapter(mItemList);
        mItemsRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mItemsRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).colorResId(R.color.colorHint).margin(CommonUtil.convertDIP2PX(getActivity(), 1.0F)).build());
        mItemsRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Adds rows in this order: group title functionStr[1] and one row per common item; then, when
     * the product config lists settings, group title functionStr[0] and one row per setting; and
     * last a mode-switch row if the device fields contain one.
     */
    private void initData() throws NullPointerException {
        mItemList = new ArrayList<>();
        functionStr = getResources().getStringArray(R.array.deviceFunctionSettingItem);
        itemStr = getResources().getStringArray(R.array.deviceCommonSettingItem);
        ListItem listItem = new ListItem(ListItem.ListType.GroupTitle.getValue(), functionStr[1]);
        mItemList.add(listItem);
        for (int i = 0; i < itemStr.length; i++) {
            String item = itemStr[i];
            listItem = new ListItem(item);
            listItem.setType(ListItem.ListType.Text.getValue());
            listItem.setShowRight(true);
            // Only the first two common rows get a value: the device name and the room name.
            if (i == 0) {
                listItem.setRightName(mDevice.getDeviceName());
            } else if (i == 1) {
                listItem.setRightName(mDevice.getRoomName());
            }
            mItemList.add(listItem);
        }

        //设备功能设置部分
        ProductConfig config = GlobalDataManager.getInstance().getProductConfigMap().get(mDevice.getProductCode());
        if (config != null && (config.getSetting() != null && config.getSetting().size() > 0)) {
            listItem = new ListItem(ListItem.ListType.GroupTitle.getValue(), functionStr[0]);
            mItemList.add(listItem);
            List<String> list = config.getSetting();
            for (String setting : list) {
                listItem = new ListItem(setting);
                listItem.setType(ListItem.ListType.Text.getValue());
                listItem.setShowRight(true);
                mItemList.add(listItem);
                //判断遮阳帘是否存在翻转
                if (mDevice.getFields() != null && setting.equals(functionStr[6])) {
                    FieldBean bean = mPresenter.hasMotorRocket(mDevice.getFields());
                    if (bean != null) {
                        listItem.setItem(bean);
                        listItem.setRightName(getString(R.string.curtainFlip));
                    }
                }
            }

            //获取设备版本更新状态
            if (list.contains(functionStr[5])) {
                mPresenter.getDeviceUpgradeVersion(mDevice.getDeviceId());
            }

        }
        // Devices without fields stop here, before the mode-switch check that reads them.
        if (mDevice.getFields() == null) {
            return;
        }
        //判断设备是否有模式切换功能
        FieldBean fieldBean;
        fieldBean = mPresenter.hasSwitchMode(mDevice.getFields());
        if (fieldBean != null) {
            listItem = new ListItem(fieldBean.getFieldName());
            listItem.setType(ListItem.ListType.Text.getValue());
            listItem.setShowRight(true);
            listItem.setItem(fieldBean);
            // The right text is the description mapped from the current value, so a current value
            // "1" shows fieldDesc.get("1").
            listItem.setRightName(fieldBean.getFieldDesc().get(fieldBean.getCurrentValue()));
            mItemList.add(listItem);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDeviceName(DataEvent<String> event) {
        for (int i = 0; i < mItemList.size(); i++) {
            ListItem item = mItemList.get(i);
            if (event.getType() == EventType.EDIT_DEVICE_NAME) {
                String name = event.getT();
                if (item.getName().equals(itemStr[0])) {
                    item.setRightName(name);
                    mAdapter.setData(i, item);
                    mDevice.setDeviceName(name);
                    DeviceDaoManager.insertDevice(getContext(), mDevice);
                    break;
                }
            } else if (event.getType() == EventType.UPGRADE_DEVICE) {
                if (item.getName().equals(functionStr[5])) {
                    item.setRightName(getString(R.string.deviceUpgradeTip1));
                    ((DeviceInfoBean) item.getItem()).setModuleType("");
                    mAdapter.setData(i, item);
                    break;
                }
            }
        }
    }

    /**
     * 更新设备所属房间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDeviceEvent(DeviceEvent event) {
        // Only EDIT events that carry a Room are handled: the device's room name and id change in
        // memory, and the row matching itemStr[1] shows the new name.
        if (event.getAction() == EnumConstants.ActionType.EDIT) {
            if (event.getData() != null) {
                if (event.getData() instanceof Room) {
                    Room room = (Room) event.getData();
                    mDevice.setRoomName(room.getRoomName());
                    mDevice.setRoomId(room.getRoomId());
                    for (int i = 0; i < mItemList.size(); i++) {
                        ListItem listItem = mItemList.get(i);
                        String name = listItem.getName();
                        if (name.equals(itemStr[1])) {
                            listItem.setRightName(room.getRoomName());
                            mAdapter.setData(i, listItem);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_recyclerview_detail;
    }

    @Override
    protected void initTitle() {
        mToolbar.setCenterText(getString(R.string.setting));
        mToolbar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackCurrent();
            }
        });
    }

    @OnClick(R.id.btn)
    public void unbindDevice(View view) {
        // The unbind request is sent only after the user confirms, and on success the presenter
        // calls unbindSuccess.
        ConfirmDialog dialog = new ConfirmDialog.Builder(getActivity()).setTitle(getString(R.string.unbindTip)).setMessage(getString(R.string.removeDeviceTip)).setConfirmListener(new ConfirmDialog.OnDialogConfirmListener() {
            @Override
            public void onConfirm() {
                mPresenter.unbindDevice(getContext(), mDevice.getDeviceId());
            }
        }).create();
        dialog.show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ListItem listItem = mItemList.get(position);
        String txt = listItem.getName();
        // Rows are dispatched by label in this order, so a setting label equal to a common label
        // would take the earlier branch.
        if (itemStr[0].equals(txt)) {
            startActivity(EditActivity.buildIntent(getActivity(), EditActivity.EditDataType.editDeviceRemarkName, mDevice));
        } else if (itemStr[1].equals(txt)) {
            List<String> list = new ArrayList<>();
            list.add(mDevice.getDeviceId());
        } else if (itemStr[2].equals(txt)) {
            DeviceActivity activity = (DeviceActivity) getActivity();
            activity.showHideFragment(DeviceInfoFragment.getInstance(mDevice));
        } else if (functionStr[4].equals(txt)) {
            //此项不做处理
        } else if (functionStr[5].equals(txt)) {
            DeviceInfoBean bean = (DeviceInfoBean) listItem.getItem();
            // No answer to the version check, or an empty moduleType, means there is nothing to upgrade.
            if (bean == null || TextUtils.isEmpty(bean.getModuleType())) {
                showEmptyToast(getString(R.string.deviceUpgradeTip1), CustomerToast.ToastType.Success);
                return;
            }
            // The cast assumes the host is DeviceActivity, which opens the upgrade screen with the
            // version bean.
            DeviceActivity activity = (DeviceActivity) getActivity();
            activity.showHideFragment(DeviceUpgradeFragment.getInstance(bean));
        } else if (functionStr[6].equals(txt)) {
            //窗帘设备翻转控制
            FieldBean bean = (FieldBean) listItem.getItem();
            if (bean == null) {
                return;
            }
            String value = bean.getCurrentValue();
            // The stored string is read as a Boolean and its negation is sent, so each tap flips
            // the state; position goes along so controlSuccess can update this row.
            boolean val = (Boolean) DeviceManager.getInstance().getFieldValueByString(value);
            mPresenter.controlDevice(mDevice.getDeviceId(), bean.getFieldCode(), bean.getDataType(), !val, position);
        } else {
            // Any other row acts only if it carries a FieldBean, as the mode-switch row does;
            // group titles and other rows do nothing.
            if (listItem.getItem() == null || !(listItem.getItem() instanceof FieldBean)) {
                return;
            }
            final List<ListItem> itemList = new ArrayList<>();
            final FieldBean fieldBean = (FieldBean) listItem.getItem();
            Map<String, String> descMap = fieldBean.getFieldDesc();
            // Adds one dialog entry per description, and each entry keeps its value key, so
            // picking an entry sends the key rather than the shown text.
            for (Map.Entry<String, String> entry : descMap.entrySet()) {
                listItem = new ListItem(entry.getValue());
                listItem.setItem(entry.getKey());
                itemList.add(listItem);
            }
            BottomDialog dialog = new BottomDialog.Builder(getActivity()).setItemList(itemList).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(int p) {
                    String key = (String) itemList.get(p).getItem();
                    //需判断设备是否离线,设备离线不可操作
                    if (mDevice.getStatus().equals(EnumConstants.NumberValue.Zero.getValue())) {
                        showEmptyToast(getString(R.string.deviceOffline), CustomerToast.ToastType.Fail);
                        return;
                    }
                    mPresenter.controlDevice(mDevice.getDeviceId(), fieldBean.getFieldCode(), fieldBean.getDataType(), key, position);
                }
            }).create();
            dialog.show();
        }
    }

    @Override
    public void unbindSuccess() {
        // Posts a DELETE event with the device id so other screens drop the device, then closes
        // the whole device activity.
        DeviceEvent event = new DeviceEvent(EnumConstants.ActionType.DELETE);
        event.setDeviceId(mDevice.getDeviceId());
        EventBus.getDefault().post(event);
        getActivity().finish();
    }

    @Override
    public void controlSuccess(String key, Object value, int p) {
        // p is the row position passed to controlDevice. The accepted value is stored as a string,
        // so value 1 becomes "1", and the row then shows fieldDesc.get("1"). Any failure here,
        // such as a row without a FieldBean, is only logged.
        try {
            showEmptyToast(getString(R.string.settingSuccess), CustomerToast.ToastType.Success);
            ListItem listItem = mItemList.get(p);
            FieldBean bean = (FieldBean) listItem.getItem();
            bean.setCurrentValue(String.valueOf(value));
            listItem.setRightName(bean.getFieldDesc().get(String.valueOf(value)));
            mAdapter.setData(p, listItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showTipMsg(String msg) {
    }

    @Override
    public void getDeviceUpgradeVersion(DeviceInfoBean bean) {
        // Finds the upgrade row by label and attaches the bean for onItemClick to read; an empty
        // moduleType shows deviceUpgradeTip1, otherwise deviceUpgradeTip.
        for (int i = 0; i < mItemList.size(); i++) {
            ListItem item = mItemList.get(i);
            if (functionStr[5].equals(item.getName())) {
                item.setItem(bean);
                if (TextUtils.isEmpty(bean.getModuleType())) {
                    item.setRightName(getString(R.string.deviceUpgradeTip1));
                } else {
                    item.setRightName(getString(R.string.deviceUpgradeTip));
                }
                mAdapter.setData(i, item);
                break;
            }
        }
    }

}
