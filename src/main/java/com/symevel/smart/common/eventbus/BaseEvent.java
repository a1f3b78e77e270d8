package com.symevel.smart.common.eventbus;

import com.symevel.business.constants.EnumConstants;

import lombok.Data;

/**
 * EventBus event saying what happened (the action) with an optional payload.
 */
@Data
public class BaseEvent {
    private EnumConstants.ActionType action;
    private Object data;

    public BaseEvent() {
    }

    public BaseEvent(EnumConstants.ActionType action) {
        this.action = action;
    }
}
