package com.symevel.smart.database.table;

import lombok.Getter;
import lombok.Setter;

/** A weather city as /weather/city lists it; stored in table CITY_BEAN. */
@Getter
@Setter
public class CityBean {

    /** Local key; the cloud never sends it. */
    private Long id;
    private String cityId;
    private String province;
    private String city;
    private String area;
}
