/*
 * Event object that carries one ActionType in its own field, getter and setter instead of
 * extending BaseEvent. It can be created empty and filled in later.
 */
package com.symevel.smart.common.eventbus;

import com.symevel.business.constants.EnumConstants;

public class AutoSceneEvent {
    private EnumConstants.ActionType actionType;
    public AutoSceneEvent(){

    }
    public AutoSceneEvent(EnumConstants.ActionType actionType){
        this.actionType=actionType;
    }

    public EnumConstants.ActionType getActionType() {
        return actionType;
    }

    public void setActionType(EnumConstants.ActionType actionType) {
        this.actionType = actionType;
    }
}
