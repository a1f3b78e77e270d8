// Stand-in for the smart-home SDK (not served by a registry): one device's controls and listeners.
package com.tuya.smart.sdk.api;

import java.util.Map;

public interface ITuyaDevice {
    /** Sets data points by code; the device then reports them to its listeners. */
    void publishCommands(Map<String, Object> dps, IResultCallback callback);

    void registerDevListener(IDevListener listener);

    void registerDeviceListener(IDeviceListener listener);

    /** Drops both kinds of listener. */
    void unRegisterDevListener();

    void removeDevice(IResultCallback callback);

    void onDestroy();
}
