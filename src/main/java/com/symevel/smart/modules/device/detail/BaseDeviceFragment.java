/*
 * Shared base for device detail screens that keeps a device's field values in sync with the
 * presenter and shows whether the device is online. initTitle reads the Device from the "param"
 * argument, and init then reloads it from the database and fills fieldBeanMap, keyed by field
 * code. Subclasses render that map through initData and patch single rows through updateField.
 * Field lists come back in getDeviceFieldList: polled results are merged value by value, while
 * other results are saved and fully re-rendered. Polling runs on the shared PollingScheduler from
 * onResume, and the Zero and One status values switch isOnline and call offline or online.
 */
package com.symevel.smart.modules.device.detail;

import android.view.View;

import butterknife.BindView;

import com.symevel.business.constants.DeviceEnum;
import com.symevel.business.constants.EnumConstants;
import com.symevel.business.event.DataEvent;
import com.symevel.business.event.EventType;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.database.model.DeviceDaoManager;
import com.symevel.smart.database.model.FieldDaoManager;
import com.symevel.smart.database.table.Device;
import com.symevel.smart.database.table.FieldBean;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.modules.device.contract.DeviceContract;
import com.symevel.smart.modules.device.model.CommandInfo;
import com.symevel.smart.modules.device.model.PollingScheduler;
import com.symevel.smart.modules.device.presenter.DeviceDetailPresenterImpl;
import com.symevel.smart.modules.device.setting.DeviceSettingFragment;
import com.symevel.smart.widgets.ConfirmDialog;
import com.symevel.smart.widgets.CustomerToolBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses implement updateField, initData, online, offline and initFieldCodeList, and the
 * presenter reports back through the DeviceDetailView methods.
 */
public abstract class BaseDeviceFragment extends BaseSingleFragment<DeviceDetailPresenterImpl> implements
        DeviceContract.DeviceDetailView {

    @BindView(R.id.toolbar)
    CustomerToolBar mToolbar;

    /**
     * Starts as the argument copy set in initTitle. init replaces it with the database row that
     * has the same id, and that row's getFields decides whether stored fields exist.
     */
    protected Device mDevice;

    /**
     * Created empty in init just before initFieldCodeList runs, so a subclass can fill it there.
     */
    protected List<String> filedCodes;

    /**
     * LinkedHashMap keeps first-insertion order, so initData lists fields in the order they were
     * first seen. A later put for the same code replaces the value in place.
     */
    protected Map<String, FieldBean> fieldBeanMap;

    /**
     * Starts true, so a first Zero status seen in updateFieldBeanMap triggers offline. Only
     * updateDeviceStatus and updateFieldBeanMap write it.
     */
    protected boolean isOnline = true;

    /**
     * 不需要轮询的设备列表
     */
    private List<String> withoutStatusList;

    @Override
    protected DeviceDetailPresenterImpl createPresenter() {
        return new DeviceDetailPresenterImpl(this);
    }

    @Override
    public void init() {
        // Rebuilt from the enum values on each init call.
        withoutStatusList = new ArrayList<>();
        withoutStatusList.add(DeviceEnum.DevicePanelType.RL_GATEWAY.getValue());
        withoutStatusList.add(DeviceEnum.DevicePanelType.RL_AIRCONDITION_ZEHNDER.getValue());
        withoutStatusList.add(DeviceEnum.DevicePanelType.RL_AIRCONDITION_YORK.getValue());

        fieldBeanMap = new LinkedHashMap<>();
        filedCodes = new ArrayList<>();
        // Runs after filedCodes exists, so a subclass may add codes to it.
        initFieldCodeList();

        // Needs mDevice already set from the arguments, which initTitle does before calling init.
        // The stored row replaces that copy, and its fields seed the map.
        mDevice = DeviceDaoManager.queryByDeviceId(getContext(), mDevice.getDeviceId());
        List<FieldBean> fields = mDevice.getFields();
        if (fields != null && fields.size() > 0) {
            for (FieldBean fieldBean : mDevice.getFields()) {
                fieldBeanMap.put(fieldBean.getFieldCode(), fieldBean);
            }
            // The first field's status stands for the whole device at startup. initTitle later
            // applies the device's own status, so that status is applied last.
            String status = fields.get(0).getStatus();
            updateDeviceStatus(status);
        }
    }

    @Override
    public void getDeviceFieldList(List<FieldBean> fieldList, boolean reset) {
        // Sampled before any merge. It is true only when the stored device had no field list,
        // meaning nothing was rendered from the database.
        boolean isInit = mDevice.getFields() == null;
        // reset true comes from the polling task. The map is merged value by value, and a full
        // re-render happens only for a device that had no stored fields.
        if (reset) {
            updateFieldBeanMap(fieldList);
            if (isInit) {
                initData();
            }
        } else {
            // Other results, such as the refetch after modifyFieldSuccess, are written to the
            // database. They then overwrite map entries by code and trigger a full initData
            // re-render.
            FieldDaoManager.insertFields(getContext(), mDevice, fieldList);

            for (FieldBean fieldBean : fieldList) {
                fieldBeanMap.put(fieldBean.getFieldCode(), fieldBean);
            }
            initData();
        }

    }

    /**
     * Merges one polled batch into fieldBeanMap, checking status before values. Example: the
     * device is online and the second field of a batch has status Zero. The first field is merged,
     * then isOnline becomes false, offline() runs and the loop breaks, so the rest of that batch
     * is not merged. While offline, a One status switches back to online and merging continues.
     */
    private void updateFieldBeanMap(List<FieldBean> fieldBeans) {
        for (FieldBean fieldBean : fieldBeans) {
            // A null entry is skipped rather than ending the batch.
            if (fieldBean == null) {
                continue;
            }
            String status = fieldBean.getStatus();
            if (isOnline && EnumConstants.NumberValue.Zero.getValue().equals(status)) {
                isOnline = false;
                offline();
                break;
            } else if (!isOnline && EnumConstants.NumberValue.One.getValue().equals(status)) {
                isOnline = true;
                online();
            }

            // A code not yet in the map is added without any UI call, so it shows only at the next
            // initData.
            if (fieldBeanMap.get(fieldBean.getFieldCode()) == null) {
                fieldBeanMap.put(fieldBean.getFieldCode(), fieldBean);
            } else {
                String fieldCodeValue = fieldBeanMap.get(fieldBean.getFieldCode()).getCurrentValue();
                /**
                 * 比较上一次的数据
                 */
                if (!fieldBean.getCurrentValue().equals(fieldCodeValue)) {
                    /**
                     * 若fragment已经初始化完成，则调用updateField
                     */
                    if (fieldBean != null) {
                        try {
                            // The UI is updated only while resumed, and the map takes the new
                            // value only then, so the first poll after resuming still sees it.
                            if (isResumed()) {
                                fieldBeanMap.put(fieldBean.getFieldCode(), fieldBean);
                                updateField(fieldBean, false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }

    }


    @Override
    public void controlSuccess(String fieldCode, Object value) {
        // Changes the map's own FieldBean in place, so list rows holding that object see the new
        // value. String.valueOf turns true into "true" and 50 into "50". command true marks a
        // single confirmed command.
        FieldBean fieldBean = fieldBeanMap.get(fieldCode);
        fieldBean.setCurrentValue(String.valueOf(value));
        updateField(fieldBean, true);
    }


    @Override
    public void controlSuccess(List<CommandInfo> commandInfos) {
        // Applies several confirmed commands with command false. An exception on any item ends the
        // rest of the batch and is only printed.
        try {
            for (CommandInfo commandInfo : commandInfos) {
                FieldBean fieldBean = fieldBeanMap.get(commandInfo.getCode());
                fieldBean.setCurrentValue(String.valueOf(commandInfo.getValue()));
                updateField(fieldBean, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void modifyFieldSuccess() {
        // Refetches with reset false, so getDeviceFieldList saves the result to the database and
        // fully re-renders it.
        mPresenter.getDeviceFieldList(mDevice.getDeviceId(), false);
    }

    @Override
    public void showDeviceOffline() {
        showEmptyToast(getString(R.string.deviceOffline), CustomerToast.ToastType.Fail);
    }

    /**
     * A status matching neither Zero nor One, null included, leaves isOnline and the UI alone.
     * Unlike updateFieldBeanMap, it calls online or offline even when the state has not changed.
     */
    private void updateDeviceStatus(String status) {
        if (EnumConstants.NumberValue.Zero.getValue().equals(status)) {
            isOnline = false;
            offline();
        } else if (EnumConstants.NumberValue.One.getValue().equals(status)) {
            isOnline = true;
            online();
        }
    }


    /**
     * Confirm leaves the screen, while cancel keeps it open and re-applies the subclass's offline
     * view.
     */
    private void showOfflineDialog(String deviceName) {
        ConfirmDialog confirmDialog = new ConfirmDialog.Builder(
                getActivity()).setTitle(deviceName).setMessage(getString(R.string.deviceOfflineTip))
                .setButtonName(getString(R.string.back))
                .setConfirmListener(new ConfirmDialog.OnDialogConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finishActivity();
                    }
                })
                .setOnDialogCancelListener(new ConfirmDialog.OnDialogCancelListener() {
                    @Override
                    public void onCancel() {
                        offline();
                    }
                })
                .create();
        confirmDialog.show();
    }

    @Override
    public boolean getDeviceStatus() {
        return isOnline;
    }

    @Override
    protected void initTitle() {
        // Registered first, and undone in onDestroyView and onDestroy.
        EventBus.getDefault().register(this);
        // The Device comes as a Serializable under "param", as CommonDeviceFragment.getInstance
        // stores it, and init depends on it.
        mDevice = (Device) getArguments().getSerializable("param");
        // Runs before the toolbar setup below. The later setRightItemImage changes only the icon,
        // not the visibility set here.
        initRole();
        init();

        mToolbar.setCenterTextColor(getResources().getColor(R.color.colorWhite));
        mToolbar.setCenterText(mDevice.getDeviceName());
        mToolbar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the polling tasks before finishing the screen.
                stopQueryStatus();
                finishActivity();
            }
        });
        mToolbar.setRightItemImage(R.drawable.icon_setting);
        mToolbar.setOnRightItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works only when hosted by DeviceActivity, whose showHideFragment shows the
                // settings page for this device.
                DeviceActivity activity = (DeviceActivity) getActivity();
                activity.showHideFragment(DeviceSettingFragment.getInstance(mDevice));
            }
        });

        // A device that is offline when the screen opens gets the dialog, and updateDeviceStatus
        // below also gives it the subclass's offline view.
        if (EnumConstants.NumberValue.Zero.getValue().equals(mDevice.getStatus())) {
            showOfflineDialog(mDevice.getDeviceName());
        }
        updateDeviceStatus(mDevice.getStatus());
    }

    /**
     * 判断权限
     */
    private void initRole() {
        // Members get no settings button, and every other role type, null included, gets it.
        String roleType = GlobalDataManager.getInstance().getCurrentHome().getRoleType();
        if (EnumConstants.RoleType.MEMBER.toString().equals(roleType)) {
            mToolbar.setRightItemEnable(false);
            mToolbar.setRightItemVisibility(false);
        } else {
            mToolbar.setRightItemEnable(true);
            mToolbar.setRightItemVisibility(true);
        }
    }

    /**
     * command is true for a single confirmed command, and false for polled or batch updates.
     */
    public abstract void updateField(FieldBean fieldBean, boolean command);

    public abstract void initData();

    public abstract void online();

    public abstract void offline();


    private void startQueryStatus() {
        PollingScheduler.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                // Each run asks with reset true, so the results go to updateFieldBeanMap.
                mPresenter.getDeviceFieldList(mDevice.getDeviceId(), true);
            }
        }, 3);
    }

    private void stopQueryStatus() {
        // No handle to the added task is kept, so stopping goes through clearScheduleTasks on the
        // shared scheduler instance.
        PollingScheduler.getInstance().clearScheduleTasks();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Product codes in withoutStatusList are not polled, and all others start polling on each
        // resume.
        if (!withoutStatusList.contains(mDevice.getProductCode())) {
            startQueryStatus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        String nodeType = mDevice.getNodeType();
        // Gateway node types keep polling while paused. For them it stops on the back click or in
        // onDestroy.
        if (!DeviceEnum.NodeType.Gateway.getValue().equals(nodeType)) {
            stopQueryStatus();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onDestroy checks isRegistered, so it does not unregister a second time after this call.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDeviceName(DataEvent<String> dataEvent) {
        // Only EDIT_DEVICE_NAME events change the title, and mDevice keeps its old name.
        if (dataEvent.getType() == EventType.EDIT_DEVICE_NAME) {
            String name = dataEvent.getT();
            mToolbar.setCenterText(name);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers the case where onPause left polling running, as it does for gateways.
        stopQueryStatus();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
