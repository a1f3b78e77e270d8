/*
 * Lombok data holder that pairs an ActionType with a Long value; both start null.
 */
package com.symevel.smart.common.eventbus;

import com.symevel.business.constants.EnumConstants;

import lombok.Data;

@Data
public class MemberEvent {
    private EnumConstants.ActionType actionType;
    private Long data;
}
