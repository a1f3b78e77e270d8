package com.symevel.smart.modules.family.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;

/**
 * One letter group of assets/city.json ({"letter": "A", "data": [{"t": name, "lat", "lng"}]}):
 * a header row (type 0) of the city list and an entry of the index bar.
 */
@Getter
public class CityBean extends BaseIndexPinyinBean implements MultiItemEntity {
    private String letter;
    private List<City> data;

    @Override
    public String getTarget() {
        return letter;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * A city row (type 1). It is passed back to the caller as a Serializable extra.
     */
    @Getter
    public static class City implements MultiItemEntity, Serializable {
        private String t;
        private String lat;
        private String lng;

        @Override
        public int getItemType() {
            return 1;
        }
    }
}
