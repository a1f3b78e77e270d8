/*
 * Lombok data holder that pairs an integer type with a string payload.
 */
package com.symevel.smart.common.eventbus;

import lombok.Data;

@Data
public class UserDataEvent {
    private int type;

    private String data;
}
