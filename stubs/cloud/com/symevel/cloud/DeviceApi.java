// Stand-in cloud: the home's devices as the app's own cloud serves them (/device/*, /home/security/list): the Tuya
// devices that pairing put in a home (TuyaApi), and the app's own devices that the scan binds put there (HomeApi).
package com.symevel.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.symevel.cloud.StandInCloud.Call;
import com.symevel.cloud.StandInCloud.CloudError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceApi {

    /** Error codes, as assets/error.json words them; NO_ROOM and NO_UPGRADE have no words there. */
    public static final int NO_ROOM = 19004, NO_DEVICE = 20001, DEVICE_OFFLINE = 20003,
            NO_UPGRADE = 20004;

    /** A battery at or below this share counts as low. */
    static final int LOW_BATTERY = 20;

    /** The firmware the stand-in offers own devices; they are bound with FIRST_VERSION. */
    static final String FIRST_VERSION = "1.0.0", LATEST_VERSION = "1.1.0";

    /** What the cloud keeps of a bound own device (HomeApi.Device) besides its bind: its state. */
    public static class State {
        public boolean online = true;
        public String version = FIRST_VERSION;
        /** By field code. */
        public final Map<String, Field> fields = new LinkedHashMap<>();
    }

    /** A data field of an own device, as the app's FieldBean reads it. */
    public static class Field {
        public String fieldCode;
        public String fieldName;
        /** Boolean, Integer, String or Enum. */
        public String dataType;
        public String currentValue;
        public String maxValues;
        public String minValues;
        public String symbol = "";

        Field(String fieldCode, String fieldName, String dataType, String currentValue) {
            this.fieldCode = fieldCode;
            this.fieldName = fieldName;
            this.dataType = dataType;
            this.currentValue = currentValue;
        }
    }

    /** By device id. */
    public final Map<String, State> states = new HashMap<>();

    /** By home id: the home's Tuya devices as the app last synced them (/device/list v3). */
    public final Map<Long, JsonArray> synced = new HashMap<>();

    private final StandInCloud cloud;

    DeviceApi(StandInCloud cloud) {
        this.cloud = cloud;
        // The sync (v3, by the home's Tuya id) and the own devices' list (v1) share the path.
        cloud.route("/device/list", call -> {
            if (call.params.has("bindDevices")) {
                long tyHomeId = call.number("extHomeId");
                HomeApi.Home home = cloud.homes.homes.values().stream().filter(h -> h.tyHomeId == tyHomeId).findFirst()
                        .orElseThrow(() -> new CloudError(HomeApi.NO_HOME, "家庭不存在"));
                synced.put(joined(home, call).homeId, call.params.getAsJsonArray("bindDevices"));
                return null;
            }
            HomeApi.Home home = cloud.homes.home(call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (HomeApi.Device device : home.devices) {
                list.add(view(home, device));
            }
            return list;
        });
        cloud.route("/device/details", call -> fields(bound(call).device));
        cloud.route("/device/control", call -> {
            HomeApi.Device device = bound(call).device;
            Field field = state(device).fields.get(call.string("name"));
            if (field == null) {
                throw new CloudError(NO_DEVICE, "设备不存在");
            }
            if (!state(device).online) {
                throw new CloudError(DEVICE_OFFLINE, "设备离线，请稍后重试");
            }
            field.currentValue = call.string("value");
            return null;
        });
        cloud.route("/device/rename", call -> {
            bound(call).device.deviceName = call.string("deviceName");
            return null;
        });
        cloud.route("/device/unbindData", call -> {
            Bound bound = bound(call);
            HomeApi.role(bound.home, call.user.userId, "OWNER", "ADMIN");
            bound.home.devices.remove(bound.device);
            states.remove(bound.device.deviceId);
            return null;
        });
        cloud.route("/device/upgrade", call -> info(bound(call).device));
        cloud.route("/device/nb/meta", call -> info(bound(call).device));
        cloud.route("/device/confirm", call -> {
            HomeApi.Device device = bound(call).device;
            if (module(device).isEmpty() || !module(device).equals(call.string("moduleType"))) {
                throw new CloudError(NO_UPGRADE, "已是最新版本");
            }
            state(device).version = LATEST_VERSION;
            return null;
        });
        cloud.route("/device/position", call -> {
            HomeApi.Home home = cloud.homes.home(call);
            HomeApi.role(home, call.user.userId, "OWNER", "ADMIN");
            HomeApi.Room room = home.rooms.stream().filter(r -> r.roomId == call.number("roomId")).findFirst()
                    .orElseThrow(() -> new CloudError(NO_ROOM, "房间不存在"));
            List<Runnable> moves = new ArrayList<>();
            for (JsonElement id : call.params.getAsJsonArray("devices")) {
                TuyaApi.Device device = TuyaApi.of(home).devices.get(id.getAsString());
                HomeApi.Device own = home.devices.stream().filter(d -> d.deviceId.equals(id.getAsString())).findFirst().orElse(null);
                if (device == null && own == null) {
                    throw new CloudError(NO_DEVICE, "设备不存在");
                }
                moves.add(device != null ? () -> device.roomId = room.tyRoomId : () -> own.roomId = room.roomId);
            }
            moves.forEach(Runnable::run);
            return null;
        });
        cloud.route("/home/security/list", call -> guard(cloud.homes.home(call)));
    }

    /**
     * The home's guard: each device with its room, online state and battery, those that report an alarm
     * (a data point at "alarm") apart, and the counts of the three.
     */
    private Map<String, Object> guard(HomeApi.Home home) {
        List<Map<String, Object>> devices = new ArrayList<>();
        List<Map<String, Object>> alerts = new ArrayList<>();
        int offline = 0;
        int lowPower = 0;
        for (TuyaApi.Device device : TuyaApi.of(home).devices.values()) {
            Map<String, Object> view = new LinkedHashMap<>();
            view.put("deviceId", device.devId);
            view.put("deviceName", device.name);
            view.put("roomName", home.rooms.stream().filter(r -> r.tyRoomId == device.roomId).map(r -> r.roomName)
                    .findFirst().orElse(""));
            view.put("productCode", device.productId);
            view.put("status", device.isOnline ? "1" : "0");
            JsonElement battery = device.dps.has("battery_percentage") ? device.dps.get("battery_percentage")
                    : device.dps.get("battery");
            if (battery != null) {
                view.put("batteryPercentage", battery.getAsString());
                lowPower += battery.getAsInt() <= LOW_BATTERY ? 1 : 0;
            }
            boolean alarm = device.dps.entrySet().stream()
                    .anyMatch(dp -> dp.getValue().isJsonPrimitive() && "alarm".equals(dp.getValue().getAsString()));
            view.put("content", alarm ? "告警" : "正常");
            offline += device.isOnline ? 0 : 1;
            devices.add(view);
            if (alarm) {
                alerts.add(view);
            }
        }
        for (HomeApi.Device device : home.devices) {
            Map<String, Object> view = view(home, device);
            view.remove("fields");
            view.put("content", "正常");
            offline += state(device).online ? 0 : 1;
            devices.add(view);
        }
        Map<String, Object> guard = new LinkedHashMap<>();
        guard.put("homeId", home.homeId);
        guard.put("securityType", "1");
        guard.put("alarmCount", alerts.size());
        guard.put("lowPowerCount", lowPower);
        guard.put("offlineCount", offline);
        guard.put("alertDevices", alerts);
        guard.put("securityDevices", devices);
        return guard;
    }

    /** An own device as the app's Device reads it, with its fields. */
    private Map<String, Object> view(HomeApi.Home home, HomeApi.Device device) {
        boolean nb = "nb".equals(device.type);
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("deviceId", device.deviceId);
        view.put("deviceName", device.deviceName);
        view.put("extId", device.code);
        view.put("homeId", home.homeId);
        view.put("roomId", device.roomId);
        view.put("roomName", home.rooms.stream().filter(r -> r.roomId == device.roomId).map(r -> r.roomName)
                .findFirst().orElse(""));
        view.put("productCode", nb ? "RL_aircircuit_breaker" : "RL_Gateway");
        view.put("categoryId", nb ? "CircuitBreaker" : "Gateway");
        view.put("nodeType", nb ? "DEVICE" : "GATEWAY");
        view.put("status", state(device).online ? "1" : "0");
        view.put("fields", fields(device));
        return view;
    }

    private List<Map<String, Object>> fields(HomeApi.Device device) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Field field : state(device).fields.values()) {
            Map<String, Object> view = new LinkedHashMap<>();
            view.put("fieldId", device.deviceId + "_" + field.fieldCode);
            view.put("deviceId", device.deviceId);
            view.put("fieldCode", field.fieldCode);
            view.put("fieldName", field.fieldName);
            view.put("dataType", field.dataType);
            view.put("currentValue", field.currentValue);
            view.put("maxValues", field.maxValues);
            view.put("minValues", field.minValues);
            view.put("symbol", field.symbol);
            view.put("status", state(device).online ? "1" : "0");
            list.add(view);
        }
        return list;
    }

    /** The state of a bound device: an NB switch (a circuit breaker) switches and measures its load. */
    private State state(HomeApi.Device device) {
        return states.computeIfAbsent(device.deviceId, id -> {
            State state = new State();
            if ("nb".equals(device.type)) {
                state.fields.put("switch", new Field("switch", "开关", "Boolean", "true"));
                Field power = new Field("cur_power", "功率", "Integer", "0");
                power.minValues = "0";
                power.maxValues = "100";
                power.symbol = "W";
                state.fields.put(power.fieldCode, power);
            }
            return state;
        });
    }

    /** The module whose firmware is behind the latest, or "" when none is. */
    private String module(HomeApi.Device device) {
        return LATEST_VERSION.equals(state(device).version) ? "" : "nb".equals(device.type) ? "NB" : "WIFI";
    }

    /** The firmware check and the NB meta of a device. */
    private Map<String, Object> info(HomeApi.Device device) {
        Map<String, Object> info = new LinkedHashMap<>();
        String module = module(device);
        info.put("upgradeStatus", module.isEmpty() ? "success" : "unUpgrade");
        info.put("currentVersion", state(device).version);
        info.put("upgradeVersion", LATEST_VERSION);
        info.put("moduleType", module);
        info.put("upgradeDesc", "修复已知问题，提升稳定性");
        info.put("iccid", String.format("8986%16s", device.deviceId).replace(' ', '0'));
        info.put("rsrp", state(device).online ? "-85" : "");
        info.put("describe", state(device).online ? "信号良好" : "无信号");
        return info;
    }

    /** A device and the home it is bound to. */
    private static class Bound {
        HomeApi.Home home;
        HomeApi.Device device;
    }

    /** The device named by the deviceId param, in one of the homes the caller has joined. */
    private Bound bound(Call call) {
        String deviceId = call.string("deviceId");
        for (HomeApi.Home home : cloud.homes.homes.values()) {
            HomeApi.Member member = home.members.get(call.user.userId);
            for (HomeApi.Device device : home.devices) {
                if (device.deviceId.equals(deviceId) && member != null && "1".equals(member.joinStatus)) {
                    Bound bound = new Bound();
                    bound.home = home;
                    bound.device = device;
                    return bound;
                }
            }
        }
        throw new CloudError(NO_DEVICE, "设备不存在");
    }

    private static HomeApi.Home joined(HomeApi.Home home, Call call) {
        HomeApi.Member member = home.members.get(call.user.userId);
        if (member == null || !"1".equals(member.joinStatus)) {
            throw new CloudError(HomeApi.NO_HOME, "家庭不存在");
        }
        return home;
    }
}
