package com.tuya.smart.light.scene.data.utils;

import android.util.Log;

/** Usage statistics of the lighting pages: the events are logged only (no statistics service here). */
public class TuyaStatUtil {

    public static void sendTianYanEvent(String eventId) {
        Log.d("TuyaStatUtil", eventId);
    }
}
