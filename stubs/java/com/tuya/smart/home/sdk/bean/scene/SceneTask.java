// Stand-in for the smart-home SDK (not served by a registry): an action of a scene.
package com.tuya.smart.home.sdk.bean.scene;

import java.util.Map;

public class SceneTask {
    /** dpIssue, ruleEnable, ruleDisable, ruleTrigger, delay or appPushTrigger. */
    private String actionExecutor;
    /** The device or scene acted on. */
    private String entityId;
    /** For dpIssue: the data points set, by code. */
    private Map<String, Object> executorProperty;

    public String getActionExecutor() {
        return actionExecutor;
    }

    public String getEntityId() {
        return entityId;
    }

    public Map<String, Object> getExecutorProperty() {
        return executorProperty;
    }
}
