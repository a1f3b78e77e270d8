package com.tuya.smart.scene.lighting.model;

import com.tuya.light.android.scene.bean.TuyaLightSceneSituationDataBean;
import com.tuya.smart.light.scene.view.data.FunctionData;

/** What a panel page tries out on the light: a situation or a white or colour setting, and whether the scene keeps it. */
public class LightingPreviewModel {
    private final TuyaLightSceneSituationDataBean dataBean;
    private final FunctionData functionData;
    private final boolean needSave;

    public LightingPreviewModel(TuyaLightSceneSituationDataBean dataBean, FunctionData functionData, boolean needSave) {
        this.dataBean = dataBean;
        this.functionData = functionData;
        this.needSave = needSave;
    }

    public TuyaLightSceneSituationDataBean getDataBean() {
        return dataBean;
    }

    public FunctionData getFunctionData() {
        return functionData;
    }

    public boolean isNeedSave() {
        return needSave;
    }
}
