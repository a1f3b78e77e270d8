// Stand-in for the Tuya IPC SDK (not served by a registry): its home proxy, which reads the home
// SDK's device cache and sends a sleeping camera the wireless wake message over the stand-in cloud.
package com.tuya.smart.android.camera.sdk;

import android.util.Log;

import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

public final class TuyaIPCSdk {

    private static final HomeProxy HOME_PROXY = new HomeProxy();

    private TuyaIPCSdk() {
    }

    public static HomeProxy getHomeProxy() {
        return HOME_PROXY;
    }

    public static final class HomeProxy {
        private final CameraInstance camera = new CameraInstance();

        public TuyaHomeSdk.DataCache getDataInstance() {
            return TuyaHomeSdk.getDataInstance();
        }

        public CameraInstance getCameraInstance() {
            return camera;
        }
    }

    public static final class CameraInstance {
        /** Publishes the wake message on the topic (e.g. "m/w/" and the device id); nothing answers it. */
        public void publishWirelessWake(String topic, byte[] payload) {
            TuyaCloud.call("camera/wake", TuyaCloud.params("topic", topic, "payload", payload), data -> {
            }, (code, message) -> Log.w("TuyaIPCSdk", "wireless wake: " + code + " " + message));
        }
    }
}
