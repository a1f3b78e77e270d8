package com.symevel.smart.modules.device.model;

import lombok.Data;

/**
 * @Description: 传给设备的属性与值
 */
@Data
public class CommandInfo {

    /**
     * code : onoff
     * value : 1       //1开  0关
     */

    private String code;
    /**
     * Typed as Object so each code can carry its own value type.
     */
    private Object value;
}
