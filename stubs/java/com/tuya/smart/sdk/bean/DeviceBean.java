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

    /** A camera's: the key its wake message is made from, its data points by id, and its skills (e.g. "p2pType"). */
    private String localKey;
    private Map<String, SchemaBean> schemaMap = new HashMap<>();
    private Map<String, Object> skills = new HashMap<>();
    // Read by the lighting scenes.
    private String parentId;
    private int displayOrder;
    private ProductBean productBean;

    public String getLocalKey() {
        return localKey;
    }

    /** The schema the cloud sent (a camera's), else an entry for each data point the device has. */
    public Map<String, SchemaBean> getSchemaMap() {
        if (!schemaMap.isEmpty()) {
            return schemaMap;
        }
        Map<String, SchemaBean> schema = new LinkedHashMap<>();
        for (String code : dps.keySet()) {
            SchemaBean bean = new SchemaBean();
            bean.id = code;
            bean.code = code;
            schema.put(code, bean);
        }
        return schema;
    }

    public Map<String, Object> getSkills() {
        return skills;
    }

    public String getParentId() {
        return parentId;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public ProductBean getProductBean() {
        return productBean;
    }

    public boolean isCloudOnline() {
        return isOnline;
    }
}
