// Stand-in for the smart-home SDK (not served by a registry): its plug-ins by interface; the device plug-in reads the SDK's cache.
package com.tuya.sdk.core;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.interior.api.ITuyaDevicePlugin;

public final class PluginManager {

    private static final ITuyaDevicePlugin DEVICE_PLUGIN = () -> devId -> TuyaHomeSdk.getDataInstance().getDeviceBean(devId);

    private PluginManager() {
    }

    /** The plug-in of that interface, or null when the stand-in has none. */
    public static <T> T service(Class<T> type) {
        return type == ITuyaDevicePlugin.class ? type.cast(DEVICE_PLUGIN) : null;
    }
}
