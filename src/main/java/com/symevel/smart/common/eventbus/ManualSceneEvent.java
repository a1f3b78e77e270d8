/*
 * Event object that holds one ActionType with its own accessors. The no-argument constructor
 * leaves the type null until setActionType is called.
 */
package com.symevel.smart.common.eventbus;

import com.symevel.business.constants.EnumConstants;

public class ManualSceneEvent {
    private EnumConstants.ActionType actionType;

    public ManualSceneEvent() {
    }

    public ManualSceneEvent(EnumConstants.ActionType actionType) {
        this.actionType = actionType;
    }

    public EnumConstants.ActionType getActionType() {
        return actionType;
    }

    public void setActionType(EnumConstants.ActionType actionType) {
        this.actionType = actionType;
    }
}
