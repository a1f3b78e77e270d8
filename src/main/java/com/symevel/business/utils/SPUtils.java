package com.symevel.business.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.symevel.smart.MyApplication;

/**
 * Key-value store of the app, kept in one SharedPreferences file. Writes are committed at once so
 * that they survive an exit that follows straight after.
 */
public class SPUtils {
    private static final String FILE_NAME = "symevel_config";

    private static SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null value removes the key.
     */
    public static void keepShared(String key, String value) {
        sp().edit().putString(key, value).commit();
    }

    public static void keepShared(String key, boolean value) {
        sp().edit().putBoolean(key, value).commit();
    }

    /**
     * Returns an empty string when nothing is stored under the key.
     */
    public static String queryValue(String key) {
        return queryValue(key, "");
    }

    public static String queryValue(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    /**
     * Returns false when nothing is stored under the key.
     */
    public static boolean queryBooleanValue(String key) {
        return sp().getBoolean(key, false);
    }

    public static void deleteValue(String key) {
        sp().edit().remove(key).commit();
    }

    public static void deleteAllValue() {
        sp().edit().clear().commit();
    }
}
