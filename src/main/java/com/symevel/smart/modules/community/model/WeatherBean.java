/*
 * A Lombok @Data holder for one weather reading in which every field is a String, so numeric
 * values such as temperature, AQI and pressure arrive as text and any parsing is left to the
 * caller.
 */
package com.symevel.smart.modules.community.model;

import lombok.Data;

/**
 * <p>描述：天气数据封装类</p>
 */
@Data
public class WeatherBean {

    private String temp;
    private String o3;
    private String windLevel;
    private String pm10;
    private String uvi;
    private String pressure;
    private String windDir;
    private String co;
    private String tips;
    private String no2;
    private String realFeel;
    private String condition;
    private String pm25;
    private String so2;
    private String aqi;
    private String humidity;
    private String windSpeed;

}
