/*
 * Serializable, all-string record of a device with its room, battery reading, status and time, and
 * Lombok-generated accessors, equals and hashCode.
 */
package com.symevel.smart.modules.device.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class RLDevice implements Serializable {

    public static final String HiVisionCamera = "海康摄像头";

    private String deviceId;
    private String deviceName;
    private String roomName;

    private String deviceSerial;
    private String validateCode;

    private String deviceType;
    private String productCode;
    /**
     * The battery percentage is kept as text, not as a number.
     */
    private String batteryPercentage;

    private String content;

    private String status;
    private String time;
}
