package com.symevel.business.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log; a null message is logged as "null". The line also goes to
 * LogWatcher's file where no logcat keeps it.
 */
public class LogUtils {
    private static final String TAG = "Symevel";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        LogWatcher.getInstance().write("E", tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        LogWatcher.getInstance().write("D", tag, String.valueOf(msg));
    }
}
