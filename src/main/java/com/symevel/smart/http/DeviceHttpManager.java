/*
 * Builds the app's device, scene and central-screen requests and posts them to the server. Each
 * method takes a SymevelRequest from UserManager, fills a new map with that endpoint's fields and
 * attaches it with setParams. Most methods then serialise the request with GsonUtils and post the
 * JSON string to a fixed path through OkHttpUtils. deviceMoveRoom and bindCentralScreen instead
 * hand the request object and an extra path argument to another postJson overload. Replies go
 * straight to the caller's OnHttpResponseCallBack, and no state is kept apart from the singleton.
 */
package com.symevel.smart.http;

import com.symevel.business.http.interfaces.OnHttpResponseCallBack;
import com.symevel.business.utils.GsonUtils;
import com.symevel.smart.common.model.OkHttpUtils;
import com.symevel.smart.manager.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备相关网络请求
 */
public class DeviceHttpManager {


    /**
     * Holds the single instance, created on first use by getInstance.
     */
    private static DeviceHttpManager instance;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists. The
     * inner test, run while holding the class lock, stops two threads that both saw null from each
     * creating an instance.
     */
    public static DeviceHttpManager getInstance() {
        if (instance == null) {
            synchronized (DeviceHttpManager.class) {
                if (instance == null) {
                    instance = new DeviceHttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private DeviceHttpManager() {

    }

    //获取设备列表
    public void queryDeviceList(Long homeId, Long roomId, String producIds, OnHttpResponseCallBack onHttpResponseCallBack) {
        // Every request wraps its own params map in the SymevelRequest from UserManager and is
        // then serialised to JSON. The map keys are the field names posted to the server.
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        // userId is read from UserManager rather than passed in. The caller's producIds string is
        // posted unchanged under the singular key productId.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().getUserId());
        params.put("productId", producIds);
        params.put("roomId", roomId);
        params.put("homeId", homeId);
        symevelRequest.setParams(params);
        String param = GsonUtils.toJsonString(symevelRequest);
        OkHttpUtils.getInstance().postJson("/device/list", param, onHttpResponseCallBack);
    }



    //获取设备详情
    public void queryDeviceDetail(String deviceId, OnHttpResponseCallBack onHttpResponseCallBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> params = new HashMap<>();
        // deviceId is put into the map after it is attached. The body has only deviceId, the same
        // as queryDeviceStatus, but it goes to /device/singleDetails instead of /device/details.
        symevelRequest.setParams(params);
        params.put("deviceId", deviceId);
        String param = GsonUtils.toJsonString(symevelRequest);
        OkHttpUtils.getInstance().postJson("/device/singleDetails", param, onHttpResponseCallBack);
    }

    //解绑设备
    public void unBindDevice(String deviceId, OnHttpResponseCallBack onHttpResponseCallBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        Map<String, Object> params = new HashMap<>();
        // Only the device id is sent. The session fields come from the SymevelRequest itself.
        params.put("deviceId", deviceId);
        symevelRequest.setParams(params);
        String param = GsonUtils.toJsonString(symevelRequest);
        OkHttpUtils.getInstance().postJson("/device/unbindData", param, onHttpResponseCallBack);
    }

    //修改设备别名
    public void modifyDeviceName(String deviceId, String name, OnHttpResponseCallBack onHttpResponseCallBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", deviceId);
        // The new alias is sent under the key deviceName, not name.
        map.put("deviceName", name);
        symevelRequest.setParams(map);
        String param = GsonUtils.toJsonString(symevelRequest);
        OkHttpUtils.getInstance().postJson("/device/rename", param, onHttpResponseCallBack);
    }

    //获取设备状态
    public void queryDeviceStatus(String deviceId, OnHttpResponseCallBack onHttpResponseCallBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", deviceId);
        symevelRequest.setParams(map);
        String param = GsonUtils.toJsonString(symevelRequest);
        OkHttpUtils.getInstance().postJson("/device/details", param, onHttpResponseCallBack);
    }

    //控制设备
    public void controlDevice(String deviceId, String name, String type, Object value, OnHttpResponseCallBack onHttpResponseCallBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", deviceId);
        map.put("name", name);
        // value is typed Object, so a number, boolean or string passed in is written by Gson with
        // its own JSON type. name and type are posted exactly as the caller gives them.
        map.put("value", value);
        map.put("type", type);
        symevelRequest.setParams(map);
        String param = GsonUtils.toJsonString(symevelRequest);
        OkHttpUtils.getInstance().postJson("/device/control", param, onHttpResponseCallBack);
    }


    //设备移房间
    public void deviceMoveRoom(long homeId, long roomId, List<String> deviceIds, OnHttpResponseCallBack onHttpResponseCallBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        Map<String, Object> map = new HashMap<>();
        // homeId and roomId are primitive longs here, unlike the boxed Long parameters elsewhere,
        // so they can't be null.
        map.put("homeId", homeId);
        map.put("roomId", roomId);
        // The list of device ids is serialised as a JSON array under the key devices.
        map.put("devices", deviceIds);
        symevelRequest.setParams(map);
        // No JSON string is built here: the request object and the extra argument "v3" go to the
        // other postJson overload, which does the serialising.
        OkHttpUtils.getInstance().postJson("/device/position", "v3", symevelRequest, onHttpResponseCallBack);
    }


    //解绑设备场景
    public void unbindDeviceScene(String deviceId, String sceneId, String sceneCode, OnHttpResponseCallBack onHttpResponseCallBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        Map<String, Object> map = new HashMap<>();
        // The three identifiers from the caller are posted to a scene path rather than a device
        // path.
        map.put("deviceId", deviceId);
        map.put("sceneId", sceneId);
        map.put("sceneCode", sceneCode);
        symevelRequest.setParams(map);
        String param = GsonUtils.toJsonString(symevelRequest);
        OkHttpUtils.getInstance().postJson("/scene/manual/unbind", param, onHttpResponseCallBack);
    }

    //获取虚拟设备列表
    public void getVirtualDeviceList(String deviceId, OnHttpResponseCallBack onHttpResponseCallBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> params = new HashMap<>();
        // The body carries only the device whose virtual device list is requested.
        params.put("deviceId", deviceId);
        symevelRequest.setParams(params);
        String param = GsonUtils.toJsonString(symevelRequest);
        OkHttpUtils.getInstance().postJson("/device/fictitiousList", param, onHttpResponseCallBack);
    }


    //新增NB设备
    public void addNBDevice(Long homeId, Long roomId, String qrcode, OnHttpResponseCallBack onHttpResponseCallBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        String userId = UserManager.getInstance().getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("roomId", roomId);
        map.put("homeId", homeId);
        // The scanned qrcode string is sent with the current user and the target home and room.
        // The user id again comes from UserManager.
        map.put("qrcode", qrcode);
        symevelRequest.setParams(map);
        String param = GsonUtils.toJsonString(symevelRequest);
        OkHttpUtils.getInstance().postJson("/central/nbDevice/add", param, onHttpResponseCallBack);
    }

    /**
     * Sends the same user, home and room fields as addNBDevice, with bindToken in place of qrcode.
     * Like deviceMoveRoom, it uses the object overload, here with the extra argument "/v2".
     */
    public void bindCentralScreen(Long homeId, Long roomId, String bindToken, OnHttpResponseCallBack onHttpResponseCallBack){
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        String userId = UserManager.getInstance().getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("roomId", roomId);
        map.put("homeId", homeId);
        map.put("bindToken", bindToken);
        symevelRequest.setParams(map);
        OkHttpUtils.getInstance().postJson("/central/add", "/v2", symevelRequest, onHttpResponseCallBack);
    }

    public void updateCentralScreenVoiceStatus(String sceneId, String status, OnHttpResponseCallBack onHttpResponseCallBack){
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        String userId = UserManager.getInstance().getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("sceneId", sceneId);
        // status is sent as a String with the sceneId and the current user's id, and the call
        // posts to /central/status.
        map.put("status", status);
        symevelRequest.setParams(map);
        String param = GsonUtils.toJsonString(symevelRequest);
        OkHttpUtils.getInstance().postJson("/central/status", param, onHttpResponseCallBack);
    }

    //开锁
    public void openDoor(String deviceId, String pwd, OnHttpResponseCallBack onHttpResponseCallBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", deviceId);
        // The caller's pwd goes into the JSON body under the key password exactly as given.
        map.put("password", pwd);
        symevelRequest.setParams(map);
        String param = GsonUtils.toJsonString(symevelRequest);
        OkHttpUtils.getInstance().postJson("/doorlock/openDoor", param, onHttpResponseCallBack);
    }

    //获取设备升级版本信息
    public void getDeviceUpgradeVersion(String deviceId, OnHttpResponseCallBack onHttpResponseCallBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", deviceId);
        symevelRequest.setParams(map);
        String param = GsonUtils.toJsonString(symevelRequest);
        // Same deviceId-only body as queryDeviceStatus and getNBDeviceInfo; only the path differs.
        OkHttpUtils.getInstance().postJson("/device/upgrade", param, onHttpResponseCallBack);
    }

    //升级设备版本
    public void upgradeDeviceVersion(String deviceId, String moduleType, OnHttpResponseCallBack onHttpResponseCallBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", deviceId);
        // upgradeDeviceVersion adds moduleType to the deviceId and posts to /device/confirm.
        map.put("moduleType", moduleType);
        symevelRequest.setParams(map);
        String param = GsonUtils.toJsonString(symevelRequest);
        OkHttpUtils.getInstance().postJson("/device/confirm", param, onHttpResponseCallBack);
    }

    //获取设备信息
    public void getNBDeviceInfo(String deviceId, OnHttpResponseCallBack onHttpResponseCallBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", deviceId);
        symevelRequest.setParams(map);
        String param = GsonUtils.toJsonString(symevelRequest);
        // Posts the same single-field body to /device/nb/meta.
        OkHttpUtils.getInstance().postJson("/device/nb/meta", param, onHttpResponseCallBack);
    }

}
