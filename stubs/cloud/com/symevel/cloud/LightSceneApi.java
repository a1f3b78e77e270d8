// Stand-in cloud: the lighting scenes of each home (kept, listed, ordered, deleted), the situations a
// light offers and the scene icons, which the lighting SDK stand-in calls.
package com.symevel.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.symevel.cloud.StandInCloud.Call;
import com.symevel.cloud.StandInCloud.CloudError;

import java.util.ArrayList;
import java.util.Arrays;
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
    /** A light's built-in situations: name, the scene data its scene data point takes, and the colour its cell shows. */
    private static final String[][] SITUATIONS = {{"夜读", "0101000003e8", "#FFE0B2"}, {"约会", "02010000015e", "#F8BBD0"},
            {"派对", "030300f003e8", "#B39DDB"}};
    /** The icons a scene may take: their names. */
    private static final List<String> ICONS = Arrays.asList("dianji", "read", "sleep", "party");
    private final StandInCloud cloud;
    private long nextScene = 1;

    LightSceneApi(StandInCloud cloud) {
        this.cloud = cloud;
        cloud.openRoute("/tuya/light/scene/list", call -> {
            long homeId = cloud.tuya.home(call).tyHomeId;
            return scenes.values().stream().filter(s -> s.homeId == homeId)
                    .sorted((a, b) -> Integer.compare(a.displayOrder, b.displayOrder)).collect(Collectors.toList());
        });
        cloud.openRoute("/tuya/light/scene/detail", this::scene);
        cloud.openRoute("/tuya/light/scene/save", call -> {
            HomeApi.Home home = cloud.tuya.home(call);
            Call given = new Call(call.params.getAsJsonObject("scene"), call.user);
            String code = given.string("code");
            LightScene scene = code == null ? null : scene(call, code);
            if (scene == null) {
                scene = new LightScene();
                scene.code = "ls" + (nextScene++);
                scene.homeId = home.tyHomeId;
                String room = given.string("parentRegionId");
                scene.displayOrder = (int) scenes.values().stream().filter(s -> s.homeId == home.tyHomeId && s.parentRegionId.equals(room)).count();
                scenes.put(scene.code, scene);
            }
            scene.name = given.string("name");
            scene.icon = given.string("icon");
            scene.parentRegionId = given.string("parentRegionId");
            JsonElement actions = given.params.get("actions");
            scene.actions = actions != null && actions.isJsonArray() ? actions.getAsJsonArray() : new JsonArray();
            return scene;
        });
        cloud.openRoute("/tuya/light/scene/delete", call -> {
            scenes.remove(scene(call).code);
            return null;
        });
        cloud.openRoute("/tuya/light/scene/sort", call -> {
            long homeId = cloud.tuya.home(call).tyHomeId;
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
            TuyaApi.Device device = cloud.tuya.withDevice(call).devices.get(call.string("devId"));
            List<Map<String, Object>> pages = new ArrayList<>();
            for (String dpCode : new String[]{"scene_data", "dreamlight_scene_mode", "scene_select"}) {
                if (device.dps.has(dpCode)) {
                    List<Map<String, Object>> data = new ArrayList<>();
                    for (String[] situation : SITUATIONS) {
                        Map<String, Object> view = new LinkedHashMap<>();
                        view.put("situationId", data.size() + 1);
                        view.put("name", situation[0]);
                        view.put("sceneData", situation[1]);
                        view.put("selectCellBackground", situation[2]);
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
            cloud.tuya.user(call);
            return ICONS.stream().map(name -> {
                Map<String, String> icon = new LinkedHashMap<>();
                icon.put("icon", cloud.baseUrl() + "tuya/light/icon/" + name + ".png");
                icon.put("clickIcon", cloud.baseUrl() + "tuya/light/icon/" + name + "_click.png");
                return icon;
            }).collect(Collectors.toList());
        });
    }

    private LightScene scene(Call call) {
        return scene(call, call.string("code"));
    }

    /** The scene of that code in one of the user's homes. */
    private LightScene scene(Call call, String code) {
        LightScene scene = scenes.get(code);
        if (scene == null || cloud.tuya.homes(call).stream().noneMatch(h -> h.tyHomeId == scene.homeId)) {
            throw new CloudError(NO_LIGHT_SCENE, "情景不存在");
        }
        return scene;
    }
}
