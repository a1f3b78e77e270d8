/*
 * Defines the presenter and view pair for the community screen. The presenter is asked to load the
 * home's service list and the weather, either by default or for a given city code. The view
 * receives the services or a WeatherBean, sets up the banner and common functions, and is also
 * told through withoutFamily and withoutWeather.
 */
package com.symevel.smart.modules.community.contract;

import com.symevel.smart.base.BaseContract;
import com.symevel.smart.modules.community.model.WeatherBean;
import com.symevel.smart.modules.service.model.ParkService;

import java.util.List;

public interface CommunityContract {

    interface Presenter extends BaseContract.BasePresenter {
        /**
         * 获取当前住户家庭里面可以操作的服务列表
         */
        void getParkServiceList();

        /**
         * 获取天气状况
         */
        void getWeather();

        /**
         * 获取某个城市的天气
         */
        void getWeather(String code);
    }

    interface View extends BaseContract.BaseView {
        /**
         * 返回当前家庭可以操作的服务列表
         *
         * @param datas
         */
        void getParkServiceList(List<ParkService> datas);

        /**
         * 初始化图片轮播
         */
        void initBanner();

        /**
         * 初始化常见业务功能
         */
        void initCommandFunctions();

        void getWeather(WeatherBean bean);

        void withoutFamily();

        void withoutWeather();
    }
}
