package com.symevel.smart.common.eventbus;

import com.symevel.business.constants.EnumConstants;

/**
 * A change to the device list; getDeviceId names the device concerned, null when not given.
 */
public class DeviceEvent extends BaseEvent {
    private String deviceId;

    public DeviceEvent() {
    }

    public DeviceEvent(EnumConstants.ActionType action) {
        super(action);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
