/*
 * Serializable project record with location fields. Lombok generates its getters, setters, equals,
 * hashCode and toString.
 */
package com.symevel.smart.modules.family.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class ProjectBean implements Serializable {

    private String projectId;
    private String address;
    private String projectName;
    private String organizationId;
    private String province;
    private String city;
    private String area;

}
