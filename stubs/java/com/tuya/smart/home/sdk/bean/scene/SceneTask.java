// Stand-in for the smart-home SDK (not served by a registry): an action of a scene.
package com.tuya.smart.home.sdk.bean.scene;

public class SceneTask {
    /** dpIssue, ruleEnable, ruleDisable, ruleTrigger, delay or appPushTrigger. */
    private String actionExecutor;
    /** The device or scene acted on. */
    private String entityId;

    public String getActionExecutor() {
        return actionExecutor;
    }

    public String getEntityId() {
        return entityId;
    }
}
