// Stand-in for the smart-home SDK (not served by a registry): a group of devices controlled together.
package com.tuya.smart.sdk.bean;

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
}
