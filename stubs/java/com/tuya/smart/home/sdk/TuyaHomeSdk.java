// Stand-in for the smart-home SDK (not served by a registry): the entry point and the instances it hands out.
package com.tuya.smart.home.sdk;

import android.app.Application;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.IQurryDomainCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MessageHasNew;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneLogResBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IDeviceListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.tuya.smart.home.sdk.TuyaCloud.GSON;
import static com.tuya.smart.home.sdk.TuyaCloud.call;
import static com.tuya.smart.home.sdk.TuyaCloud.params;

public final class TuyaHomeSdk {

    private static final UserInstance USER = new UserInstance();
    private static final DataCache DATA = new DataCache();
    private static final HomeManager HOME_MANAGER = new HomeManager();
    private static final MessageInstance MESSAGE = new MessageInstance();
    private static final PushInstance PUSH = new PushInstance();
    private static final SceneManager SCENE_MANAGER = new SceneManager();
    /** By device, the instances that have listeners registered: each report reaches them all. */
    private static final Map<String, List<Device>> DEVICES = new HashMap<>();

    private TuyaHomeSdk() {
    }

    /** Nothing to set up: each call reads the server address when it is made. */
    public static void init(Application application) {
    }

    /** In debug mode every call and its reply are logged. */
    public static void setDebugMode(boolean debug) {
        TuyaCloud.debug = debug;
    }

    public static UserInstance getUserInstance() {
        return USER;
    }

    public static DataCache getDataInstance() {
        return DATA;
    }

    public static HomeManager getHomeManagerInstance() {
        return HOME_MANAGER;
    }

    public static MessageInstance getMessageInstance() {
        return MESSAGE;
    }

    public static PushInstance getPushInstance() {
        return PUSH;
    }

    public static SceneManager getSceneManagerInstance() {
        return SCENE_MANAGER;
    }

    public static HomeInstance newHomeInstance(long homeId) {
        return new HomeInstance(homeId);
    }

    /** A new instance of the device: its listeners are its own, and go with its unRegisterDevListener. */
    public static ITuyaDevice newDeviceInstance(String devId) {
        return new Device(devId);
    }

    public static GatewayInstance newGatewayInstance(String devId) {
        return new GatewayInstance(devId);
    }

    public static SceneInstance newSceneInstance(String sceneId) {
        return new SceneInstance(sceneId);
    }

    /** A device reported data points: the cache takes them and the device's listeners hear of them. */
    static void report(String devId, JsonObject dps) {
        Map<String, Object> values = GSON.fromJson(dps, new TypeToken<Map<String, Object>>() {
        }.getType());
        DeviceBean bean = DATA.getDeviceBean(devId);
        if (bean != null) {
            bean.getDpCodes().putAll(values);
        }
        for (Device device : listening(devId)) {
            if (device.devListener != null) {
                device.devListener.onDpUpdate(devId, dps.toString());
            }
            if (device.deviceListener != null) {
                device.deviceListener.onDpUpdate(devId, values);
            }
        }
    }

    private static List<Device> listening(String devId) {
        List<Device> devices = DEVICES.get(devId);
        return devices == null ? new ArrayList<>() : new ArrayList<>(devices);
    }

    public static final class UserInstance {
        /** Signs in to the uid's account, which is made with this password if it is new. */
        public void loginOrRegisterWithUid(String countryCode, String uid, String password, ILoginCallback callback) {
            call("user/login", params("countryCode", countryCode, "uid", uid, "password", password), data -> {
                // The signed-in account is kept only in memory in this stub, so the user is signed
                // out once the process ends; the SDK keeps the session across app restarts.
                TuyaCloud.user = GSON.fromJson(data, User.class);
                callback.onSuccess(TuyaCloud.user);
            }, callback::onError);
        }

        /** The address of a page of the cloud's, e.g. the help centre's main page. */
        public void queryDomainByBizCodeAndKey(String bizCode, String key, IQurryDomainCallback callback) {
            call("domain", params("bizCode", bizCode, "key", key), data -> callback.onSuccess(data.getAsString()), callback::onError);
        }
    }

    /** The local cache: the homes as their last detail call brought them. */
    public static final class DataCache {
        private final Map<Long, HomeBean> homes = new LinkedHashMap<>();

        void put(HomeBean home) {
            // The rooms list the same beans as the home, so a data point update reaches both.
            Map<String, DeviceBean> devices = new HashMap<>();
            for (DeviceBean device : home.getDeviceList()) {
                devices.put(device.devId, device);
            }
            for (RoomBean room : home.getRooms()) {
                room.getDeviceList().replaceAll(device -> devices.get(device.devId));
            }
            homes.put(home.getHomeId(), home);
        }

        public DeviceBean getDeviceBean(String devId) {
            for (HomeBean home : homes.values()) {
                for (DeviceBean device : home.getDeviceList()) {
                    if (device.devId.equals(devId)) {
                        return device;
                    }
                }
            }
            return null;
        }

        public List<DeviceBean> getHomeDeviceList(long homeId) {
            HomeBean home = homes.get(homeId);
            return home == null ? null : home.getDeviceList();
        }

        public List<DeviceBean> getRoomDeviceList(long roomId) {
            for (HomeBean home : homes.values()) {
                for (RoomBean room : home.getRooms()) {
                    if (room.getRoomId() == roomId) {
                        return room.getDeviceList();
                    }
                }
            }
            return null;
        }

        public RoomBean getDeviceRoomBean(String devId) {
            for (HomeBean home : homes.values()) {
                for (RoomBean room : home.getRooms()) {
                    for (DeviceBean device : room.getDeviceList()) {
                        if (device.devId.equals(devId)) {
                            return room;
                        }
                    }
                }
            }
            return null;
        }

        void remove(String devId) {
            for (HomeBean home : homes.values()) {
                home.getDeviceList().removeIf(device -> device.devId.equals(devId));
                for (RoomBean room : home.getRooms()) {
                    room.getDeviceList().removeIf(device -> device.devId.equals(devId));
                }
            }
        }
    }

    public static final class HomeManager {
        private final List<ITuyaHomeChangeListener> listeners = new ArrayList<>();

        /**
         * This stub calls only onHomeRemoved on these listeners, and only when a home detail call
         * finds that a cached home is gone. The SDK also calls the other methods when the server
         * pushes such changes.
         */
        public void registerTuyaHomeChangeListener(ITuyaHomeChangeListener listener) {
            listeners.add(listener);
        }

        public void unRegisterTuyaHomeChangeListener(ITuyaHomeChangeListener listener) {
            listeners.remove(listener);
        }
    }

    public static final class HomeInstance {
        private final long homeId;

        HomeInstance(long homeId) {
            this.homeId = homeId;
        }

        /** Loads the home into the cache. A cached home the user has lost is dropped and reported removed. */
        public void getHomeDetail(ITuyaHomeResultCallback callback) {
            call("home/detail", params("homeId", homeId), data -> {
                HomeBean home = GSON.fromJson(data, HomeBean.class);
                DATA.put(home);
                callback.onSuccess(home);
            }, (code, message) -> {
                if (TuyaCloud.HOME_GONE.equals(code) && DATA.homes.remove(homeId) != null) {
                    for (ITuyaHomeChangeListener listener : new ArrayList<>(HOME_MANAGER.listeners)) {
                        listener.onHomeRemoved(homeId);
                    }
                }
                callback.onError(code, message);
            });
        }
    }

    public static final class MessageInstance {
        public void requestMessageNew(ITuyaDataCallback<MessageHasNew> callback) {
            call("message/new", params(), data -> callback.onSuccess(GSON.fromJson(data, MessageHasNew.class)), callback::onError);
        }
    }

    public static final class PushInstance {
        /** Registers the phone's push token for a push channel (type) with the signed-in account. */
        public void registerDevice(String token, String type, IResultCallback callback) {
            call("push/register", params("token", token, "type", type), data -> callback.onSuccess(), callback::onError);
        }
    }

    public static final class SceneManager {
        public void getSceneList(long homeId, ITuyaResultCallback<List<SceneBean>> callback) {
            call("scene/list", params("homeId", homeId), data -> callback.onSuccess(GSON.fromJson(data,
                    new TypeToken<List<SceneBean>>() {
                    }.getType())), callback::onError);
        }

        /** Up to size runs between the two times (seconds), newest first; the paging arguments are not used. */
        public void getSceneLogs(long homeId, long startTime, long endTime, int size, String lastId, long lastRecordTime,
                                 ITuyaResultCallback<SceneLogResBean> callback) {
            call("scene/logs", params("homeId", homeId, "startTime", startTime, "endTime", endTime, "size", size),
                    data -> callback.onSuccess(GSON.fromJson(data, SceneLogResBean.class)), callback::onError);
        }
    }

    public static final class SceneInstance {
        private final String sceneId;

        SceneInstance(String sceneId) {
            this.sceneId = sceneId;
        }

        /** Runs the scene; the devices it changed report their new data points. */
        public void executeScene(IResultCallback callback) {
            call("scene/execute", params("sceneId", sceneId), data -> {
                for (Map.Entry<String, JsonElement> device : data.getAsJsonObject().entrySet()) {
                    report(device.getKey(), device.getValue().getAsJsonObject());
                }
                callback.onSuccess();
            }, callback::onError);
        }

        public void deleteScene(IResultCallback callback) {
            call("scene/delete", params("sceneId", sceneId), data -> callback.onSuccess(), callback::onError);
        }

        public void enableScene(String sceneId, IResultCallback callback) {
            call("scene/enable", params("sceneId", sceneId, "enabled", true), data -> callback.onSuccess(), callback::onError);
        }

        public void disableScene(String sceneId, IResultCallback callback) {
            call("scene/enable", params("sceneId", sceneId, "enabled", false), data -> callback.onSuccess(), callback::onError);
        }
    }

    public static final class GatewayInstance {
        private final String devId;

        GatewayInstance(String devId) {
            this.devId = devId;
        }

        public void getSubDevList(ITuyaDataCallback<List<DeviceBean>> callback) {
            call("device/subs", params("devId", devId), data -> callback.onSuccess(GSON.fromJson(data,
                    new TypeToken<List<DeviceBean>>() {
                    }.getType())), callback::onError);
        }
    }

    private static final class Device implements ITuyaDevice {
        private final String devId;
        private IDevListener devListener;
        private IDeviceListener deviceListener;

        Device(String devId) {
            this.devId = devId;
        }

        @Override
        public void publishCommands(Map<String, Object> dps, IResultCallback callback) {
            call("device/publish", params("devId", devId, "dps", dps), data -> {
                report(devId, data.getAsJsonObject());
                callback.onSuccess();
            }, callback::onError);
        }

        @Override
        public void registerDevListener(IDevListener listener) {
            devListener = listener;
            listen();
        }

        @Override
        public void registerDeviceListener(IDeviceListener listener) {
            deviceListener = listener;
            listen();
        }

        private void listen() {
            List<Device> devices = DEVICES.computeIfAbsent(devId, id -> new ArrayList<>());
            if (!devices.contains(this)) {
                devices.add(this);
            }
        }

        @Override
        public void unRegisterDevListener() {
            devListener = null;
            deviceListener = null;
            List<Device> devices = DEVICES.get(devId);
            if (devices != null) {
                devices.remove(this);
            }
        }

        /** Unbinds the device from its home; the listeners of every instance hear that it is removed. */
        @Override
        public void removeDevice(IResultCallback callback) {
            call("device/remove", params("devId", devId), data -> {
                DATA.remove(devId);
                callback.onSuccess();
                for (Device device : listening(devId)) {
                    if (device.devListener != null) {
                        device.devListener.onRemoved(devId);
                    }
                    if (device.deviceListener != null) {
                        device.deviceListener.onRemoved(devId);
                    }
                }
            }, callback::onError);
        }

        @Override
        public void onDestroy() {
            unRegisterDevListener();
        }
    }
}
