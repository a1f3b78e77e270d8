// Stand-in cloud: the lighting scenes of each home (kept, listed, ordered, deleted), the situations a
// light offers and the scene icons, which the lighting SDK stand-in calls.
package com.symevel.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.symevel.cloud.StandInCloud.Call;
import com.symevel.cloud.StandInCloud.CloudError;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class LightSceneApi {

    public static final int NO_LIGHT_SCENE = 20010;

    public static class LightScene {
        public String code;
        /** The tyHomeId of its home. */
        public long homeId;
        public String name;
        public String icon;
        /** The tyRoomId of its room, as a string. */
        public String parentRegionId;
        public JsonArray actions = new JsonArray();
        public int displayOrder;
        /** Whether a switch or remote has it on a key. */
        public boolean bound;
    }

    /** By code, across homes. */
    public final Map<String, LightScene> scenes = new LinkedHashMap<>();
    /** A light's built-in situations: name to the scene data its scene data point takes, and the colour its cell shows. */
    public final Map<String, String> situations = new LinkedHashMap<>();
    public final Map<String, String> situationColours = new LinkedHashMap<>();
    /** The icons a scene may take: their names. */
    public final List<String> icons = new ArrayList<>();
    private final StandInCloud cloud;
    private long nextScene = 1;

    LightSceneApi(StandInCloud cloud) {
        this.cloud = cloud;
        situation("夜读", "0101000003e8", "#FFE0B2");
        situation("约会", "02010000015e", "#F8BBD0");
        situation("派对", "030300f003e8", "#B39DDB");
        icons.add("dianji");
        icons.add("read");
        icons.add("sleep");
        icons.add("party");
        cloud.openRoute("/tuya/light/scene/list", call -> {
            long homeId = home(call).tyHomeId;
            return scenes.values().stream().filter(s -> s.homeId == homeId)
                    .sorted((a, b) -> Integer.compare(a.displayOrder, b.displayOrder)).collect(Collectors.toList());
        });
        cloud.openRoute("/tuya/light/scene/detail", this::scene);
        cloud.openRoute("/tuya/light/scene/save", call -> {
            HomeApi.Home home = home(call);
            JsonObject given = call.params.getAsJsonObject("scene");
            String code = string(given, "code");
            LightScene scene = code == null ? null : scene(call, code);
            if (scene == null) {
                scene = new LightScene();
                scene.code = "ls" + (nextScene++);
                scene.homeId = home.tyHomeId;
                String room = string(given, "parentRegionId");
                scene.displayOrder = (int) scenes.values().stream().filter(s -> s.homeId == home.tyHomeId && s.parentRegionId.equals(room)).count();
                scenes.put(scene.code, scene);
            }
            scene.name = string(given, "name");
            scene.icon = string(given, "icon");
            scene.parentRegionId = string(given, "parentRegionId");
            scene.actions = given.has("actions") && given.get("actions").isJsonArray() ? given.getAsJsonArray("actions") : new JsonArray();
            return scene;
        });
        cloud.openRoute("/tuya/light/scene/delete", call -> {
            scenes.remove(scene(call).code);
            return null;
        });
        cloud.openRoute("/tuya/light/scene/sort", call -> {
            long homeId = home(call).tyHomeId;
            JsonArray codes = call.params.getAsJsonArray("codes");
            for (int i = 0; i < codes.size(); i++) {
                LightScene scene = scenes.get(codes.get(i).getAsString());
                if (scene != null && scene.homeId == homeId && scene.parentRegionId.equals(call.string("roomId"))) {
                    scene.displayOrder = i;
                }
            }
            return null;
        });
        cloud.openRoute("/tuya/light/scene/bind", call -> scene(call).bound);
        cloud.openRoute("/tuya/light/scene/situations", call -> {
            TuyaApi.Device device = device(call);
            List<Map<String, Object>> pages = new ArrayList<>();
            for (String dpCode : new String[]{"scene_data", "dreamlight_scene_mode", "scene_select"}) {
                if (device.dps.has(dpCode)) {
                    List<Map<String, Object>> data = new ArrayList<>();
                    for (Map.Entry<String, String> situation : situations.entrySet()) {
                        Map<String, Object> view = new LinkedHashMap<>();
                        view.put("situationId", data.size() + 1);
                        view.put("name", situation.getKey());
                        view.put("sceneData", situation.getValue());
                        view.put("selectCellBackground", situationColours.get(situation.getKey()));
                        data.add(view);
                    }
                    Map<String, Object> page = new LinkedHashMap<>();
                    page.put("name", "情景");
                    page.put("dpCode", dpCode);
                    page.put("data", data);
                    pages.add(page);
                    break;
                }
            }
            return pages;
        });
        cloud.openRoute("/tuya/light/scene/icons", call -> {
            user(call);
            return icons.stream().map(name -> {
                Map<String, String> icon = new LinkedHashMap<>();
                icon.put("icon", cloud.baseUrl() + "tuya/light/icon/" + name + ".png");
                icon.put("clickIcon", cloud.baseUrl() + "tuya/light/icon/" + name + "_click.png");
                return icon;
            }).collect(Collectors.toList());
        });
    }

    private void situation(String name, String sceneData, String colour) {
        situations.put(name, sceneData);
        situationColours.put(name, colour);
    }

    private static String string(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private String user(Call call) {
        String sid = call.string("sid");
        return cloud.tuya.users.values().stream().filter(u -> sid != null && sid.equals(u.sid)).map(u -> u.uid).findFirst()
                .orElseThrow(() -> new CloudError(TuyaApi.SESSION_INVALID, "涂鸦账号未登录"));
    }

    /** The signed-in user's homes. */
    private List<HomeApi.Home> homes(Call call) {
        String uid = user(call);
        return cloud.homes.homes.values().stream()
                .filter(h -> h.members.keySet().stream().anyMatch(id -> String.valueOf(id).equals(uid)))
                .collect(Collectors.toList());
    }

    private HomeApi.Home home(Call call) {
        long id = call.number("homeId");
        return homes(call).stream().filter(h -> h.tyHomeId == id).findFirst()
                .orElseThrow(() -> new CloudError(TuyaApi.HOME_GONE, "家庭不存在"));
    }

    private LightScene scene(Call call) {
        return scene(call, call.string("code"));
    }

    /** The scene of that code in one of the user's homes. */
    private LightScene scene(Call call, String code) {
        LightScene scene = scenes.get(code);
        if (scene == null || homes(call).stream().noneMatch(h -> h.tyHomeId == scene.homeId)) {
            throw new CloudError(NO_LIGHT_SCENE, "情景不存在");
        }
        return scene;
    }

    private TuyaApi.Device device(Call call) {
        return homes(call).stream().map(TuyaApi::of).map(t -> t.devices.get(call.string("devId"))).filter(d -> d != null)
                .findFirst().orElseThrow(() -> new CloudError(TuyaApi.NO_DEVICE, "设备不存在"));
    }
}
