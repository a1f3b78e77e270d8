/*
 * Lombok @Data holder for a building's id and name that implements Serializable.
 */
package com.symevel.smart.modules.family.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class BuildingBean implements Serializable {
    /**
    "buildingId":"FISD_0ff5700547cc0600",
    "buildingName":"A"
     */
    private String buildingId, buildingName;
}
