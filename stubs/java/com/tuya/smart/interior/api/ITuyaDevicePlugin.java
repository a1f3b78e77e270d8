// Stand-in for the smart-home SDK (not served by a registry): the device plug-in, reached through PluginManager.
package com.tuya.smart.interior.api;

import com.tuya.smart.sdk.bean.DeviceBean;

public interface ITuyaDevicePlugin {
    DeviceCache getTuyaSmartDeviceInstance();

    /** The devices the SDK has loaded. */
    interface DeviceCache {
        /** null when no loaded home holds it. */
        DeviceBean getDev(String devId);
    }
}
