// Stand-in for the smart-home SDK (not served by a registry): lighting scene actions to try out on the lights at once.
package com.tuya.smart.home.sdk.bean.scene;

import com.tuya.light.android.scene.bean.TuyaLightSceneActionBean;

import java.util.List;

public class LightingScenePreviewBean {
    private List<TuyaLightSceneActionBean> actions;
    private String parentRegionId;
    /** 1: one light, 2: the whole room's scene, 3: one light group, 5: several lights. */
    private int type;

    public List<TuyaLightSceneActionBean> getActions() {
        return actions;
    }

    public void setActions(List<TuyaLightSceneActionBean> actions) {
        this.actions = actions;
    }

    public String getParentRegionId() {
        return parentRegionId;
    }

    public void setParentRegionId(String parentRegionId) {
        this.parentRegionId = parentRegionId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
