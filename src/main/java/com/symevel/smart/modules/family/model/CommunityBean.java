/*
 * Lombok @Data tree running from province to cities to communities. Each community carries lon/lat
 * coordinates, a geoName and a cityId.
 */
package com.symevel.smart.modules.family.model;

import java.util.ArrayList;

import lombok.Data;

@Data
public class CommunityBean {
    private String provinceName;
    private ArrayList<City> cities;

    @Data
    public static class City {
        private String cityName;
        private ArrayList<Community> communities;
    }

    @Data
    public static class Community {
        private String communityName;
        private double lon, lat;
        private String geoName, cityId;
    }

}
