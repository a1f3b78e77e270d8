/*
 * Reads a light's data-point schema to decide which scene editing features apply, and builds
 * progress values for the editing UI. Each check resolves a device through getDeviceBean, which
 * prefers the first device of a group, then scans the codes in the schema map.
 * getSingleLightAbility packs brightness, temperature and colour support into bits 0 to 2.
 * getLightAbility merges those bits across the action items and adds scene support as bit 3, and
 * getSelectedModes turns the bits into edit-mode tabs. The selection state of each item, primary
 * or secondary, decides which channel a progress value is read from.
 */
package com.tuya.smart.light.scene.view.utils;

import android.text.TextUtils;

import com.tuya.sdk.core.PluginManager;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;
import com.tuya.smart.light.scene.data.constant.LightSceneEditMode;
import com.tuya.smart.light.scene.view.data.LightProgressData;
import com.tuya.smart.light.scene.view.data.LightSceneActionItem;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 根据灯的DP判断功能是否支持
 */
public class LightFunctionUtil {

    /**
     * Falls back to the switch_led code when no device or schema can be resolved, which matches
     * the default of the DeviceBean overload.
     */
    public static String getSwitchLedType(LightSceneActionItem data) {
        DeviceBean deviceBean = getDeviceBean(data);
        if (deviceBean == null || deviceBean.getSchemaMap() == null) {
            return "switch_led";
        }
        return getSwitchLedType(deviceBean);
    }

    public static String getSwitchLedType(DeviceBean deviceBean) {

        Map<String, SchemaBean> schemaMap = deviceBean.getSchemaMap();
        if (schemaMap != null) {
            // Returns whichever of the two switch codes the scan meets first; if the schema holds
            // neither, the loop ends and switch_led is returned.
            for (SchemaBean schemaBean : schemaMap.values()) {
                if (TextUtils.equals(schemaBean.getCode(), "switch_led")) {
                    return "switch_led";
                }

                if (TextUtils.equals(schemaBean.getCode(), "led_switch")) {
                    return "led_switch";
                }
            }
        }

        return "switch_led";
    }


    /**
     * Only a device with a non-empty parent id can return true. The parent is looked up through
     * the device plugin service, and the result is true when that gateway is online and the device
     * itself is cloud-online. A missing service or an unknown parent gives false.
     */
    public static boolean meshJudgeNoTip(DeviceBean rnDeviceBean) {
        String parentId = rnDeviceBean.getParentId();
        if (!TextUtils.isEmpty(parentId)) {
            ITuyaDevicePlugin service = PluginManager.service(ITuyaDevicePlugin.class);
            if (service != null) {
                DeviceBean dev = service.getTuyaSmartDeviceInstance().getDev(parentId);
                if (dev != null) {
                    //判断网关在线
                    return dev.getIsOnline() && rnDeviceBean.isCloudOnline();
                }
            }
        }
        return false;
    }

    /**
     * @param deviceBean
     * @param dp
     * @return color1或color2
     */
    public static String getColorValueType(DeviceBean deviceBean, int dp) {
        // color1 is chosen only for a Wi-Fi product with dp in 1..10. So dp 5 on a Wi-Fi product
        // gives color1, while dp 11, dp 0, a non-Wi-Fi product or a null bean give color2.
        if (deviceBean != null
                && deviceBean.getProductBean() != null
                && deviceBean.getProductBean().hasWifi()
                && dp > 0 && dp <= 10
        ) {
            return "color1";
        }
        return "color2";
    }

    /**
     * 是否支持明亮
     *
     * @return boolean
     */
    public static boolean hasBrightDP(final LightSceneActionItem data) {
        DeviceBean deviceBean = getDeviceBean(data);
        if (deviceBean == null || deviceBean.getSchemaMap() == null) {
            return false;
        }
        Map<String, SchemaBean> schemaMap = deviceBean.getSchemaMap();
        for (SchemaBean schemaBean : schemaMap.values()) {
            if (TextUtils.equals(schemaBean.getCode(), "bright_value")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否支持温度
     *
     * @return boolean
     */
    public static boolean hasTempDP(final LightSceneActionItem data) {
        DeviceBean deviceBean = getDeviceBean(data);
        if (deviceBean == null || deviceBean.getSchemaMap() == null) {
            return false;
        }
        Map<String, SchemaBean> schemaMap = deviceBean.getSchemaMap();
        for (SchemaBean schemaBean : schemaMap.values()) {
            if (TextUtils.equals(schemaBean.getCode(), "temp_value")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否支持色彩
     *
     * @return boolean
     */
    public static boolean hasColourDP(final LightSceneActionItem data) {
        DeviceBean deviceBean = getDeviceBean(data);
        if (deviceBean == null || deviceBean.getSchemaMap() == null) {
            return false;
        }
        Map<String, SchemaBean> schemaMap = deviceBean.getSchemaMap();
        for (SchemaBean schemaBean : schemaMap.values()) {
            if (TextUtils.equals(schemaBean.getCode(), "colour_data")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否支持亮度
     *
     * @return
     */
    public static boolean isSupportBright(final LightSceneActionItem data) {
        DeviceBean deviceBean = getDeviceBean(data);
        if (deviceBean == null || deviceBean.getSchemaMap() == null) {
            return false;
        }
        Map<String, SchemaBean> schemaMap = deviceBean.getSchemaMap();
        // Any one of the brightness, temperature or colour codes counts as brightness support, so
        // a colour-only light still reports true.
        for (SchemaBean schemaBean : schemaMap.values()) {
            if (TextUtils.equals(schemaBean.getCode(), "bright_value")) {
                return true;
            } else if (TextUtils.equals(schemaBean.getCode(), "temp_value")) {
                return true;
            } else if (TextUtils.equals(schemaBean.getCode(), "colour_data")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否支持场景
     *
     * @return
     */
    public static boolean isSupportScene(final LightSceneActionItem data) {
        // Items flagged as old lights are excluded before the schema is consulted.
        if (data.isOldLight()) {
            return false;
        }
        DeviceBean deviceBean = getDeviceBean(data);
        if (deviceBean == null || deviceBean.getSchemaMap() == null) {
            return false;
        }
        Map<String, SchemaBean> schemaMap = deviceBean.getSchemaMap();
        for (SchemaBean schemaBean : schemaMap.values()) {
            if (TextUtils.equals(schemaBean.getCode(), "scene_data")) {
                return true;
            } else if (TextUtils.equals(schemaBean.getCode(), "dreamlight_scene_mode")) {
                return true;
            } else if (TextUtils.equals(schemaBean.getCode(), "scene_select")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 显示哪些tab
     */
    public static List<LightSceneEditMode> getSelectedModes(List<LightSceneActionItem> actionItems) {
        // Bits map to tabs in a fixed order: bit 0 bright, 1 temp, 2 colour, 3 scene. For example,
        // an ability of 0b1101 (13) yields BRIGHT, COLOUR, SCENE; zero yields an empty list.
        int value = getLightAbility(actionItems);
        List<LightSceneEditMode> editModeList = new ArrayList<>();
        if (((value >> 0) & 1) == 0b1) {
            editModeList.add(LightSceneEditMode.BRIGHT);
        }
        if (((value >> 1) & 1) == 0b1) {
            editModeList.add(LightSceneEditMode.TEMP);
        }
        if (((value >> 2) & 1) == 0b1) {
            editModeList.add(LightSceneEditMode.COLOUR);
        }
        if (((value >> 3) & 1) == 0b1) {
            editModeList.add(LightSceneEditMode.SCENE);
        }
        return editModeList;
    }

    /**
     * 获取单个灯的进度
     *
     * @param actionItem
     * @return
     */
    public static int getSingleProgress(LightSceneActionItem actionItem, LightSceneEditMode mode) {
        int progress = 0;
        if (actionItem != null) {
            // The primary channel wins when both are selected; with neither selected, or a null
            // item, the progress is 0.
            if (actionItem.isSelected()) {
                progress = actionItem.getProgress(mode, false);
            } else if (actionItem.isSubSelected()) {
                progress = actionItem.getProgress(mode, true);
            }
        }
        return progress;
    }

    /**
     * 获取饱和度进度
     *
     * @param actionItem
     * @return
     */
    public static int getSaturationProgress(LightSceneActionItem actionItem) {
        int Saturation = 0;
        if (actionItem != null) {
            Saturation = actionItem.getSaturationProgress();
        }
        return Saturation;
    }

    /**
     * 获取进度数据
     *
     * @param actionItems
     * @param mode
     * @return
     */
    public static List<LightProgressData> getProgressList(List<LightSceneActionItem> actionItems, LightSceneEditMode mode) {
        List<LightProgressData> progressDataList = new ArrayList<>();
        // An item selected on both channels contributes two entries with the same device id, told
        // apart by the secondary flag. A channel is skipped when the item does not support the
        // mode on it.
        for (LightSceneActionItem actionItem : actionItems) {
            if (actionItem.isSelected() && actionItem.isSupportWorkMode(mode, false)) {
                LightProgressData progressData = new LightProgressData();
                progressData.setDeviceId(actionItem.getDeviceId());
                progressData.setProgress(actionItem.getProgress(mode, false));
                progressData.setSecondary(false);
                progressDataList.add(progressData);
            }
            if (actionItem.isSubSelected() && actionItem.isSupportWorkMode(mode, true)) {
                LightProgressData progressData = new LightProgressData();
                progressData.setDeviceId(actionItem.getDeviceId());
                progressData.setProgress(actionItem.getProgress(mode, true));
                progressData.setSecondary(true);
                progressDataList.add(progressData);
            }
        }
        return progressDataList;
    }


    private static int getLightAbility(List<LightSceneActionItem> actionItems) {
        // Counts selected channels rather than items, so one item selected on both channels
        // already counts as 2 and takes the group branch.
        int allSelectCount = 0;
        for (LightSceneActionItem actionItem : actionItems) {
            if (actionItem.isSelected()) {
                allSelectCount++;
            }
            if (actionItem.isSubSelected()) {
                allSelectCount++;
            }
        }

        int value = 0;
        // With exactly one selection, the first list item's ability is used and scene support can
        // add bit 3. In the group branch, every item's bits are ORed together and the scene bit is
        // never set, so SCENE appears only for single control. No selection leaves 0.
        if (allSelectCount == 1) { // 单控，真实支持什么功能，就显示什么
            LightSceneActionItem actionItem = actionItems.get(0);
            value = getSingleLightAbility(actionItem);
            if (isSupportScene(actionItem)) {
                value = value | (1 << 3);
            }
        } else if (allSelectCount > 1) { // 群控，有什么功能显示什么
            for (LightSceneActionItem actionItem : actionItems) {
                value = value | getSingleLightAbility(actionItem);
            }
        }
        return value;
    }

    private static int getSingleLightAbility(LightSceneActionItem lightSceneActionItem) {
        // 第 0 位表示亮度
        int value = 0;
        if (isSupportBright(lightSceneActionItem)) {
            value = value | (0b1 << 0);
        }

        // For a mixed RGBW item the two channels are split: temperature is granted only through
        // the primary selection and colour only through the secondary one. For instance, an item
        // with both DPs that is only sub-selected gets bits 0 and 2 (value 5), not 7.
        if (lightSceneActionItem.isMixRgbw()) {
            if (lightSceneActionItem.isSelected() && hasTempDP(lightSceneActionItem)) {
                value = value | (0b1 << 1);
            }
            if (lightSceneActionItem.isSubSelected() && hasColourDP(lightSceneActionItem)) {
                value = value | (0b1 << 2);
            }
        } else {
            if (hasTempDP(lightSceneActionItem)) {
                value = value | (0b1 << 1);
            }
            if (hasColourDP(lightSceneActionItem)) {
                value = value | (0b1 << 2);
            }
        }

        return value;
    }


    public static DeviceBean getDeviceBean(LightSceneActionItem data) {
        // A group with at least one device is represented by its first device, so every schema
        // check on a group reflects only that device.
        if (data.getGroupBean() != null && data.getGroupBean().getDeviceBeans() != null && !data.getGroupBean().getDeviceBeans().isEmpty()) {
            return data.getGroupBean().getDeviceBeans().get(0);
        } else if (data.getDeviceBean() != null) {
            return data.getDeviceBean();
        }
        return null;
    }

    /**
     * Ignores its argument and returns true.
     */
    public static boolean isLightStandard(DeviceBean deviceBean) {
        return true;
    }
}
