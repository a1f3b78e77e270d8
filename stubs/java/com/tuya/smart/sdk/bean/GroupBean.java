// Stand-in for the smart-home SDK (not served by a registry): a group of devices controlled together.
package com.tuya.smart.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class GroupBean {
    private long id;
    private String name;
    private String iconUrl;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    // Read by the lighting scenes.
    private int displayOrder;
    private List<DeviceBean> deviceBeans = new ArrayList<>();

    public int getDisplayOrder() {
        return displayOrder;
    }

    public List<DeviceBean> getDeviceBeans() {
        return deviceBeans;
    }
}
