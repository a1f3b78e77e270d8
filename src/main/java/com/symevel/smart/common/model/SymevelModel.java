/*
 * Converts raw (code, text) replies from HttpManager and HomeHttpManager into typed beans for
 * OnHttpResultCallBack listeners. Each method sends one request and parses the body only when the
 * code is 200, using BaseResponseAnalyze.parseJson with a Gson TypeToken of BaseResponse around
 * the target type; for any other code the value stays null. A non-null listener always receives
 * the code, the parsed value and the raw string, so it can fall back on the text when parsing
 * yields nothing. getCityList also replaces the stored city table when a list parses.
 */
package com.symevel.smart.common.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.symevel.business.http.bean.BaseResponse;
import com.symevel.business.http.interfaces.OnHttpResponseCallBack;
import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.smart.database.model.CityDaoManager;
import com.symevel.smart.database.table.CityBean;
import com.symevel.smart.http.BaseResponseAnalyze;
import com.symevel.smart.http.HomeHttpManager;
import com.symevel.smart.manager.HttpManager;
import com.symevel.smart.modules.community.model.WeatherBean;
import com.symevel.smart.modules.mine.model.VersionBean;

import java.lang.reflect.Type;
import java.util.List;

public class SymevelModel {

    public void getVersion(final OnHttpResultCallBack<VersionBean> callBack) {

        HttpManager.getInstance().getVersion(new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int resultCode, String result) {
                VersionBean versionBean = null;
                if(resultCode == 200){
                    // The anonymous TypeToken subclass keeps the generic BaseResponse<VersionBean>
                    // type at runtime; the cast to VersionBean relies on parseJson returning the
                    // inner payload rather than the wrapper.
                    Type type = new TypeToken<BaseResponse<VersionBean>>() {
                    }.getType();
                    versionBean = (VersionBean) BaseResponseAnalyze.parseJson(result, type);
                }
                // A null listener is tolerated, so the request can be fired without waiting on its
                // result.
                if(callBack != null){
                    // For any code other than 200, versionBean is null and result is whatever text
                    // the manager passed along.
                    callBack.onResult(resultCode,versionBean,result);
                }
            }
        });
    }

    public void getVersionList(final OnHttpResultCallBack<List<VersionBean>> callBack) {

        HttpManager.getInstance().getVersionList(new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int resultCode, String result) {
                List<VersionBean> list = null;
                if(resultCode == 200){
                    // The list type is captured the same way, so Gson builds VersionBean elements
                    // rather than untyped maps.
                    Type type = new TypeToken<BaseResponse<List<VersionBean>>>(){
                    }.getType();
                    list = (List<VersionBean>)BaseResponseAnalyze.parseJson(result, type);
                }
                if(callBack != null){
                    callBack.onResult(resultCode,list,result);
                }
            }
        });
    }

    public void getCityList(final Context context,final OnHttpResultCallBack<List<CityBean>> callBack) {

        HomeHttpManager.getInstance().getCityList(new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int resultCode, String result) {
                List<CityBean> cityBeanList = null;
                if(resultCode == 200){
                    Type type = new TypeToken<BaseResponse<List<CityBean>>>(){
                    }.getType();
                    cityBeanList = (List<CityBean>) BaseResponseAnalyze.parseJson(result, type);
                    // The table is touched only when a list parses, so a failed or malformed reply
                    // keeps the previous cities, while an empty list clears the table and inserts
                    // nothing.
                    if(cityBeanList != null){
                        // Deleting before inserting makes the stored table match the latest server
                        // list instead of adding duplicates to earlier rows.
                        CityDaoManager.deleteAll(context);
                        CityDaoManager.insertCityList(context,cityBeanList);
                    }
                }
                if(callBack != null){
                    callBack.onResult(resultCode,cityBeanList,result);
                }
            }
        });
    }

    public void getWeather(String cityCode, final OnHttpResultCallBack<WeatherBean> callBack) {

        HomeHttpManager.getInstance().getWeather(cityCode,new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int resultCode, String result) {
                WeatherBean weatherBean = null;
                if(resultCode == 200){
                    Type type = new TypeToken<BaseResponse<WeatherBean>>(){
                    }.getType();
                    // cityCode was forwarded unchanged to HomeHttpManager, and this parse follows
                    // the same rule as the other methods: weatherBean is filled only for code 200.
                    weatherBean = (WeatherBean) BaseResponseAnalyze.parseJson(result, type);
                }
                if(callBack != null){
                    callBack.onResult(resultCode,weatherBean,result);
                }
            }
        });
    }
}
