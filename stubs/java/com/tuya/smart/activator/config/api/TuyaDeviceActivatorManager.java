// Stand-in for the smart-home SDK's pairing bundle (not served by a registry): pairing adds a stand-in plug.
package com.tuya.smart.activator.config.api;

import android.app.Activity;
import android.widget.Toast;

import com.tuya.smart.home.sdk.TuyaCloud;

import java.util.Collections;

public final class TuyaDeviceActivatorManager {

    private static ITuyaDeviceActiveListener listener;

    private TuyaDeviceActivatorManager() {
    }

    public static void setListener(ITuyaDeviceActiveListener activeListener) {
        listener = activeListener;
    }

    /** Instead of the pairing pages: a new plug with one switch joins the home at once. */
    public static void startDeviceActiveAction(Activity activity, long homeId) {
        TuyaCloud.call("device/add", TuyaCloud.params("homeId", homeId, "name", "智能插座", "productId", "standin_plug",
                "category", "cz", "dps", Collections.singletonMap("switch_1", true)), data -> {
            if (listener != null) {
                listener.onDevicesAdd(Collections.singletonList(data.getAsString()));
            }
        }, (code, message) -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show());
    }
}
