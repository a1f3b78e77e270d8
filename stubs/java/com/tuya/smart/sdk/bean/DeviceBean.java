// Stand-in for the smart-home SDK (not served by a registry): a device with its data points.
package com.tuya.smart.sdk.bean;

import com.tuya.smart.android.device.bean.ProductBean;
import com.tuya.smart.android.device.bean.SchemaBean;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class DeviceBean {
    public String devId;
    public String iconUrl;
    private String name;
    private String productId;
    private boolean isOnline;
    /** Data points by code, e.g. "switch_1": true. */
    private Map<String, Object> dps = new HashMap<>();

    public String getDevId() {
        return devId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public Boolean getIsOnline() {
        return isOnline;
    }

    /** The stand-in has no local network: devices are reached through the cloud only. */
    public Boolean getIsLocalOnline() {
        return false;
    }

    public Map<String, Object> getDpCodes() {
        return dps;
    }

    // Read by the lighting scenes: the schema has an entry for each data point the device has.
    private String parentId;
    private int displayOrder;
    private ProductBean productBean;

    public Map<String, SchemaBean> getSchemaMap() {
        Map<String, SchemaBean> schema = new LinkedHashMap<>();
        dps.keySet().forEach(code -> schema.put(code, new SchemaBean(code)));
        return schema;
    }

    public String getParentId() { return parentId; }

    public int getDisplayOrder() { return displayOrder; }

    public ProductBean getProductBean() { return productBean; }

    public boolean isCloudOnline() { return isOnline; }
}
