// Stand-in cloud: the homes' cameras (the IPC side of the Tuya stand-in). A camera that sleeps
// wakes on its wireless wake message (the CRC-32 of its local key, high byte first, on the topic
// "m/w/" and its id) or on its wake data point; P2P sessions to an awake camera open here.
package com.symevel.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.symevel.cloud.StandInCloud.Call;
import com.symevel.cloud.StandInCloud.CloudError;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

public class CameraApi {

    public static final int ASLEEP = 30001, NO_CAMERA = 30002;
    /** The id of the wake data point (code "wireless_awake"). */
    public static final String WAKE_DP = "149";

    /** A camera as the home's device list shows it; whether it sleeps and its open sessions stay here. */
    public static class Camera extends TuyaApi.Device {
        public String localKey;
        public Map<String, Map<String, String>> schemaMap = new LinkedHashMap<>();
        public Map<String, Object> skills = new LinkedHashMap<>();
        public transient boolean asleep;
        public transient int sessions;
    }

    private final Map<String, Camera> cameras = new HashMap<>();
    private int nextCamera = 1;
    private int nextSession = 1;

    CameraApi(StandInCloud cloud) {
        cloud.openRoute("/tuya/camera/wake", call -> {
            String topic = call.string("topic");
            Camera camera = topic != null && topic.startsWith("m/w/") ? cameras.get(topic.substring(4)) : null;
            if (camera != null && Arrays.equals(bytes(call.params.getAsJsonArray("payload")), wakeMessage(camera.localKey))) {
                wake(camera, "its wireless wake message");
            }
            return null;
        });
        cloud.openRoute("/tuya/camera/connect", call -> {
            Camera camera = camera(call);
            JsonElement dp = camera.dps.get(WAKE_DP);
            if (camera.asleep && dp != null && dp.getAsBoolean()) {
                wake(camera, "its wake data point");
            }
            if (camera.asleep) {
                System.out.println("[cloud] camera " + camera.devId + " is asleep: no session");
                throw new CloudError(ASLEEP, "设备休眠中");
            }
            camera.sessions++;
            System.out.println("[cloud] camera " + camera.devId + ": P2P session opened (" + camera.sessions + " open)");
            return nextSession++;
        });
        cloud.openRoute("/tuya/camera/disconnect", call -> {
            Camera camera = camera(call);
            camera.sessions = Math.max(0, camera.sessions - 1);
            System.out.println("[cloud] camera " + camera.devId + ": P2P session closed (" + camera.sessions + " open)");
            return null;
        });
    }

    /** Puts a camera among the home's devices: p2pType 2 wakes by the wireless message, 3 by its data point. */
    public Camera add(HomeApi.Home home, String name, String localKey, int p2pType, boolean asleep) {
        Camera camera = new Camera();
        camera.devId = "cam" + nextCamera++;
        camera.name = name;
        camera.category = "sp";
        camera.localKey = localKey;
        camera.asleep = asleep;
        Map<String, String> wake = new LinkedHashMap<>();
        wake.put("id", WAKE_DP);
        wake.put("code", "wireless_awake");
        camera.schemaMap.put(WAKE_DP, wake);
        camera.skills.put("p2pType", p2pType);
        Map<String, Object> high = new LinkedHashMap<>();
        high.put("clarity", 4);
        high.put("width", 1920);
        high.put("height", 1080);
        camera.skills.put("supportResolution", Map.of("videos", List.of(high)));
        TuyaApi.of(home).devices.put(camera.devId, camera);
        cameras.put(camera.devId, camera);
        return camera;
    }

    private Camera camera(Call call) {
        Camera camera = cameras.get(call.string("devId"));
        if (camera == null) {
            throw new CloudError(NO_CAMERA, "设备不存在");
        }
        return camera;
    }

    private static void wake(Camera camera, String how) {
        if (camera.asleep) {
            camera.asleep = false;
            System.out.println("[cloud] camera " + camera.devId + " woke on " + how);
        }
    }

    private static byte[] wakeMessage(String localKey) {
        CRC32 crc = new CRC32();
        crc.update(localKey.getBytes(StandardCharsets.UTF_8));
        return ByteBuffer.allocate(4).putInt((int) crc.getValue()).array();
    }

    private static byte[] bytes(JsonArray array) {
        byte[] bytes = new byte[array == null ? 0 : array.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = array.get(i).getAsByte();
        }
        return bytes;
    }
}
