// Stand-in for the smart-home SDK (not served by a registry): the description of one data point of a device.
package com.tuya.smart.android.device.bean;

public class SchemaBean {
    private final String code;

    public SchemaBean(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
