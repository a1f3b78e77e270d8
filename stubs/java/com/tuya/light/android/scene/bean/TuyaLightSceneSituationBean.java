// Stand-in for the Tuya lighting SDK (not served by a registry): one page of the situations a light offers.
package com.tuya.light.android.scene.bean;

import java.util.List;

public class TuyaLightSceneSituationBean {
    private String name;
    /** The data point that takes the situations' scene data. */
    private String dpCode;
    private List<TuyaLightSceneSituationDataBean> data;

    public String getName() {
        return name;
    }

    public String getDpCode() {
        return dpCode;
    }

    public List<TuyaLightSceneSituationDataBean> getData() {
        return data;
    }
}
