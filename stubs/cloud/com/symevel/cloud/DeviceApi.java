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

    /** Error codes, as assets/error.json words them; NO_ROOM has no words there. */
    public static final int NO_HOME = 19001, NO_RIGHT = 19002, NO_ROOM = 19004, NO_DEVICE = 20001;

    /** A battery at or below this share counts as low. */
    static final int LOW_BATTERY = 20;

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
                        .orElseThrow(() -> new CloudError(NO_HOME, "家庭不存在"));
                synced.put(joined(home, call).homeId, call.params.getAsJsonArray("bindDevices"));
                return null;
            }
            return new ArrayList<>();
        });
        cloud.route("/device/position", call -> {
            HomeApi.Home home = home(call);
            if ("MEMBER".equals(home.members.get(call.user.userId).roleType)) {
                throw new CloudError(NO_RIGHT, "您没有该操作的权限");
            }
            HomeApi.Room room = home.rooms.stream().filter(r -> r.roomId == call.number("roomId")).findFirst()
                    .orElseThrow(() -> new CloudError(NO_ROOM, "房间不存在"));
            List<TuyaApi.Device> moved = new ArrayList<>();
            for (JsonElement id : call.params.getAsJsonArray("devices")) {
                TuyaApi.Device device = TuyaApi.of(home).devices.get(id.getAsString());
                if (device == null) {
                    throw new CloudError(NO_DEVICE, "设备不存在");
                }
                moved.add(device);
            }
            moved.forEach(device -> device.roomId = room.tyRoomId);
            return null;
        });
        cloud.route("/home/security/list", call -> guard(home(call)));
    }

    /**
     * The home's guard: each device with its room, online state and battery, those that report an alarm
     * (a data point at "alarm") apart, and the counts of the three.
     */
    private static Map<String, Object> guard(HomeApi.Home home) {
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

    /** The home named by the homeId param, if the caller has joined it. */
    private HomeApi.Home home(Call call) {
        HomeApi.Home home = cloud.homes.homes.get(call.number("homeId"));
        if (home == null) {
            throw new CloudError(NO_HOME, "家庭不存在");
        }
        return joined(home, call);
    }

    private static HomeApi.Home joined(HomeApi.Home home, Call call) {
        HomeApi.Member member = home.members.get(call.user.userId);
        if (member == null || !"1".equals(member.joinStatus)) {
            throw new CloudError(NO_HOME, "家庭不存在");
        }
        return home;
    }
}
