// Stand-in for the intercom SDK's log helper (not served by a registry): writes to the Android log.
package com.gViewerX.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "DongSDK";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
