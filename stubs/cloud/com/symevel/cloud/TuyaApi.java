// Stand-in cloud: the smart-home SDK's side of the world (Tuya accounts, the devices, groups, scenes
// and scene logs of each home, message flags, push registrations), which the SDK stand-in calls.
package com.symevel.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.symevel.cloud.StandInCloud.Call;
import com.symevel.cloud.StandInCloud.CloudError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.stream.Collectors;

public class TuyaApi {

    /** Error codes of the /tuya calls; the SDK stand-in reads HOME_GONE as "this home is not yours any more". */
    public static final int SESSION_INVALID = 20001, WRONG_PASSWORD = 20002, HOME_GONE = 20003,
            NO_DEVICE = 20004, DEVICE_OFFLINE = 20005, NO_SCENE = 20006;

    /** A Tuya account: the app's user id as uid, with the password the app keeps for it. */
    public static class TuyaUser {
        public String uid;
        public String password;
        public String sid;
        /**
         * Whether unread alarm, family and notification messages wait for the user: an alarm of a
         * device of the user's homes, a member joining or leaving one of them, an invitation.
         * Opening the message centre reads them.
         */
        public boolean alarm, family, notification;
        /** Push tokens by channel (the phone's push vendor). */
        public final Map<String, String> pushTokens = new HashMap<>();
    }

    public static class Device {
        public String devId;
        public String name;
        public String productId;
        public String category;
        public String iconUrl;
        /** The tyRoomId of the device's room; 0 for none. */
        public long roomId;
        /** The gateway a sub-device hangs on; null for others. */
        public String parentId;
        public boolean isOnline = true;
        /** Data points by code, e.g. "switch_1": true. */
        public JsonObject dps = new JsonObject();
    }

    public static class Group {
        public long id;
        public String name;
        public String iconUrl;
        public long roomId;
    }

    public static class Scene {
        public String id;
        public String name;
        public boolean enabled = true;
        /** None for a manual scene. */
        public final List<Condition> conditions = new ArrayList<>();
        public final List<Action> actions = new ArrayList<>();
    }

    public static class Condition {
        /** 1 or 11: a device's data point, 3: weather, 6: timer. */
        public int entityType;
        public String entityId;
    }

    public static class Action {
        /** dpIssue (set the data points in executorProperty), ruleEnable, ruleDisable, ruleTrigger, delay, appPushTrigger. */
        public String actionExecutor;
        public String entityId;
        public JsonObject executorProperty = new JsonObject();
    }

    public static class SceneLog {
        public String ruleName;
        /** Milliseconds. */
        public long execTime;
        /** 0 when every action was carried out. */
        public int execResult;
    }

    /** The Tuya side of one home. */
    public static class TuyaHome {
        public final Map<String, Device> devices = new LinkedHashMap<>();
        public final List<Group> groups = new ArrayList<>();
        public final Map<String, Scene> scenes = new LinkedHashMap<>();
        /** Newest first. */
        public final List<SceneLog> logs = new ArrayList<>();
    }

    /** Kept with the home itself (so that HomeApi can count its devices), and gone with it. */
    private static final Map<HomeApi.Home, TuyaHome> SIDES = Collections.synchronizedMap(new WeakHashMap<>());

    public final Map<String, TuyaUser> users = new LinkedHashMap<>();
    private final Map<String, TuyaUser> sessions = new HashMap<>();
    private final StandInCloud cloud;
    private long nextDevice = 1;
    private long nextScene = 1;

    TuyaApi(StandInCloud cloud) {
        this.cloud = cloud;
        cloud.openRoute("/tuya/user/login", call -> {
            String uid = call.string("uid");
            String password = call.string("password");
            if (uid == null || uid.isEmpty() || password == null) {
                throw new CloudError(WRONG_PASSWORD, "账号或密码为空");
            }
            TuyaUser user = users.get(uid);
            if (user == null) {
                user = new TuyaUser();
                user.uid = uid;
                user.password = password;
                users.put(uid, user);
            } else if (!user.password.equals(password)) {
                throw new CloudError(WRONG_PASSWORD, "密码错误");
            }
            sessions.remove(user.sid);
            user.sid = UUID.randomUUID().toString().replace("-", "");
            sessions.put(user.sid, user);
            Map<String, Object> view = new LinkedHashMap<>();
            view.put("uid", user.uid);
            view.put("sid", user.sid);
            return view;
        });
        cloud.openRoute("/tuya/domain", call -> {
            user(call);
            return cloud.baseUrl() + "tuya/" + call.string("bizCode") + "/" + call.string("key");
        });
        cloud.openRoute("/tuya/home/detail", call -> detail(home(call)));
        cloud.openRoute("/tuya/device/add", call -> {
            Device device = new Device();
            device.devId = "sd" + (nextDevice++);
            device.name = call.string("name");
            device.productId = call.string("productId");
            device.category = call.string("category");
            device.parentId = call.string("parentId");
            device.dps = call.params.getAsJsonObject("dps");
            of(home(call)).devices.put(device.devId, device);
            return device.devId;
        });
        cloud.openRoute("/tuya/device/publish", call -> {
            Device device = withDevice(call).devices.get(call.string("devId"));
            if (!device.isOnline) {
                throw new CloudError(DEVICE_OFFLINE, "设备离线");
            }
            JsonObject dps = call.params.getAsJsonObject("dps");
            for (Map.Entry<String, JsonElement> dp : dps.entrySet()) {
                device.dps.add(dp.getKey(), dp.getValue());
            }
            // A data point at "alarm" is the device reporting an alarm, to each member of its home.
            if (dps.entrySet().stream().anyMatch(dp -> dp.getValue().isJsonPrimitive() && "alarm".equals(dp.getValue().getAsString()))) {
                homes(call).stream().filter(h -> of(h).devices.containsKey(device.devId)).findFirst().get().members
                        .forEach((userId, member) -> unread(userId, "1".equals(member.joinStatus), false));
            }
            return dps;
        });
        cloud.openRoute("/tuya/device/remove", call -> {
            String devId = call.string("devId");
            // A gateway goes with its sub-devices.
            withDevice(call).devices.values().removeIf(d -> devId.equals(d.devId) || devId.equals(d.parentId));
            return null;
        });
        cloud.openRoute("/tuya/device/subs", call -> {
            String devId = call.string("devId");
            return withDevice(call).devices.values().stream().filter(d -> devId.equals(d.parentId)).collect(Collectors.toList());
        });
        cloud.openRoute("/tuya/scene/list", call -> new ArrayList<>(of(home(call)).scenes.values()));
        cloud.openRoute("/tuya/scene/save", call -> {
            TuyaHome home = of(home(call));
            String name = call.string("name");
            if (name == null || name.trim().isEmpty()) {
                throw new CloudError(NO_SCENE, "请输入场景名称");
            }
            Scene scene = call.string("sceneId") == null ? new Scene() : home.scenes.get(call.string("sceneId"));
            if (scene == null) {
                throw new CloudError(NO_SCENE, "场景不存在");
            }
            List<Action> actions = StandInCloud.GSON.fromJson(call.params.get("actions"), new TypeToken<List<Action>>() {
            }.getType());
            for (Action action : actions) {
                if ("dpIssue".equals(action.actionExecutor) && !home.devices.containsKey(action.entityId)) {
                    throw new CloudError(NO_DEVICE, "设备不存在");
                }
            }
            if (scene.id == null) {
                scene.id = "sc" + (nextScene++);
                home.scenes.put(scene.id, scene);
            }
            scene.name = name;
            scene.actions.clear();
            scene.actions.addAll(actions);
            scene.conditions.clear();
            scene.conditions.addAll(StandInCloud.GSON.fromJson(call.params.get("conditions"), new TypeToken<List<Condition>>() {
            }.getType()));
            return scene.id;
        });
        cloud.openRoute("/tuya/scene/execute", call -> execute(withScene(call), call.string("sceneId")));
        cloud.openRoute("/tuya/scene/enable", call -> {
            withScene(call).scenes.get(call.string("sceneId")).enabled = Boolean.parseBoolean(call.string("enabled"));
            return null;
        });
        cloud.openRoute("/tuya/scene/delete", call -> {
            withScene(call).scenes.remove(call.string("sceneId"));
            return null;
        });
        cloud.openRoute("/tuya/scene/logs", call -> {
            long from = call.number("startTime") * 1000;
            long to = call.number("endTime") * 1000;
            Map<String, Object> page = new HashMap<>();
            page.put("datas", of(home(call)).logs.stream().filter(l -> l.execTime >= from && l.execTime <= to)
                    .limit(call.number("size")).collect(Collectors.toList()));
            return page;
        });
        cloud.openRoute("/tuya/message/new", call -> {
            TuyaUser user = user(call);
            Map<String, Object> flags = new HashMap<>();
            flags.put("alarm", user.alarm);
            flags.put("family", user.family);
            flags.put("notification", user.notification);
            return flags;
        });
        cloud.openRoute("/tuya/message/read", call -> {
            TuyaUser user = user(call);
            user.alarm = user.family = user.notification = false;
            return null;
        });
        cloud.openRoute("/tuya/push/register", call -> {
            user(call).pushTokens.put(call.string("type"), call.string("token"));
            System.out.println("[cloud] Tuya push token (" + call.string("type") + ") of " + user(call).uid + ": " + call.string("token"));
            return null;
        });
    }

    /** The Tuya side of a home of HomeApi. */
    public static TuyaHome of(HomeApi.Home home) {
        return SIDES.computeIfAbsent(home, h -> new TuyaHome());
    }

    /** Marks an unread alarm or family message (where the flag is true) for the user, if the user has a Tuya account. */
    void unread(long userId, boolean alarm, boolean family) {
        TuyaUser user = users.get(String.valueOf(userId));
        if (user != null) {
            user.alarm |= alarm;
            user.family |= family;
        }
    }

    TuyaUser user(Call call) {
        TuyaUser user = sessions.get(call.string("sid"));
        if (user == null) {
            throw new CloudError(SESSION_INVALID, "涂鸦账号未登录");
        }
        return user;
    }

    /** The signed-in user's homes, as HomeApi holds them. */
    List<HomeApi.Home> homes(Call call) {
        String uid = user(call).uid;
        return cloud.homes.homes.values().stream()
                .filter(h -> h.members.keySet().stream().anyMatch(id -> String.valueOf(id).equals(uid)))
                .collect(Collectors.toList());
    }

    /** The home named by the homeId param (its tyHomeId), if the user is one of its members. */
    HomeApi.Home home(Call call) {
        long id = call.number("homeId");
        return homes(call).stream().filter(h -> h.tyHomeId == id).findFirst()
                .orElseThrow(() -> new CloudError(HOME_GONE, "家庭不存在"));
    }

    TuyaHome withDevice(Call call) {
        return homes(call).stream().map(TuyaApi::of).filter(t -> t.devices.containsKey(call.string("devId"))).findFirst()
                .orElseThrow(() -> new CloudError(NO_DEVICE, "设备不存在"));
    }

    private TuyaHome withScene(Call call) {
        return homes(call).stream().map(TuyaApi::of).filter(t -> t.scenes.containsKey(call.string("sceneId"))).findFirst()
                .orElseThrow(() -> new CloudError(NO_SCENE, "场景不存在"));
    }

    /** A home with its rooms (from HomeApi, by tyRoomId), devices and groups. */
    private static Map<String, Object> detail(HomeApi.Home home) {
        TuyaHome side = of(home);
        List<Map<String, Object>> rooms = new ArrayList<>();
        for (HomeApi.Room room : home.rooms) {
            Map<String, Object> view = new LinkedHashMap<>();
            view.put("roomId", room.tyRoomId);
            view.put("name", room.roomName);
            view.put("deviceList", side.devices.values().stream().filter(d -> d.roomId == room.tyRoomId).collect(Collectors.toList()));
            view.put("groupList", side.groups.stream().filter(g -> g.roomId == room.tyRoomId).collect(Collectors.toList()));
            rooms.add(view);
        }
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("homeId", home.tyHomeId);
        view.put("name", home.homeName);
        view.put("rooms", rooms);
        view.put("deviceList", side.devices.values());
        view.put("groupList", side.groups);
        return view;
    }

    /**
     * Runs a scene's actions and logs the run. Answers the data points that changed, by device.
     * Delays, pushes and scene triggers have no effect here.
     */
    private static Map<String, JsonObject> execute(TuyaHome home, String sceneId) {
        Scene scene = home.scenes.get(sceneId);
        Map<String, JsonObject> changed = new LinkedHashMap<>();
        boolean done = true;
        for (Action action : scene.actions) {
            if ("dpIssue".equals(action.actionExecutor)) {
                Device device = home.devices.get(action.entityId);
                if (device == null || !device.isOnline) {
                    done = false;
                    continue;
                }
                for (Map.Entry<String, JsonElement> dp : action.executorProperty.entrySet()) {
                    device.dps.add(dp.getKey(), dp.getValue());
                    changed.computeIfAbsent(device.devId, id -> new JsonObject()).add(dp.getKey(), dp.getValue());
                }
            } else if ("ruleEnable".equals(action.actionExecutor) || "ruleDisable".equals(action.actionExecutor)) {
                Scene other = home.scenes.get(action.entityId);
                if (other == null) {
                    done = false;
                } else {
                    other.enabled = "ruleEnable".equals(action.actionExecutor);
                }
            }
        }
        SceneLog log = new SceneLog();
        log.ruleName = scene.name;
        log.execTime = System.currentTimeMillis();
        log.execResult = done ? 0 : 1;
        home.logs.add(0, log);
        return changed;
    }
}
