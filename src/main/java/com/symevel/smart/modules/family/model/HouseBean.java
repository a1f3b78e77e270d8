/*
 * Serializable Lombok @Data holder for a house, with every field, ids and status included, kept as
 * a String.
 */
package com.symevel.smart.modules.family.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class HouseBean implements Serializable {

    private String houseId, houseName, fullName, floorId, projectId, homeName;
    private String ohomeId, status, projectAddress, detailInfo, ownerName, phone, projectName;
}
