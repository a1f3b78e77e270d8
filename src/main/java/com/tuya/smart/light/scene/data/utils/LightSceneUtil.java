package com.tuya.smart.light.scene.data.utils;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;

public class LightSceneUtil {

    /** The current home's id, as the family service holds it; 0 for none. */
    public static long getHomeId() {
        AbsBizBundleFamilyService family = (AbsBizBundleFamilyService) MicroContext.getServiceManager()
                .findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        return family == null ? 0 : family.getCurrentHomeId();
    }
}
