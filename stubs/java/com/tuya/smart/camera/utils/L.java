// Stand-in for the Tuya camera SDK (not served by a registry): its log.
package com.tuya.smart.camera.utils;

import android.util.Log;

public final class L {

    private L() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
