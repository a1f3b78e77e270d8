/*
 * Event type that only forwards its ActionType to the BaseEvent constructor.
 */
package com.symevel.smart.common.eventbus;

import com.symevel.business.constants.EnumConstants;

public class DefenceEvent extends BaseEvent {
    public DefenceEvent(EnumConstants.ActionType actionType){
        super(actionType);
    }
}
