package com.tuya.smart.light.scene.data.bean;

import com.tuya.light.android.scene.bean.TuyaLightSceneBean;

/** A lighting scene as the pages hold it: the SDK's scene with the picked look of its icon. */
public class LightSmartSceneBean extends TuyaLightSceneBean {
    private String clickIcon;

    public String getClickIcon() {
        return clickIcon;
    }

    public void setClickIcon(String clickIcon) {
        this.clickIcon = clickIcon;
    }
}
