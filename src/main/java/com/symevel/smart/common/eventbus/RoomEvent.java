/*
 * Event type that passes its ActionType straight to the BaseEvent constructor.
 */
package com.symevel.smart.common.eventbus;

import com.symevel.business.constants.EnumConstants;

public class RoomEvent extends BaseEvent {
    public RoomEvent(EnumConstants.ActionType actionType) {
        super(actionType);
    }
}
