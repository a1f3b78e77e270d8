/*
 * Lombok @Data holder pairing a floor's id with its name.
 */
package com.symevel.smart.modules.family.model;

import lombok.Data;

@Data
public class FloorBean {
    /**
     * "floorId":"FISD_8658904d4aa10600",
     * "floorName":"1"
     */

    private String floorId, floorName;
}
