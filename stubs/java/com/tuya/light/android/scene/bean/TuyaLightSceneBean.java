// Stand-in for the Tuya lighting SDK (not served by a registry): a lighting scene of a room.
package com.tuya.light.android.scene.bean;

import java.util.List;

public class TuyaLightSceneBean {
    /** The scene's id, given by the cloud on its first save. */
    private String code;
    private String name;
    private String icon;
    /** The room (area) id, as a string. */
    private String parentRegionId;
    private List<TuyaLightSceneActionBean> actions;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getParentRegionId() {
        return parentRegionId;
    }

    public void setParentRegionId(String parentRegionId) {
        this.parentRegionId = parentRegionId;
    }

    public List<TuyaLightSceneActionBean> getActions() {
        return actions;
    }

    public void setActions(List<TuyaLightSceneActionBean> actions) {
        this.actions = actions;
    }
}
