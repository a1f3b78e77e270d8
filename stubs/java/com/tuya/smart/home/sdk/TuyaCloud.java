// Stand-in for the smart-home SDK (not served by a registry): its calls to the stand-in cloud's /tuya routes.
package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tuya.smart.android.user.bean.User;

import java.io.IOException;
import java.util.function.Consumer;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class TuyaCloud {

    /** The code the server answers for a home that is gone or no longer the user's. */
    static final String HOME_GONE = "20003";

    /** Reads data points as the SDK hands them out: whole numbers as Integer. */
    public static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(in -> {
        String number = in.nextString();
        try {
            return Integer.valueOf(number);
        } catch (NumberFormatException e) {
            return Double.valueOf(number);
        }
    }).create();

    public interface Failure {
        void onError(String code, String message);
    }

    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");

    /** The signed-in account, whose session goes with every call. */
    static User user;
    static boolean debug;

    private TuyaCloud() {
    }

    /** Params from key, value pairs. */
    public static JsonObject params(Object... pairs) {
        JsonObject params = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            params.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        }
        return params;
    }

    /**
     * Posts {"params":...} to base + "tuya/" + path, the base being the "symevel.server" property; on the
     * main thread, done gets the reply's data, failure its code and msg.
     */
    public static void call(String path, JsonObject params, Consumer<JsonElement> done, Failure failure) {
        Handler main = new Handler(Looper.getMainLooper());
        String base = System.getProperty("symevel.server");
        if (base == null) {
            main.post(() -> failure.onError("NO_SERVER", "未设置服务器地址"));
            return;
        }
        if (user != null) {
            params.addProperty("sid", user.sid);
        }
        JsonObject body = new JsonObject();
        body.add("params", params);
        Request request = new Request.Builder().url(base + "tuya/" + path).post(RequestBody.create(JSON, body.toString())).build();
        HTTP.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                main.post(() -> failure.onError("NETWORK_ERROR", "网络异常：" + e.getMessage()));
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) {
                JsonObject reply;
                try {
                    reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
                } catch (IOException | RuntimeException e) {
                    onFailure(call, new IOException(e));
                    return;
                }
                if (debug) {
                    Log.d("TuyaCloud", path + " " + params + " -> " + reply);
                }
                int code = reply.get("code").getAsInt();
                main.post(() -> {
                    if (code == 200) {
                        done.accept(reply.get("data"));
                    } else {
                        failure.onError(String.valueOf(code), reply.get("msg").getAsString());
                    }
                });
            }
        });
    }
}
