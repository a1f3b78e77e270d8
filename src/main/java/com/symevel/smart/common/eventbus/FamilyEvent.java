/*
 * Event type whose single constructor hands its ActionType to BaseEvent.
 */
package com.symevel.smart.common.eventbus;

import com.symevel.business.constants.EnumConstants;

public class FamilyEvent extends BaseEvent {

    public FamilyEvent(EnumConstants.ActionType actionType){
        super(actionType);
    }

}
