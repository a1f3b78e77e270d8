/*
 * Event type that can be built empty or with an ActionType forwarded to BaseEvent.
 */
package com.symevel.smart.common.eventbus;

import com.symevel.business.constants.EnumConstants;

public class TalkEvent extends BaseEvent {
    public TalkEvent(){

    }
    public TalkEvent(EnumConstants.ActionType actionType){
        super(actionType);
    }
}
