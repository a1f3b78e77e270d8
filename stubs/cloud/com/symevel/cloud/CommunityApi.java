// Stand-in cloud: the community tab's side (the weather of the cities the homes lie in, and each
// user's scene services: the home's manual scenes that the user put among the common functions).
package com.symevel.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.symevel.cloud.StandInCloud.Call;
import com.symevel.cloud.StandInCloud.CloudError;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CommunityApi {

    /**
     * The cities the weather knows, by id: the cities of the app's city picker (assets/city.json).
     * Those that HomeApi's communities lie in keep the ids those give them.
     */
    public static final Map<String, String> CITIES = new LinkedHashMap<>();

    static {
        String[] names = ("北京 成都 重庆 长春 长沙 大连 福州 广州 贵阳 杭州 合肥 哈尔滨 海口 呼和浩特 济南 昆明 兰州 拉萨 南京 南昌 南宁 宁波 "
                + "青岛 上海 深圳 沈阳 石家庄 苏州 天津 太原 武汉 乌鲁木齐 西安 西宁 厦门 银川 郑州").split(" ");
        Map<String, String> communities = Map.of("北京", "101010100", "杭州", "101210101", "深圳", "101280601");
        for (int i = 0; i < names.length; i++) {
            CITIES.put(communities.getOrDefault(names[i], String.valueOf(1001 + i)), names[i]);
        }
    }

    /** A city's weather, as /weather/details sends it. */
    public static class Weather {
        public String condition;
        /** Degrees Celsius. */
        public String temp;
        /** Percent. */
        public String humidity;
        public String aqi;
        public String pm25;
        public String tips;
    }

    /** A scene service: one of the home's manual scenes that a user put among the common functions. */
    public static class UserScene {
        public String usceneId;
        public String sceneId;
        public String sceneName;
        public int order;
    }

    private static final String[] CONDITIONS = {"晴", "多云", "阴", "小雨", "雪"};

    /** Readings by city id; a city without one gets the day's weather drawn from its id and the date. */
    public final Map<String, Weather> readings = new LinkedHashMap<>();
    /** By user id, then home id: the user's scene services in that home, in their order. */
    public final Map<Long, Map<Long, List<UserScene>>> userScenes = new LinkedHashMap<>();
    private final StandInCloud cloud;
    private long nextUserScene = 1;

    CommunityApi(StandInCloud cloud) {
        this.cloud = cloud;
        cloud.route("/weather/details", call -> {
            String cityId = call.string("cityId");
            if (!CITIES.containsKey(cityId)) {
                throw new CloudError(21001, "没有该城市的天气");
            }
            return readings.containsKey(cityId) ? readings.get(cityId) : today(cityId);
        });
        cloud.route("/user/manualScene/list", call -> {
            HomeApi.Home home = cloud.homes.home(call);
            List<UserScene> saved = saved(call, home);
            List<Map<String, Object>> list = new ArrayList<>();
            for (UserScene scene : saved) {
                list.add(view(scene.sceneId, TuyaApi.of(home).scenes.get(scene.sceneId).name, scene.usceneId));
            }
            for (TuyaApi.Scene scene : TuyaApi.of(home).scenes.values()) {
                if (scene.conditions.isEmpty() && saved.stream().noneMatch(s -> s.sceneId.equals(scene.id))) {
                    list.add(view(scene.id, scene.name, null));
                }
            }
            return list;
        });
        cloud.route("/user/scene/create", call -> {
            HomeApi.Home home = cloud.homes.home(call);
            List<UserScene> saved = saved(call, home);
            List<UserScene> scenes = new ArrayList<>();
            for (JsonElement element : call.params.getAsJsonArray("userScenes")) {
                JsonObject sent = element.getAsJsonObject();
                UserScene scene = new UserScene();
                scene.sceneId = sent.get("sceneId").getAsString();
                if (!TuyaApi.of(home).scenes.containsKey(scene.sceneId)) {
                    throw new CloudError(21002, "场景不存在");
                }
                scene.sceneName = sent.get("sceneName").getAsString();
                scene.order = sent.get("order").getAsInt();
                // A scene kept from the saved set keeps its id.
                scene.usceneId = saved.stream().filter(s -> s.sceneId.equals(scene.sceneId)).map(s -> s.usceneId)
                        .findFirst().orElse("us" + nextUserScene++);
                scenes.add(scene);
            }
            scenes.sort((a, b) -> Integer.compare(a.order, b.order));
            saved.clear();
            saved.addAll(scenes);
            return null;
        });
    }

    /** The caller's saved scene services in the home, without those whose scene is gone. */
    private List<UserScene> saved(Call call, HomeApi.Home home) {
        List<UserScene> saved = userScenes.computeIfAbsent(call.user.userId, id -> new LinkedHashMap<>())
                .computeIfAbsent(home.homeId, id -> new ArrayList<>());
        saved.removeIf(s -> !TuyaApi.of(home).scenes.containsKey(s.sceneId));
        return saved;
    }

    private static Map<String, Object> view(String sceneId, String sceneName, String usceneId) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("sceneId", sceneId);
        view.put("sceneName", sceneName);
        view.put("usceneId", usceneId);
        view.put("added", usceneId != null);
        return view;
    }

    /** The day's weather of a city that has no reading: the same all day, another the next. */
    private static Weather today(String cityId) {
        Random random = new Random((cityId + LocalDate.now()).hashCode());
        Weather weather = new Weather();
        weather.condition = CONDITIONS[random.nextInt(CONDITIONS.length)];
        weather.temp = String.valueOf(random.nextInt(35) - 5);
        weather.humidity = String.valueOf(20 + random.nextInt(75));
        int aqi = 15 + random.nextInt(170);
        weather.aqi = String.valueOf(aqi);
        weather.pm25 = String.valueOf(aqi * 2 / 3);
        weather.tips = aqi <= 50 ? "空气质量优" : aqi <= 100 ? "空气质量良" : "轻度污染，敏感人群减少外出";
        return weather;
    }

    /**
     * The id of the city a place names, or null: a city's name or a geo name such as "浙江省&杭州市"
     * or "&杭州" (a trailing 市 aside). For homes located by a city's name.
     */
    public static String cityId(String place) {
        String name = place == null ? null : place.substring(place.indexOf('&') + 1).replaceFirst("市$", "");
        for (Map.Entry<String, String> city : CITIES.entrySet()) {
            if (city.getValue().equals(name)) {
                return city.getKey();
            }
        }
        return null;
    }
}
