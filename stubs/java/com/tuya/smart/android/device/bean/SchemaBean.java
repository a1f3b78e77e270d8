// Stand-in for the Tuya device SDK (not served by a registry): one data point of a device's schema,
// its id (e.g. "149") and its code (e.g. "wireless_awake").
package com.tuya.smart.android.device.bean;

public class SchemaBean {
    public String id;
    public String code;

    public String getCode() {
        return code;
    }
}
