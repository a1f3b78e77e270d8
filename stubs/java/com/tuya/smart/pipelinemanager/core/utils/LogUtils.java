// Stand-in for the smart-home SDK's logging (not served by a registry).
package com.tuya.smart.pipelinemanager.core.utils;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void e(String message) {
        Log.e("TuyaBizBundle", message);
    }
}
