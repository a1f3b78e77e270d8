// Stand-in for the Tuya lighting SDK (not served by a registry): one situation (a light's built-in scene).
package com.tuya.light.android.scene.bean;

public class TuyaLightSceneSituationDataBean {
    private long situationId;
    private String name;
    private String dpCode;
    /** The value the dpCode data point takes for this situation. */
    private String sceneData;
    /** The colour its cell shows, e.g. "#FF8800". */
    private String selectCellBackground;

    public long getSituationId() {
        return situationId;
    }

    public void setSituationId(long situationId) {
        this.situationId = situationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDpCode() {
        return dpCode;
    }

    public void setDpCode(String dpCode) {
        this.dpCode = dpCode;
    }

    public String getSceneData() {
        return sceneData;
    }

    public void setSceneData(String sceneData) {
        this.sceneData = sceneData;
    }

    public String getSelectCellBackground() {
        return selectCellBackground;
    }

    public void setSelectCellBackground(String selectCellBackground) {
        this.selectCellBackground = selectCellBackground;
    }
}
