/*
 * Guard summary for one home, produced by HomeModel.getGuardStatus: security type, the alarm,
 * low-power and offline counts, and two device lists. Lombok generates its accessors.
 */
package com.symevel.smart.modules.home.model;

import com.symevel.smart.modules.device.model.RLDevice;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GuardStatusBean implements Serializable {

    private Long homeId;
    private String securityType;
    private int alarmCount;
    private int lowPowerCount;
    private int offlineCount;
    private List<RLDevice> alertDevices;
    private List<RLDevice> securityDevices;
}
