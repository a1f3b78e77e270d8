// Stand-in for the Tuya IPC SDK (not served by a registry): which P2P provider a camera uses, from
// its "p2pType" skill (2 wakes by a wireless wake message, 3 by its wake data point).
package com.tuya.smart.camera.ipccamerasdk.utils;

import com.tuya.smart.sdk.bean.DeviceBean;

public final class CameraConstant {

    private CameraConstant() {
    }

    public static int getSdkProvider(DeviceBean deviceBean) {
        Object type = deviceBean.getSkills().get("p2pType");
        return type instanceof Number ? ((Number) type).intValue() : 0;
    }
}
