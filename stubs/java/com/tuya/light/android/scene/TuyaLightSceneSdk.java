// Stand-in for the Tuya lighting SDK (not served by a registry): lighting scenes over the stand-in cloud's
// /tuya/light/scene routes; rooms from the home's detail, previews sent to the lights as data points.
package com.tuya.light.android.scene;

import com.google.gson.reflect.TypeToken;
import com.tuya.light.android.scene.bean.TuyaLightAreaBean;
import com.tuya.light.android.scene.bean.TuyaLightSceneActionBean;
import com.tuya.light.android.scene.bean.TuyaLightSceneBean;
import com.tuya.light.android.scene.bean.TuyaLightSceneSituationBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.bean.scene.LightingScenePreviewBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.tuya.smart.home.sdk.TuyaCloud.GSON;
import static com.tuya.smart.home.sdk.TuyaCloud.call;
import static com.tuya.smart.home.sdk.TuyaCloud.params;

public final class TuyaLightSceneSdk {

    private TuyaLightSceneSdk() {
    }

    /** A light: a device with a light switch data point. */
    private static boolean isLight(DeviceBean device) {
        return device.getDpCodes().containsKey("switch_led") || device.getDpCodes().containsKey("led_switch");
    }

    /** The home's rooms, each with its lights and the light groups (whose first device is a light). */
    public static void getAreaList(long homeId, ITuyaResultCallback<ArrayList<TuyaLightAreaBean>> callback) {
        TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean home) {
                ArrayList<TuyaLightAreaBean> areas = new ArrayList<>();
                for (RoomBean room : home.getRooms()) {
                    TuyaLightAreaBean area = new TuyaLightAreaBean(room.getRoomId(), room.getName());
                    for (DeviceBean device : room.getDeviceList()) {
                        if (isLight(device)) {
                            area.getDeviceList().add(device);
                        }
                    }
                    for (GroupBean group : room.getGroupList()) {
                        if (!group.getDeviceBeans().isEmpty() && isLight(group.getDeviceBeans().get(0))) {
                            area.getGroupList().add(group);
                        }
                    }
                    areas.add(area);
                }
                callback.onSuccess(areas);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }

    /** The home's lighting scenes, each room's in their order. */
    public static void getSceneList(long homeId, ITuyaResultCallback<List<TuyaLightSceneBean>> callback) {
        get("light/scene/list", params("homeId", homeId), new TypeToken<List<TuyaLightSceneBean>>() {
        }.getType(), callback);
    }

    public static void getSceneDetail(String code, ITuyaResultCallback<TuyaLightSceneBean> callback) {
        get("light/scene/detail", params("code", code), TuyaLightSceneBean.class, callback);
    }

    /** Adds the scene (no code yet) or replaces the one of its code; answers the scene as kept. */
    public static void saveScene(long homeId, TuyaLightSceneBean scene, ITuyaResultCallback<TuyaLightSceneBean> callback) {
        get("light/scene/save", params("homeId", homeId, "scene", scene), TuyaLightSceneBean.class, callback);
    }

    public static void deleteScene(String code, IResultCallback callback) {
        call("light/scene/delete", params("code", code), data -> callback.onSuccess(), callback::onError);
    }

    /** Orders the room's scenes as the codes are listed. */
    public static void sortScenes(long homeId, String roomId, List<String> codes, IResultCallback callback) {
        call("light/scene/sort", params("homeId", homeId, "roomId", roomId, "codes", codes), data -> callback.onSuccess(), callback::onError);
    }

    /** Whether a switch or remote has the scene on one of its keys. */
    public static void checkBind(long homeId, String code, ITuyaResultCallback<Boolean> callback) {
        get("light/scene/bind", params("homeId", homeId, "code", code), Boolean.class, callback);
    }

    /** The built-in situations of the light, by page. */
    public static void getSituationList(String devId, ITuyaResultCallback<List<TuyaLightSceneSituationBean>> callback) {
        get("light/scene/situations", params("devId", devId), new TypeToken<List<TuyaLightSceneSituationBean>>() {
        }.getType(), callback);
    }

    /** The scene icons: each {"icon": ..., "clickIcon": ...}, the picked look of the same icon. */
    public static void getSceneIcons(ITuyaResultCallback<List<Map<String, String>>> callback) {
        get("light/scene/icons", params(), new TypeToken<List<Map<String, String>>>() {
        }.getType(), callback);
    }

    /**
     * Sets each action's data points on its light, one after the other; the first failure ends it. The
     * stand-in cloud keeps no group members, so a group's action reaches no light.
     */
    public static void previewScene(LightingScenePreviewBean preview, IResultCallback callback) {
        List<TuyaLightSceneActionBean> actions = new ArrayList<>();
        if (preview.getActions() != null) {
            for (TuyaLightSceneActionBean action : preview.getActions()) {
                if ("lightDevice".equals(action.getActionExecutor()) && action.getExecutorProperty() != null) {
                    actions.add(action);
                }
            }
        }
        publish(actions.iterator(), callback);
    }

    private static void publish(Iterator<TuyaLightSceneActionBean> actions, IResultCallback callback) {
        if (!actions.hasNext()) {
            callback.onSuccess();
            return;
        }
        TuyaLightSceneActionBean action = actions.next();
        TuyaHomeSdk.newDeviceInstance(action.getEntityId()).publishCommands(action.getExecutorProperty(), new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callback.onError(code, error);
            }

            @Override
            public void onSuccess() {
                publish(actions, callback);
            }
        });
    }

    private static <T> void get(String path, com.google.gson.JsonObject params, Type type, ITuyaResultCallback<T> callback) {
        call(path, params, data -> callback.onSuccess(GSON.fromJson(data, type)), callback::onError);
    }
}
