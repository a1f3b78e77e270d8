package com.tuya.smart.light.scene.view.data;

import java.util.Map;

/** A light's white or colour setting in a scene: the data points it sets and what the app keeps beside them. */
public class FunctionData {
    private String name;
    private Map<String, Object> extraProperty;
    private Map<String, Object> executorProperty;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<String, Object> getExtraProperty() {
        return extraProperty;
    }

    public void setExtraProperty(Map<String, Object> extraProperty) {
        this.extraProperty = extraProperty;
    }

    public Map<String, Object> getExecutorProperty() {
        return executorProperty;
    }

    public void setExecutorProperty(Map<String, Object> executorProperty) {
        this.executorProperty = executorProperty;
    }
}
