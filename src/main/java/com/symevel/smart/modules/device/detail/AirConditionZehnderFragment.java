/*
 * Shows and controls one air conditioner: a power button, indoor temperature and humidity, a list
 * of air-quality readings, and a two-tab grid for picking either an operating mode or a scene.
 * Device values reach updateDevice in two ways: initData replays them from currentValueMap, and
 * the base class forwards later reports. Each code then redraws a widget, rebuilds one tab's list,
 * or is stored in commandMap. User taps flow the other way, as maps passed to the presenter's
 * controlDevice. Picking a mode also opens a settings dialog seeded with commandMap, and the
 * dialog's result is sent as a further command.
 */
package com.symevel.smart.modules.device.detail;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symevel.business.constants.DeviceEnum;
import com.symevel.business.utils.CommonUtil;
import com.symevel.smart.R;
import com.symevel.smart.common.bean.ListItem;
import com.symevel.smart.database.table.FieldBean;
import com.symevel.smart.modules.device.adapter.AirConditionModeAdapter;
import com.symevel.smart.modules.device.adapter.AirConditionParamAdapter;
import com.symevel.smart.modules.device.presenter.DeviceBeanDetailPresenterImpl;
import com.symevel.smart.widgets.AirConditionModeSettingDialog;
import com.symevel.smart.widgets.CustomerToolBar;
import com.symevel.smart.widgets.HorizontalDividerItemDecoration;
import com.symevel.smart.widgets.RecyclerViewSpacesItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <h1>空调</h1>
 */
public class AirConditionZehnderFragment extends BaseDeviceBeanFragment implements BaseQuickAdapter.OnItemClickListener {


    /**
     * Bound to the same toolbar id as the base class's mToolbar, so both fields refer to one view.
     */
    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;
    @BindView(R.id.rv_air_condition_param)
    RecyclerView paramRv;
    @BindView(R.id.rv_air_condition_mode)
    RecyclerView modeRv;
    @BindView(R.id.tv_air_condition_mode)
    TextView airConditionModeTv;
    @BindView(R.id.tv_air_condition_scene)
    TextView airConditionSceneTv;
    @BindView(R.id.tv_air_condition_switch)
    TextView switchTv;
    @BindView(R.id.tv_air_condition_humidity)
    TextView humidityIndoorTv;
    @BindView(R.id.tv_air_condition_temp)
    TextView tempIndoorTv;
    @BindView(R.id.layout_mode)
    ConstraintLayout modeLayout;


    /**
     * Holds the rows for the readings whose codes initFiledCodes adds to fieldCodeList. initData
     * rebuilds it from scratch each time.
     */
    private List<FieldBean> paramItemList;
    /**
     * getModeItemList and getSceneItemList build these two lists. updateModeUI gives one of them
     * to mModeAdapter, and onItemClick indexes the same list by the tapped position, so the list
     * on screen and the list read must match.
     */
    private List<ListItem> modeItemList;
    private List<ListItem> sceneModeItemList;
    private AirConditionParamAdapter mParamAdapter;
    private AirConditionModeAdapter mModeAdapter;

    /**
     * Row i pairs with modeItem[i] and with the i-th string of R.array.airModeItem. Column 0
     * becomes the item's right icon and column 1 its main icon. getModeItemList loops over this
     * array's length, so the other two must have at least as many entries.
     */
    private int[][] modeIcon = {
            {R.drawable.icon_device_ari_condition_zidong_offline, R.drawable.icon_device_ari_condition_zidong},
            {R.drawable.icon_device_ari_condition_zhileng_offline, R.drawable.icon_device_ari_condition_zhileng},
            {R.drawable.icon_device_ari_condition_zhire_offline, R.drawable.icon_device_ari_condition_zhire},
            {R.drawable.icon_device_ari_condition_xinfeng_offline, R.drawable.icon_device_ari_condition_xinfeng},
            {R.drawable.icon_device_ari_condition_chushi_offline, R.drawable.icon_device_ari_condition_chushi},
            {R.drawable.icon_device_ari_condition_jinghua_offline, R.drawable.icon_device_ari_condition_jinghua}
    };

    /**
     * Same layout as modeIcon, for the scene tab; the length of this array sets how many scene
     * items getSceneItemList builds.
     */
    private int[][] sceneModeIcon = {
            {R.drawable.icon_device_ari_condition_jujia_offline, R.drawable.icon_device_ari_condition_jujia},
            {R.drawable.icon_device_ari_condition_jingyin_offline, R.drawable.icon_device_ari_condition_jingyin},
            {R.drawable.icon_device_ari_condition_shangban_offline, R.drawable.icon_device_ari_condition_shangban},
            {R.drawable.icon_device_ari_condition_juhui_offline, R.drawable.icon_device_ari_condition_juhui},
            {R.drawable.icon_device_ari_condition_dujia_offline, R.drawable.icon_device_ari_condition_dujia},
    };

    /**
     * Mode field values sent to the device, in the same order as the modeIcon rows.
     */
    private String[] modeItem = {
            DeviceEnum.FieldCodeValue.Auto.getValue(),
            DeviceEnum.FieldCodeValue.Cool.getValue(),
            DeviceEnum.FieldCodeValue.Heat.getValue(),
            DeviceEnum.FieldCodeValue.Ventilation.getValue(),
            DeviceEnum.FieldCodeValue.Dry.getValue(),
            DeviceEnum.FieldCodeValue.Purify.getValue()
    };

    private String[] sceneModeItem = {
            DeviceEnum.FieldCodeValue.AtHome.getValue(),
            DeviceEnum.FieldCodeValue.NoVoice.getValue(),
            DeviceEnum.FieldCodeValue.Work.getValue(),
            DeviceEnum.FieldCodeValue.Party.getValue(),
            DeviceEnum.FieldCodeValue.Holidays.getValue(),
            "",
    };


    /**
     * Marks the active tab: true for modes, false for scenes. Tab taps set it, and so do incoming
     * Mode or SetScene values; updateModeUI and onItemClick read it.
     */
    private boolean isMode = true;

    /**
     * Last known value of each field that updateDevice does not draw. Float, Double and Integer
     * values are truncated to Integer, and anything else is kept as a string. The map is passed to
     * the mode settings dialog.
     */
    private Map<String, Object> commandMap;

    public static Fragment getInstance() {
        return new AirConditionZehnderFragment();
    }


    /**
     * Rebuilds the mode tab and checks the row whose value equals the stored Mode value. For
     * example, if the stored mode equals Heat's value, only row 2 is checked. It expects a String
     * Mode entry to be present in currentValueMap.
     */
    private void getModeItemList() {
        String currentMode = (String) currentValueMap.get(DeviceEnum.FieldCode.Mode.getValue());
        modeItemList = new ArrayList<>();
        String[] stringArray = getResources().getStringArray(R.array.airModeItem);
        for (int i = 0; i < modeIcon.length; i++) {
            ListItem item = new ListItem(stringArray[i]);
            item.setIconId(modeIcon[i][1]);
            item.setRightIcon(modeIcon[i][0]);
            item.setItem(modeItem[i]);
            item.setCheck(currentMode.equals(modeItem[i]));
            modeItemList.add(item);
        }
    }

    /**
     * Works like getModeItemList for scenes, but compares from the constant side, so a missing
     * SetScene value just leaves every row unchecked.
     */
    private void getSceneItemList() {
        String currentScene = (String) currentValueMap.get(DeviceEnum.FieldCode.SetScene.getValue());
        sceneModeItemList = new ArrayList<>();
        String[] stringArray = getResources().getStringArray(R.array.airSceneModeItem);
        for (int i = 0; i < sceneModeIcon.length; i++) {
            ListItem item = new ListItem(stringArray[i]);
            item.setIconId(sceneModeIcon[i][1]);
            item.setRightIcon(sceneModeIcon[i][0]);
            item.setItem(sceneModeItem[i]);
            item.setCheck(sceneModeItem[i].equals(currentScene));
            sceneModeItemList.add(item);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_device_aircondition_zehnder;
    }

    @OnClick({R.id.layout_switch, R.id.tv_air_condition_mode, R.id.tv_air_condition_scene})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.layout_switch:
                // The tag holds the switch state last drawn by switchAirConditionUI. A missing
                // tag counts as off.
                boolean isSwitchOpen = Boolean.TRUE.equals(switchTv.getTag());
                // The button is redrawn before the command is sent, so it flips at once. A later
                // Switch report through updateDevice redraws it to the device's real state.
                switchAirConditionUI(!isSwitchOpen);

                Map<String, Object> map = new HashMap<>();
                // Sends the inverse of the drawn state; for example, a tag of true sends false.
                map.put(DeviceEnum.FieldCode.Switch.getValue(), !isSwitchOpen);
                mPresenter.controlDevice(mDevice.getDevId(), map);
                break;

            case R.id.tv_air_condition_mode:
                // Tab taps only change which list is shown; nothing is sent to the device.
                isMode = true;
                updateModeUI();
                break;
            case R.id.tv_air_condition_scene:
                isMode = false;
                updateModeUI();
                break;
            default:
                break;
        }

    }

    /**
     * When on, the button offers the close action and the mode area is shown. When off, it offers
     * open and the mode area is hidden, so modes and scenes can be picked only while the unit is
     * on.
     */
    private void switchAirConditionUI(boolean isOpen) {
        if (isOpen) {
            Drawable close = getResources().getDrawable(R.drawable.icon_device_ari_condition_close);
            // setCompoundDrawables uses the bounds already set on the drawable, so without
            // setBounds the icon would have no size.
            close.setBounds(0, 0, close.getMinimumWidth(), close.getMinimumHeight());
            switchTv.setCompoundDrawables(close, null, null, null);
            switchTv.setText(getString(R.string.close));
            modeLayout.setVisibility(View.VISIBLE);
            modeRv.setVisibility(View.VISIBLE);
        } else {
            Drawable open = getResources().getDrawable(R.drawable.icon_device_ari_condition_open);
            open.setBounds(0, 0, open.getMinimumWidth(), open.getMinimumHeight());
            switchTv.setCompoundDrawables(open, null, null, null);
            switchTv.setText(getString(R.string.open));
            modeLayout.setVisibility(View.GONE);
            modeRv.setVisibility(View.GONE);
        }
        // onClick reads this tag to decide the next switch command.
        switchTv.setTag(isOpen);
    }


    /**
     * Gives the grid the active tab's list and styles the two tab labels, so the active one gets
     * the filled background and white text. The list shown is whatever getModeItemList or
     * getSceneItemList last built; this method does not rebuild it.
     */
    private void updateModeUI() {
        if (isMode) {
            mModeAdapter.setNewData(modeItemList);
            airConditionModeTv.setBackgroundResource(R.drawable.shape_bg_left_45_shadow);
            airConditionSceneTv.setBackgroundResource(R.drawable.shape_bg_white_right_45_shadow);
            airConditionModeTv.setTextColor(getResources().getColor(R.color.colorWhite));
            airConditionSceneTv.setTextColor(getResources().getColor(R.color.colorTextBlack));
        } else {
            airConditionSceneTv.setBackgroundResource(R.drawable.shape_bg_right_45_shadow);
            airConditionModeTv.setBackgroundResource(R.drawable.shape_bg_white_left_45_shadow);
            airConditionSceneTv.setTextColor(getResources().getColor(R.color.colorWhite));
            airConditionModeTv.setTextColor(getResources().getColor(R.color.colorTextBlack));
            mModeAdapter.setNewData(sceneModeItemList);
        }

    }


    @Override
    protected void onViewCreated() {
        paramItemList = new ArrayList<>();
        mParamAdapter = new AirConditionParamAdapter(paramItemList);
        LinearLayoutManager paramLayoutManager = new LinearLayoutManager(getContext());
        paramRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.lineColor)
                .margin(CommonUtil.convertDIP2PX(getContext(), 1))
                .build());
        paramRv.setLayoutManager(paramLayoutManager);
        paramRv.setAdapter(mParamAdapter);

        mModeAdapter = new AirConditionModeAdapter(new ArrayList<>());
        modeRv.addItemDecoration(new RecyclerViewSpacesItemDecoration(
                RecyclerViewSpacesItemDecoration.getMargin(10)));
        // Uses two columns, so the six modes fill three rows and the five scenes fill three rows
        // with one gap.
        GridLayoutManager modeLayoutManager = new GridLayoutManager(getContext(), 2);
        modeRv.setLayoutManager(modeLayoutManager);

        modeRv.setAdapter(mModeAdapter);
        mModeAdapter.setOnItemClickListener(this);

        // Runs last because initData fills the adapters created above.
        initData();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Map<String, Object> map = new HashMap<>();
        if (isMode) {
            String mode = (String) modeItemList.get(position).getItem();
            map.put(DeviceEnum.FieldCode.Mode.getValue(), mode);
            // The mode is sent before the dialog opens, so it goes out whatever the dialog later
            // sends.
            mPresenter.controlDevice(mDevice.getDevId(), map);

            AirConditionModeSettingDialog.Builder builder = new AirConditionModeSettingDialog.Builder(getActivity());

            // The dialog starts from commandMap, the last values updateDevice stored. Any map it
            // returns through getCommandList is sent unchanged as one command.
            builder.setCommandInfoMap(commandMap).setListener(new AirConditionModeSettingDialog.AirConditionModeListener() {
                @Override
                public void getCommandList(Map<String, Object> commandList) {
                    mPresenter.controlDevice(mDevice.getDevId(), commandList);
                }
            }).setCurrentMode(mode);
            builder.create().show();

        } else {
            String scene = (String) sceneModeItemList.get(position).getItem();
            map.put(DeviceEnum.FieldCode.SetScene.getValue(), scene);
            mPresenter.controlDevice(mDevice.getDevId(), map);
        }
    }

    @Override
    public void updateDevice(String fieldCode, Object value) {


        String strValue = String.valueOf(value);
        if (DeviceEnum.FieldCode.Switch.getValue().equals(fieldCode)) {
            switchAirConditionUI(DeviceEnum.FieldCodeValue.True.getValue().equals(strValue));
        } else if (DeviceEnum.FieldCode.HumidityIndoor.getValue().equals(fieldCode)) {
            humidityIndoorTv.setText(strValue);
        } else if (DeviceEnum.FieldCode.TempIndoor.getValue().equals(fieldCode)) {
            tempIndoorTv.setText(strValue);
        } else if (DeviceEnum.FieldCode.SetScene.getValue().equals(fieldCode)) {
            isMode = false;
            getSceneItemList();
            updateModeUI();
        } else if (DeviceEnum.FieldCode.Mode.getValue().equals(fieldCode)) {
            isMode = true;
            getModeItemList();
            updateModeUI();
        }
        else {
            Integer fValue = null;

            if (value instanceof Float) {
                fValue = ((Float) value).intValue();
            } else if (value instanceof Double) {
                fValue = ((Double) value).intValue();
            } else if (value instanceof Integer) {
                fValue = (Integer) value;
            }

            if (fValue != null) {
                commandMap.put(fieldCode, fValue);
            } else {
                commandMap.put(fieldCode, strValue);
            }

        }

    }

    @Override
    public void initData() {
        paramItemList.clear();

        for (Map.Entry<String, Object> entry : currentValueMap.entrySet()) {
            Object fValue = entry.getValue();
            String fieldCode = entry.getKey();

            if (fieldCodeList.contains(fieldCode)) {
                FieldBean fieldBean = new FieldBean();
                fieldBean.setFieldCode(fieldCode);
                fieldBean.setCurrentValue(String.valueOf(fValue));
                paramItemList.add(fieldBean);
                // In this replay, listed fields skip updateDevice and so never reach commandMap.
                continue;
            }

            Integer intValue = null;
            if (fValue instanceof Float) {
                intValue = ((Float) fValue).intValue();
            } else if (fValue instanceof Double) {
                intValue = ((Double) fValue).intValue();
            } else if (fValue instanceof Integer) {
                intValue = (Integer) fValue;
            }
            if (intValue != null) {
                fValue = intValue;
            }
            updateDevice(fieldCode, fValue);
        }

        // The adapter gets the same list instance again, after it was cleared and refilled in
        // place.
        mParamAdapter.setNewData(paramItemList);
    }


    @Override
    public void initFiledCodes() {
        commandMap = new HashMap<>();
        fieldCodeList.add(DeviceEnum.FieldCode.TVoc.getValue());
        fieldCodeList.add(DeviceEnum.FieldCode.PM25.getValue());
        fieldCodeList.add(DeviceEnum.FieldCode.ECO2.getValue());
    }
}
