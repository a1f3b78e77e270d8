/*
 * Device record for syncing, keyed by external device, room and product ids.
 */
package com.symevel.smart.modules.device.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class RLSyncDevice implements Serializable {

    /**
     * The fixed id keeps serialized instances readable across recompiles.
     */
    private static final long serialVersionUID = 6746698581718274148L;

    private String extDeviceId;
    private long   extRoomId;
    private String deviceName;
    private String extProductId;
}
