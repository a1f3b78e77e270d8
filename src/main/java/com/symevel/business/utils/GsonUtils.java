package com.symevel.business.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON conversion through one shared Gson. Parse errors are thrown to the caller.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJsonString(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T parseJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    /**
     * For generic targets, e.g. new TypeToken&lt;List&lt;CityBean&gt;&gt;() {}.getType().
     */
    public static <T> T parseJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
