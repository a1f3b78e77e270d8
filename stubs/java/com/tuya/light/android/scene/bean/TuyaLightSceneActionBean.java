// Stand-in for the Tuya lighting SDK (not served by a registry): what a lighting scene sets on one light or light group.
package com.tuya.light.android.scene.bean;

import java.util.Map;

public class TuyaLightSceneActionBean {
    /** The devId of a light, or the id of a light group. */
    private String entityId;
    private String entityName;
    /** "lightDevice" or "lightGroup". */
    private String actionExecutor;
    /** The data points set, by code, e.g. "bright_value": 500. */
    private Map<String, Object> executorProperty;
    /** What the app keeps beside them (the room, the situation shown). */
    private Map<String, Object> extraProperty;

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getActionExecutor() {
        return actionExecutor;
    }

    public void setActionExecutor(String actionExecutor) {
        this.actionExecutor = actionExecutor;
    }

    public Map<String, Object> getExecutorProperty() {
        return executorProperty;
    }

    public void setExecutorProperty(Map<String, Object> executorProperty) {
        this.executorProperty = executorProperty;
    }

    public Map<String, Object> getExtraProperty() {
        return extraProperty;
    }

    public void setExtraProperty(Map<String, Object> extraProperty) {
        this.extraProperty = extraProperty;
    }
}
