/*
 * Generic event that is tagged by one EventType and carries a payload of any type.
 */
package com.symevel.smart.common.eventbus;

import lombok.Data;

@Data
public class PushEvent<T> {

    private EventType eventType;
    private T data;

    /**
     * As the only explicit constructor, this stops Lombok from adding a no-argument one, so data
     * has to be set afterwards through the setter.
     */
    public PushEvent(EventType eventType) {
        this.eventType = eventType;
    }

    public enum EventType {
        FamilyEvent,
        MemberEvent,
        FamilyDeleteEvent,
        PushTokenEvent;
    }
}
