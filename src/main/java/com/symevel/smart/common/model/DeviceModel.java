/*
 * Turns device HTTP calls into typed results. Each method passes its arguments to the
 * DeviceHttpManager singleton together with an anonymous OnHttpResponseCallBack, and the result
 * reaches the caller only through that callback, never as a return value. Query methods parse the
 * JSON only when the code is 200, using a Gson TypeToken for a BaseResponse of the expected type,
 * and pass null as the result otherwise. Command methods hand the raw code and JSON to
 * BaseResponseAnalyze.parseStringResult instead. The class keeps no state, so calls do not depend
 * on each other or on their order.
 */
package com.symevel.smart.common.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.symevel.business.http.bean.BaseResponse;
import com.symevel.business.http.interfaces.OnHttpResponseCallBack;
import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.smart.database.table.Device;
import com.symevel.smart.database.table.FieldBean;
import com.symevel.smart.http.BaseResponseAnalyze;
import com.symevel.smart.http.DeviceHttpManager;
import com.symevel.smart.modules.device.model.DeviceInfoBean;

import java.lang.reflect.Type;
import java.util.List;

public class DeviceModel {

    /**
     * 获取某空间设备列表
     *
     * @param context    上下文
     * @param familyId   家庭id
     * @param roomId     房间id
     * @param callBack   请求回调
     */
    public void queryDeviceList(Context context, Long familyId, Long roomId, OnHttpResultCallBack<List<Device>> callBack) {
        DeviceHttpManager.getInstance().queryDeviceList(familyId, roomId, "", new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String json) {
                // Stays null for any code other than 200, so the callback then gets null along
                // with that code; for example, code 500 leads to onResult(500, null, json).
                List<Device> deviceList = null;
                if(200 == code){
                    // The anonymous TypeToken subclass keeps the full generic type
                    // BaseResponse<List<Device>>, which erasure would otherwise lose, so Gson can
                    // build Device objects rather than untyped maps.
                    Type type = new TypeToken<BaseResponse<List<Device>>>(){}.getType();
                    // The Type describes the BaseResponse wrapper while the result is stored as
                    // List<Device>, so parseJson hands back the payload inside the wrapper.
                    deviceList = BaseResponseAnalyze.parseJson(json,type);
                }
                // A null callback is accepted; in that case the response is parsed and then
                // dropped.
                if (callBack != null) {
                    // The raw json is passed even when the code is not 200, so callers can still
                    // read the error body.
                    callBack.onResult(code, deviceList, json);
                }
            }
        });
    }

    /**
     * 获取设备
     * @param deviceId      设备id
     * @param callBack      请求回调
     */
    public void queryDevice(String deviceId, OnHttpResultCallBack<Device> callBack) {
        DeviceHttpManager.getInstance().queryDeviceDetail(deviceId, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String json) {
                // Same pattern as queryDeviceList but for a single Device; any code other than 200
                // yields a null device.
                Device device = null;
                if(200 == code){
                    Type type = new TypeToken<BaseResponse<Device>>(){}.getType();
                    device = BaseResponseAnalyze.parseJson(json,type);
                }
                if (callBack != null) {
                    callBack.onResult(code, device, json);
                }
            }
        });
    }

    /**
     * 删除设备
     * @param deviceId      设备唯一编码
     * @param callBack      请求回调
     */
    public void unbindDevice(String deviceId,OnHttpResultCallBack<String> callBack){
        DeviceHttpManager.getInstance().unBindDevice(deviceId, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String json) {
                // Checking the code, parsing the body and invoking callBack, including any null
                // handling, are all left to parseStringResult; every command method below
                // delegates the same way.
                BaseResponseAnalyze.parseStringResult(code,json,callBack);
            }
        });
    }

    /**
     * 修改设备名称
     * @param deviceId      设备唯一编码
     * @param deviceName    设备名称
     * @param callBack      请求回调
     */
    public void modifyDeviceName(String deviceId,String deviceName,OnHttpResultCallBack<String> callBack){
        DeviceHttpManager.getInstance().modifyDeviceName(deviceId, deviceName, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String json) {
                BaseResponseAnalyze.parseStringResult(code,json,callBack);
            }
        });
    }

    /**
     * 设备移动到其它空间
     * @param fromRoomId    旧空间id
     * @param toRoomId      新空间id
     * @param deviceIds     设备id
     * @param callBack      请求回调
     */
    public void deviceMoveRoom(long fromRoomId, long toRoomId, List<String> deviceIds,OnHttpResultCallBack<String> callBack){
        // fromRoomId and toRoomId are primitive longs, so unlike the Long ids elsewhere they
        // cannot be null; all listed device ids go in one request.
        DeviceHttpManager.getInstance().deviceMoveRoom(fromRoomId, toRoomId, deviceIds, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String json) {
                BaseResponseAnalyze.parseStringResult(code,json,callBack);
            }
        });
    }

    /**
     * 控制设备
     * @param deviceId      设备id
     * @param moduleId      模块id
     * @param name          属性字段
     * @param value         属性值
     * @param callBack      请求回调
     */
    public void controlDevice(String deviceId, String moduleId, String name, Object value,OnHttpResultCallBack<String> callBack){
        // value is typed as Object so one method can send any property type; each call carries one
        // name and value pair for one module of one device.
        DeviceHttpManager.getInstance().controlDevice(deviceId, moduleId, name, value, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String json) {
                BaseResponseAnalyze.parseStringResult(code,json,callBack);
            }
        });
    }

    /**
     * 获取设备详情
     * @param deviceId      设备id
     * @param callBack      请求回调
     */
    public void queryDeviceDetail(String deviceId,OnHttpResultCallBack<List<FieldBean>> callBack){
        // This calls queryDeviceStatus and yields a list of FieldBean entries rather than a Device
        // object.
        DeviceHttpManager.getInstance().queryDeviceStatus(deviceId, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String json) {
                // Null unless the code is 200, and passed on as null in that case.
                List<FieldBean> result = null;
                if(200 == code){
                    Type type = new TypeToken<BaseResponse<List<FieldBean>>>(){}.getType();
                    result = BaseResponseAnalyze.parseJson(json,type);
                }
                if (callBack != null) {
                    callBack.onResult(code, result, json);
                }
            }
        });
    }

    /**
     * 添加nb设备
     * @param familyId      家庭id
     * @param roomId        房间id
     * @param deviceId      设备id
     * @param callBack      请求回调
     */
    public void addNBDevice(Long familyId, Long roomId,String deviceId, OnHttpResultCallBack<String> callBack){
        DeviceHttpManager.getInstance().addNBDevice(familyId,roomId,deviceId, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int result, String json) {
                // The response code arrives in a parameter named result here, but it is handled
                // exactly like code in the other methods.
                BaseResponseAnalyze.parseStringResult(result,json,callBack);
            }
        });
    }

    /**
     * 绑定中控到空间
     * @param familyId      家庭id
     * @param roomId        房间id
     * @param deviceId      设备id
     * @param callBack      请求回调
     */
    public void bindCentralScreen(Long familyId, Long roomId,String deviceId, OnHttpResultCallBack<String> callBack){
        DeviceHttpManager.getInstance().bindCentralScreen(familyId,roomId,deviceId, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int result, String json) {
                BaseResponseAnalyze.parseStringResult(result,json,callBack);
            }
        });
    }

    /**
     * 设备升级
     * @param deviceId      设备唯一编码
     * @param fcList        要升级的版本
     * @param callBack      请求回调
     */
    public void upgradeDevice(String deviceId,String fcList,OnHttpResultCallBack<String> callBack){
        DeviceHttpManager.getInstance().upgradeDeviceVersion(deviceId, fcList, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String json) {
                BaseResponseAnalyze.parseStringResult(code,json,callBack);
            }
        });
    }

    /**
     * 获取中控的更新版本列表
     * @param deviceId      中控设备的id
     * @param callBack      请求回调
     */
    public void getDeviceUpgradeVersion(String deviceId,OnHttpResultCallBack<DeviceInfoBean> callBack){
        // Parses into the same DeviceInfoBean type as getNBDeviceInfo, but through the
        // getDeviceUpgradeVersion request.
        DeviceHttpManager.getInstance().getDeviceUpgradeVersion(deviceId, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String json) {
                // Null for any code other than 200, for example when the request fails.
                DeviceInfoBean deviceInfoBean = null;
                if(200 == code){
                    Type type = new TypeToken<BaseResponse<DeviceInfoBean>>(){}.getType();
                    deviceInfoBean = BaseResponseAnalyze.parseJson(json,type);
                }
                if (callBack != null) {
                    callBack.onResult(code, deviceInfoBean, json);
                }
            }
        });
    }

    /**
     * 获取NB设备详情
     *
     * @param deviceId 设备ID
     * @param callBack 请求回调
     */
    public void getNBDeviceInfo(String deviceId, OnHttpResultCallBack<DeviceInfoBean> callBack) {
        DeviceHttpManager.getInstance().getNBDeviceInfo(deviceId, new OnHttpResponseCallBack() {
            @Override
            public void onResponse(int code, String json) {
                // Same parsing rule as getDeviceUpgradeVersion: only a 200 code produces a
                // DeviceInfoBean, and the raw json is passed on in every case.
                DeviceInfoBean deviceInfoBean = null;
                if (200 == code) {
                    Type type = new TypeToken<BaseResponse<DeviceInfoBean>>() {
                    }.getType();
                    deviceInfoBean = BaseResponseAnalyze.parseJson(json, type);
                }
                if (callBack != null) {
                    callBack.onResult(code, deviceInfoBean, json);
                }
            }
        });
    }
}
