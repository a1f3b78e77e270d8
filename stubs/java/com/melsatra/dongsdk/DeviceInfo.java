// Stand-in for the intercom SDK (not served by a registry): an intercom device of the account.
package com.melsatra.dongsdk;

public class DeviceInfo {
    /** Device id on the platform; the device is viewed by it. */
    public int dwDeviceID;
    public String deviceName;

    public DeviceInfo(int dwDeviceID, String deviceName) {
        this.dwDeviceID = dwDeviceID;
        this.deviceName = deviceName;
    }
}
