/*
 * Builds and posts the app's home, member, room, scene and weather requests to the backend. A
 * request method takes the current request envelope from UserManager, sets a fresh parameter map
 * on it, fills the map with its arguments, and hands it to OkHttpUtils with an endpoint path and
 * the caller's callback. Two posting styles appear: most calls pass the envelope object together
 * with a "v3" argument, while the environment, defence and scene calls first turn the envelope
 * into a JSON string with GsonUtils and post that string. Beyond its lazily created singleton the
 * class keeps no state, so its calls need no particular order.
 */
package com.symevel.smart.http;

import com.symevel.business.http.interfaces.OnHttpResponseCallBack;
import com.symevel.business.utils.GsonUtils;
import com.symevel.smart.common.model.OkHttpUtils;
import com.symevel.smart.database.table.Room;
import com.symevel.smart.manager.UserManager;
import com.symevel.smart.modules.device.model.RLSyncDevice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeHttpManager {
    /**
     * Single shared instance, created on the first getInstance call and kept afterwards.
     */
    private static HomeHttpManager instance;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private HomeHttpManager() {

    }

    /**
     * The outer null test skips the lock once the instance exists. The inner test, repeated under
     * the class lock, stops two threads that both passed the outer test from each building their
     * own instance.
     */
    public static HomeHttpManager getInstance() {
        if (instance == null) {
            // 双重校验
            synchronized (HomeHttpManager.class) {
                if (instance == null) {
                    instance = new HomeHttpManager();
                }
            }
        }

        return instance;
    }

    /**
     * Asks for the home list; the user id comes from UserManager at call time rather than from the
     * caller.
     */
    public void getFamilyList(OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("userId", UserManager.getInstance().getUserId());
        // setParams replaces whatever params the envelope held before, so the body carries only
        // the keys put into this map.
        symevelRequest.setParams(paramsMap);
        OkHttpUtils.getInstance().postJson("/home/list", "v3", symevelRequest, callBack);
    }

    /**
     * Posts the devices to bind for a home; the home id goes under the key "extHomeId", not
     * "homeId" as in the other home calls.
     */
    public void syncHomeDeviceList(Long homeId, List<RLSyncDevice> bindDevices, OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("extHomeId", homeId);
        paramsMap.put("bindDevices", bindDevices);
        symevelRequest.setParams(paramsMap);
        OkHttpUtils.getInstance().postJson("/device/list", "v3", symevelRequest, callBack);
    }

    /**
     * Creates a home from its name, coordinates, place names, initial room names and city id; lon
     * and lat are boxed to Double when put into the map and go out as numbers.
     */
    public void createHome(String homeName, double lon, double lat, String geoName, String communityName, List<String> rooms, String cityId, OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();

        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        // The map is set on the envelope before it is filled. This works because the Lombok setter
        // stores the map reference itself, so the puts below still reach the request that is
        // posted.
        symevelRequest.setParams(paramsMap);
        paramsMap.put("homeName", homeName);
        paramsMap.put("lon", lon);
        paramsMap.put("lat", lat);
        paramsMap.put("geoName", geoName);
        paramsMap.put("communityName", communityName);
        paramsMap.put("rooms", rooms);
        paramsMap.put("cityId", cityId);

        OkHttpUtils.getInstance().postJson("/home/create", "v3", symevelRequest, callBack);
    }

    /**
     * Deletes a home by id; homeId is a Long and is put into the map as given, null included.
     */
    public void deleteHome(Long homeId, OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();

        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        symevelRequest.setParams(paramsMap);
        paramsMap.put("homeId", homeId);

        OkHttpUtils.getInstance().postJson("/home/delete", "v3", symevelRequest, callBack);
    }

    /**
     * Hands a home to another user identified by phone number; the phone is sent under
     * "receiveUser", the same key transferHomeOwner uses for the receiving user.
     */
    public void transferHome(long homeId, String phone, OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> params = new HashMap<>();
        params.put("homeId", homeId);
        params.put("receiveUser", phone);
        symevelRequest.setParams(params);

        OkHttpUtils.getInstance().postJson("/home/transfer", "v3", symevelRequest, callBack);
    }

    /**
     * Posts transferUser and receiveUser to the member admin grant path, unlike transferHome,
     * which posts only the receiver to the home transfer path.
     */
    public void transferHomeOwner(long homeId, String transferUser, String receiveUser , OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> params = new HashMap<>();
        params.put("homeId", homeId);
        params.put("transferUser", transferUser);
        params.put("receiveUser", receiveUser);
        symevelRequest.setParams(params);

        OkHttpUtils.getInstance().postJson("/member/grant/admin", "v3", symevelRequest, callBack);
    }

    public void updateHome(long homeId, String homeName, OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        symevelRequest.setParams(paramsMap);
        // The id is turned into text here while the other calls send it as a number, so homeId 42
        // goes out as the string "42" rather than 42.
        paramsMap.put("homeId", String.valueOf(homeId));
        paramsMap.put("homeName", homeName);
        OkHttpUtils.getInstance().postJson("/home/rename", "v3", symevelRequest, callBack);
    }

    /**
     * Re-locates a home; the location keys match createHome's, with homeId added and homeName and
     * rooms left out.
     */
    public void updateHomeLocation(long homeId, double lon, double lat, String geoName, String communityName, String cityId, OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        symevelRequest.setParams(paramsMap);
        paramsMap.put("homeId", homeId);
        paramsMap.put("lon", lon);
        paramsMap.put("lat", lat);
        paramsMap.put("geoName", geoName);
        paramsMap.put("communityName", communityName);
        paramsMap.put("cityId", cityId);
        OkHttpUtils.getInstance().postJson("/home/locate", "v3", symevelRequest, callBack);

    }

    /**
     * Lists the members of one home.
     */
    public void getMemberList(long homeId, OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        symevelRequest.setParams(paramsMap);
        paramsMap.put("homeId", homeId);
        OkHttpUtils.getInstance().postJson("/member/list", "v3", symevelRequest, callBack);

    }

    /**
     * Posts an empty parameter map, so the body carries nothing beyond the envelope's v and token
     * fields.
     */
    public void getCommunityList(OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> paramsMap = new HashMap<>();
        symevelRequest.setParams(paramsMap);
        OkHttpUtils.getInstance().postJson("/home/community", "v3", symevelRequest, callBack);
    }

    /**
     * Invites a user into a home by phone with a role; content is forwarded as given.
     */
    public void inviteMember(long homeId, String phone, String roleType, String content, OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        symevelRequest.setParams(paramsMap);
        paramsMap.put("homeId", homeId);
        paramsMap.put("phone", phone);
        paramsMap.put("roleType", roleType);
        paramsMap.put("content", content);
        OkHttpUtils.getInstance().postJson("/member/invite", "v3", symevelRequest, callBack);

    }

    /**
     * Removes the member with userId from the home, forwarding content as given.
     */
    public void deleteMember(long homeId, String userId, String content, OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        symevelRequest.setParams(paramsMap);
        paramsMap.put("homeId", homeId);
        paramsMap.put("userId", userId);
        paramsMap.put("content", content);
        OkHttpUtils.getInstance().postJson("/member/remove", "v3", symevelRequest, callBack);

    }

    /**
     * Changes a member's role in a home through the member grant path.
     */
    public void updateMemberRole(long homeId, String userId, String roleType, OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        symevelRequest.setParams(paramsMap);
        paramsMap.put("homeId", homeId);
        paramsMap.put("userId", userId);
        paramsMap.put("roleType", roleType);
        OkHttpUtils.getInstance().postJson("/member/grant", "v3", symevelRequest, callBack);

    }

    public void quitHome(long homeId, String admin, OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        symevelRequest.setParams(paramsMap);
        paramsMap.put("homeId", homeId);
        // The admin argument is sent under the key "userId", so the body carries it as the user id
        // of the quit request.
        paramsMap.put("userId", admin);
        OkHttpUtils.getInstance().postJson("/member/quit", "v3", symevelRequest, callBack);

    }

    /**
     * Asks to join a home by phone, forwarding content as given.
     */
    public void joinHome(long homeId, String phone, String content, OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        symevelRequest.setParams(paramsMap);
        paramsMap.put("homeId", homeId);
        paramsMap.put("phone", phone);
        paramsMap.put("content", content);
        OkHttpUtils.getInstance().postJson("/member/join", "v3", symevelRequest, callBack);

    }

    /**
     * Posts an invitation reply for homeId carrying the inviting phone, the role, a status string
     * and content, all passed as given.
     */
    public void acceptHome(long homeId, String invitePhone, String roleType, String status, String content, OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        symevelRequest.setParams(paramsMap);
        paramsMap.put("homeId", homeId);
        paramsMap.put("invitePhone", invitePhone);
        paramsMap.put("roleType", roleType);//邀请时的类型
        paramsMap.put("status", status);
        paramsMap.put("content", content);
        OkHttpUtils.getInstance().postJson("/member/accept", "v3", symevelRequest, callBack);

    }

    /**
     * Here the map is filled before setParams; the posted body is the same as filling it
     * afterwards, because the envelope keeps the map reference.
     */
    public void getRoomList(Long homeId, OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("homeId", homeId);
        symevelRequest.setParams(paramsMap);
        OkHttpUtils.getInstance().postJson("/room/list", "v3", symevelRequest, callBack);

    }

    /**
     * Creates one room named roomName in the home.
     */
    public void addRoom(Long homeId, String roomName, OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        symevelRequest.setParams(paramsMap);
        paramsMap.put("homeId", homeId);
        paramsMap.put("roomName", roomName);
        OkHttpUtils.getInstance().postJson("/room/create", "v3", symevelRequest, callBack);

    }

    /**
     * Deletes one room by its id.
     */
    public void deleteRoom(Long roomId, OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("roomId", roomId);
        symevelRequest.setParams(paramsMap);
        OkHttpUtils.getInstance().postJson("/room/delete", "v3", symevelRequest, callBack);

    }

    /**
     * Renames a room, keyed by roomId as in deleteRoom.
     */
    public void updateRoom(Long roomId, String roomName, OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        symevelRequest.setParams(paramsMap);
        paramsMap.put("roomId", roomId);
        paramsMap.put("roomName", roomName);
        OkHttpUtils.getInstance().postJson("/room/rename", "v3", symevelRequest, callBack);

    }

    /**
     * Posts the whole room list under "rooms"; the order of roomList is the order the request
     * carries.
     */
    public void setRoomOrder(List<Room> roomList, OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        symevelRequest.setParams(paramsMap);
        paramsMap.put("rooms", roomList);
        OkHttpUtils.getInstance().postJson("/room/orders", "v3", symevelRequest, callBack);

    }

    /**
     * Uses the string overload of postJson: the envelope, params included, is turned into JSON by
     * GsonUtils, and no "v3" argument is passed.
     */
    public void getEnvironmentValues(Long homeId, OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> smartRequestParams = new HashMap<String, Object>();
        symevelRequest.setParams(smartRequestParams);
        smartRequestParams.put("homeId", homeId);
        // Serialization happens at this point, so any key must be in the map before this line; a
        // put after it would not appear in the posted string.
        String data = GsonUtils.toJsonString(symevelRequest);
        OkHttpUtils.getInstance().postJson("/home/weather/details", data, callBack);
    }

    /**
     * Same shape as getEnvironmentValues, posting to the weather list path instead of the details
     * path.
     */
    public void getEnvironmentDevices(Long homeId, OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> smartRequestParams = new HashMap<String, Object>();
        symevelRequest.setParams(smartRequestParams);
        smartRequestParams.put("homeId", homeId);
        String data = GsonUtils.toJsonString(symevelRequest);
        OkHttpUtils.getInstance().postJson("/home/weather/list", data, callBack);
    }

    /**
     * Same string-posting shape with only homeId, sent to the security list path.
     */
    public void getDefenceStatus(Long homeId, OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> smartRequestParams = new HashMap<String, Object>();
        symevelRequest.setParams(smartRequestParams);
        smartRequestParams.put("homeId", homeId);
        String data = GsonUtils.toJsonString(symevelRequest);
        OkHttpUtils.getInstance().postJson("/home/security/list", data, callBack);
    }

    public void getCommunityServiceList(String userId, Long homeId, OnHttpResponseCallBack callBack) {
    }

    /**
     * Lists manual scenes for a user in a home; both ids come from the caller, unlike
     * getFamilyList, which reads the user id from UserManager.
     */
    public void getSceneCommunityServiceS(String userId, Long homeId, OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> params = new HashMap<>();
        params.put("homeId", homeId);
        params.put("userId", userId);
        symevelRequest.setParams(params);
        String data = GsonUtils.toJsonString(symevelRequest);
        OkHttpUtils.getInstance().postJson("/user/manualScene/list", data, callBack);
    }

    /**
     * Creates user scenes; the list of free-form maps goes under "userScenes" next to userId and
     * homeId.
     */
    public void addCommunityService(String userId, Long homeId, List<Map<String, Object>> userScenes, OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        Map<String, Object> params = new HashMap<>();

        params.put("userScenes", userScenes);
        params.put("userId", userId);
        params.put("homeId", homeId);
        symevelRequest.setParams(params);
        // All three puts and setParams happen before this call, so the JSON string holds every
        // key.
        String data = GsonUtils.toJsonString(symevelRequest);
        OkHttpUtils.getInstance().postJson("/user/scene/create", data, callBack);

    }

    /**
     * Deletes one user scene by its uSceneId string.
     */
    public void deleteCommunityService(String uSceneId, OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> params = new HashMap<>();
        params.put("uSceneId", uSceneId);
        symevelRequest.setParams(params);
        String data = GsonUtils.toJsonString(symevelRequest);
        OkHttpUtils.getInstance().postJson("/user/scene/delete", data, callBack);

    }

    /**
     * Updates scenes from the given list of maps; no user or home id is added to the body.
     */
    public void updateService(List<Map<String, Object>> userScenes, OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        Map<String, Object> params = new HashMap<>();
        params.put("userScenes", userScenes);
        symevelRequest.setParams(params);
        String data = GsonUtils.toJsonString(symevelRequest);
        OkHttpUtils.getInstance().postJson("/user/scene/update", data, callBack);

    }

    /**
     * Fetches the city list; the body holds an empty params map.
     */
    public void getCityList(OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        HashMap<String, Object> paramsMap = new HashMap<>();
        symevelRequest.setParams(paramsMap);
        OkHttpUtils.getInstance().postJson("/weather/city", "v3", symevelRequest, callBack);
    }

    /**
     * Weather details for one city id, posted through the object-based "v3" overload, unlike the
     * home weather calls, which post a JSON string.
     */
    public void getWeather(String cityId, OnHttpResponseCallBack callBack) {
        SymevelRequest symevelRequest = UserManager.getInstance().getSymevelRequest();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("cityId", cityId);
        symevelRequest.setParams(paramsMap);
        OkHttpUtils.getInstance().postJson("/weather/details", "v3", symevelRequest, callBack);

    }
}
