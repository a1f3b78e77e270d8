/*
 * A Lombok @Data holder for the city, time and vehNumber strings of a vehicle restriction result.
 */
package com.symevel.smart.modules.community.model;

import lombok.Data;

/**
 * <p>描述：车辆限行结果封装类</p>
 */
@Data
public class CarLimitBean {

    private String city;
    private String time;
    private String vehNumber;

}
