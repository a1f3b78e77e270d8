// Stand-in for the smart-home SDK (not served by a registry): a scene; one with conditions is automatic.
package com.tuya.smart.home.sdk.bean.scene;

import java.util.List;

public class SceneBean {
    private String id;
    private String name;
    private boolean enabled;
    private List<SceneCondition> conditions;
    private List<SceneTask> actions;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List<SceneCondition> getConditions() {
        return conditions;
    }

    public List<SceneTask> getActions() {
        return actions;
    }
}
