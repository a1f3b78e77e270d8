package com.tuya.smart.light.scene.view.data;

import com.tuya.light.android.scene.bean.TuyaLightSceneSituationDataBean;
import com.tuya.smart.light.scene.data.constant.LightSceneEditMode;
import com.tuya.smart.light.scene.view.utils.LightFunctionUtil;
import com.tuya.smart.light.scene.view.utils.LightMathUtil;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.HashMap;
import java.util.Map;

/**
 * A light or light group in a scene being edited: its white or colour setting (none: off in the
 * scene) or its situation, and whether the user selected it, or for a mixed light (white and colour
 * in one, set through mix_rgbcw) its white part (selected) and colour part (sub-selected).
 * Progress: brightness and temperature 0-100, hue 0-360, saturation 0-100.
 */
public class LightSceneActionItem {
    private DeviceBean deviceBean;
    private GroupBean groupBean;
    private int displayOrder;
    private FunctionData functionData;
    private TuyaLightSceneSituationDataBean situationDataBean;
    private boolean selected;
    private boolean subSelected;

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
    }

    public GroupBean getGroupBean() {
        return groupBean;
    }

    public void setGroupBean(GroupBean groupBean) {
        this.groupBean = groupBean;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public FunctionData getFunctionData() {
        return functionData;
    }

    public void setFunctionData(FunctionData functionData) {
        this.functionData = functionData;
    }

    public TuyaLightSceneSituationDataBean getSituationDataBean() {
        return situationDataBean;
    }

    public void setSituationDataBean(TuyaLightSceneSituationDataBean situationDataBean) {
        this.situationDataBean = situationDataBean;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSubSelected() {
        return subSelected;
    }

    public void setSubSelected(boolean subSelected) {
        this.subSelected = subSelected;
    }

    public String getName() {
        return groupBean != null ? groupBean.getName() : deviceBean.getName();
    }

    /** The group's id as a string, else the device's id. */
    public String getDeviceId() {
        return groupBean != null ? String.valueOf(groupBean.getId()) : deviceBean.getDevId();
    }

    /** A light of the data points before the lighting standard. */
    public boolean isOldLight() {
        DeviceBean device = LightFunctionUtil.getDeviceBean(this);
        return device != null && !LightFunctionUtil.isLightStandard(device);
    }

    public boolean isMixRgbw() {
        DeviceBean device = LightFunctionUtil.getDeviceBean(this);
        return device != null && device.getDpCodes().containsKey("mix_rgbcw");
    }

    /** Whether the mode can be set on the item, or on a mixed light's colour part (sub) or white part. */
    public boolean isSupportWorkMode(LightSceneEditMode mode, boolean sub) {
        switch (mode) {
            case BRIGHT:
                return LightFunctionUtil.isSupportBright(this);
            case TEMP:
                return (!isMixRgbw() || !sub) && LightFunctionUtil.hasTempDP(this);
            case COLOUR:
                return (!isMixRgbw() || sub) && LightFunctionUtil.hasColourDP(this);
            case SCENE:
                return LightFunctionUtil.isSupportScene(this);
            default:
                return false;
        }
    }

    /** The data points the item sets, else the light's present ones. */
    private Map<String, Object> values() {
        if (functionData != null && functionData.getExecutorProperty() != null) {
            return functionData.getExecutorProperty();
        }
        DeviceBean device = LightFunctionUtil.getDeviceBean(this);
        return device == null ? new HashMap<>() : device.getDpCodes();
    }

    private static int number(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** The colour part: colour_data, or the first 12 digits of mix_rgbcw. */
    private String colour() {
        Object value = values().get(isMixRgbw() ? "mix_rgbcw" : "colour_data");
        return value == null ? null : value.toString();
    }

    private boolean inColour(boolean sub) {
        return isMixRgbw() ? sub : "colour".equals(values().get("work_mode"));
    }

    public int getProgress(LightSceneEditMode mode, boolean sub) {
        switch (mode) {
            case BRIGHT:
                if (inColour(sub)) {
                    return LightMathUtil.part(colour(), 2) / 10;
                }
                return isMixRgbw() ? LightMathUtil.part(colour(), 3) / 10 : number(values().get("bright_value")) / 10;
            case TEMP:
                return isMixRgbw() ? LightMathUtil.part(colour(), 4) / 10 : number(values().get("temp_value")) / 10;
            case COLOUR:
                return LightMathUtil.part(colour(), 0);
            default:
                return 0;
        }
    }

    public int getSaturationProgress() {
        return LightMathUtil.part(colour(), 1) / 10;
    }

    /**
     * Sets the mode's value (and in colour mode the saturation, unless negative) on the item, which
     * is then on in the scene: brightness and temperature turn a light white, hue turns it colour.
     */
    public void setProgress(LightSceneEditMode mode, boolean sub, int progress, int saturation) {
        Map<String, Object> dps = new HashMap<>(values());
        dps.keySet().retainAll(java.util.Arrays.asList("bright_value", "temp_value", "colour_data", "mix_rgbcw", "work_mode"));
        dps.put(LightFunctionUtil.getSwitchLedType(this), true);
        String key = isMixRgbw() ? "mix_rgbcw" : "colour_data";
        String colour = colour() == null ? LightMathUtil.toColourData(0, 1000, 1000) : colour();
        if (mode == LightSceneEditMode.COLOUR) {
            colour = LightMathUtil.withPart(colour, 0, progress);
            if (saturation >= 0) {
                colour = LightMathUtil.withPart(colour, 1, saturation * 10);
            }
            dps.put(key, colour);
            dps.put("work_mode", "colour");
        } else if (mode == LightSceneEditMode.BRIGHT && inColour(sub)) {
            dps.put(key, LightMathUtil.withPart(colour, 2, Math.max(1, progress) * 10));
        } else if (isMixRgbw()) {
            dps.put(key, LightMathUtil.withPart(colour, mode == LightSceneEditMode.TEMP ? 4 : 3,
                    mode == LightSceneEditMode.TEMP ? progress * 10 : Math.max(1, progress) * 10));
        } else if (mode == LightSceneEditMode.BRIGHT || mode == LightSceneEditMode.TEMP) {
            dps.put(mode == LightSceneEditMode.TEMP ? "temp_value" : "bright_value",
                    mode == LightSceneEditMode.TEMP ? progress * 10 : Math.max(1, progress) * 10);
            dps.put("work_mode", "white");
        }
        FunctionData data = new FunctionData();
        data.setExecutorProperty(dps);
        data.setExtraProperty(functionData == null || functionData.getExtraProperty() == null ? new HashMap<>() : new HashMap<>(functionData.getExtraProperty()));
        functionData = data;
        situationDataBean = null;
    }
}
