// Stand-in for the smart-home SDK (not served by a registry): the product of a device, with how it connects.
package com.tuya.smart.android.device.bean;

public class ProductBean {
    private boolean wifi;

    public boolean hasWifi() {
        return wifi;
    }
}
