package com.tuya.smart.camera.biz.impl;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.camera.sdk.bean.SupportResolution;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.Collections;
import java.util.List;

/** A camera's picture sizes, from its "supportResolution" skill. */
class IPCDeviceUtil {

    /** The sizes the camera shows, one a clarity; none for a camera that lists none. */
    static List<SupportResolution.VideoResolution> getSupportViewResolution(String devId) {
        DeviceBean deviceBean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        Object skill = deviceBean == null ? null : deviceBean.getSkills().get("supportResolution");
        if (skill == null) {
            return Collections.emptyList();
        }
        SupportResolution resolution = JSON.parseObject(JSON.toJSONString(skill), SupportResolution.class);
        return resolution.videos == null ? Collections.<SupportResolution.VideoResolution>emptyList() : resolution.videos;
    }

    /** Width and height to show the clarity at, or null to show frames at their own size. */
    static int[] getCustomResolutionsByClarity(int clarity, List<SupportResolution.VideoResolution> resolutions) {
        for (SupportResolution.VideoResolution resolution : resolutions) {
            if (resolution.clarity == clarity) {
                return new int[]{resolution.width, resolution.height};
            }
        }
        return null;
    }
}
