/*
 * Lombok-generated mutable holder that pairs an integer code with a message string.
 */
package com.symevel.smart.common.eventbus;

import lombok.Data;

@Data
public class ErrorEvent {
    private int code;
    private String msg;
}
