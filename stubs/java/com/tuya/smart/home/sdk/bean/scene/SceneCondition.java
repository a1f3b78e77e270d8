// Stand-in for the smart-home SDK (not served by a registry): a condition of an automatic scene.
package com.tuya.smart.home.sdk.bean.scene;

public class SceneCondition {
    /** 1 or 11: a device's data point, 3: weather, 6: timer. */
    private int entityType;
    private String entityId;

    public int getEntityType() {
        return entityType;
    }

    public String getEntityId() {
        return entityId;
    }
}
