/*
 * Serializable unit identifier and name. Lombok generates its accessors.
 */
package com.symevel.smart.modules.family.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class UnitBean implements Serializable {

    private String unitId;
    private String unitName;

}
