/*
 * Wraps one shared OkHttp client and a main-thread Handler to send GET and POST requests, and
 * reports each outcome to an OnHttpResponseCallBack as an int code plus a string. On the
 * asynchronous paths (getRequest, and postRequest, which syncPostForm and both postJson overloads
 * build requests for), the body is read on an OkHttp worker thread and then posted to the main
 * looper. There, the JSON "code" field decides the result: 200 passes the whole body through,
 * while any other code passes the "msg" field and also posts an ErrorEvent on the default
 * EventBus. Transport failures map to -100 for a ConnectException and to -1 otherwise, and a body
 * that is not a JSON object yields -101. getExecute is the only blocking call, and it returns the
 * raw body without any of this mapping.
 */
package com.symevel.smart.common.model;

import android.os.Handler;
import android.os.Looper;

import com.symevel.business.http.interfaces.OnHttpResponseCallBack;
import com.symevel.business.utils.GsonUtils;
import com.symevel.smart.MyApplication;
import com.symevel.smart.common.eventbus.ErrorEvent;
import com.symevel.smart.http.SymevelRequest;
import com.tuya.smart.android.common.utils.NetworkUtil;

import java.io.IOException;
import java.net.ConnectException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpUtils {

    /**
     * Volatile so that the double-checked locking in getInstance sees a fully constructed instance
     * from any thread.
     */
    private static volatile OkHttpUtils mInstance;

    private OkHttpClient mClient;

    /**
     * Bound to the main looper, so every callback from the asynchronous paths runs on the UI
     * thread, whichever OkHttp thread received the response.
     */
    private Handler mHandler;

    /**
     * Path segment placed between BASE_URL and the service path by the String-only postJson
     * overload; the other overload takes its version from the caller, which is why VersionV2 is
     * public.
     */
    private static final String VersionV1 = "/v1" ;

    public static final String VersionV2 = "/v2" ;

    // The written address is the default; the system property symevel.server points the app at another server.
    private static final String BASE_URL = System.getProperty("symevel.server", "https://203.0.113.10:8080/multipaas/");

    //单例模式
    public static OkHttpUtils getInstance() {
        // The unsynchronized check skips the lock once the instance exists, and the second check
        // inside the lock stops two racing threads from each building a client.
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils();
                }
            }
        }
        return mInstance;

    }

    private OkHttpUtils() {

        // Using Looper.getMainLooper() lets the singleton be created from any thread while still
        // delivering results on the main thread.
        mHandler = new Handler(Looper.getMainLooper());

        // Connect, read and write are each capped at 10 seconds, and these limits apply to every
        // request made through this single instance.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Blocks the calling thread until the whole body arrives, so it cannot run on the Android main
     * thread; network errors reach the caller as IOException instead of being mapped to a code.
     */
    public String getExecute(String url)throws IOException {

        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();

       Response response = mClient.newCall(request).execute();
       String result = byte2String(response.body().bytes());
       return result;

    }

    /**
     * 以get方式请求服务端数据
     *
     * @param url      请求路由
     * @param callBack 实现网络响应监听器
     */
    public void getRequest(String url, final OnHttpResponseCallBack callBack) {

        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();

        // enqueue returns at once, and OkHttp later calls either onFailure or onResponse on a
        // background thread.
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // On this GET path the whole failure handling, including the EventBus post, runs
                // on the main thread through mHandler.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        int code;
                        // 网络连接异常
                        if (e instanceof ConnectException) {
                            // -100 marks a connection that could not be made, the same code
                            // postJson uses when the device reports no network.
                            code = -100;
                        } else {
                            code = -1;
                            //提示服务端异常，没有返回具体原因
                            ErrorEvent event = new ErrorEvent();
                            event.setCode(-1);
                            event.setMsg(e.getLocalizedMessage());
                            EventBus.getDefault().post(event);
                        }
                        // Both codes receive the same fixed text; only the ErrorEvent carries the
                        // exception message.
                        callBack.onResponse(code, "服务端错误");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String result;
                // Reading the body can still fail after the headers arrive; routing that through
                // onFailure means the caller always gets -100 or -1 rather than no callback.
                try {
                    result = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }

                // The body is read off the main thread, and only parsing and the callback move to
                // the main thread.
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            JSONObject o = new JSONObject(result);
                            // optInt gives 0 when "code" is missing or not numeric, so such a JSON
                            // object is treated as an error with code 0.
                            int resultCode = o.optInt("code");
                            String resultMsg = o.optString("msg");
                            // For example, {"code":401,"msg":"x"} posts an ErrorEvent and calls
                            // back with (401, "x"), while a body with code 200 calls back with
                            // (200, whole body) so the caller can parse the payload itself.
                            if (resultCode != 200) {
                                ErrorEvent event = new ErrorEvent();
                                event.setCode(resultCode);
                                event.setMsg(resultMsg);
                                EventBus.getDefault().post(event);
                                callBack.onResponse(resultCode, resultMsg);
                            } else {
                                callBack.onResponse(resultCode, result);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not a JSON object, such as an HTML page, reaches the
                            // caller unchanged with code -101.
                            callBack.onResponse(-101, result);
                        }
                    }
                });
            }
        });
    }

    /**
     * 以post方式请求服务端数据
     *
     * @param url      请求路由
     * @param params   post参数
     * @param callBack 实现网络响应监听器
     */
    public void syncPostForm(String url, Map<String, String> params, final OnHttpResponseCallBack callBack) {

        // Each map entry becomes one form field, added in the map's iteration order; the request
        // is then sent asynchronously through postRequest.
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> enrty : params.entrySet()) {
            builder.add(enrty.getKey(), enrty.getValue());
        }
        FormBody body = builder.build();
        Request request = new Request.Builder()
                .post(body)
                .url(url)
                .build();

        postRequest(request, callBack);
    }

    /**
     * Checks connectivity first, so an offline device gets -100 immediately without queuing a
     * call; the SymevelRequest is serialized to a JSON string by GsonUtils.
     */
    public void postJson(String servicePath, String version, SymevelRequest paramsBody, final OnHttpResponseCallBack callBack) {
        // 0、网络可执行性判断
        if (!NetworkUtil.networkAvailable(MyApplication.getInstance())) {
            callBack.onResponse(-100, "网络连接异常,请检查网络后重试");
            return;
        }
        // 1、获取请求体
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),
                GsonUtils.toJsonString(paramsBody));

        // Plain concatenation, so version and servicePath must each carry their own leading slash,
        // as VersionV1 and VersionV2 do.
        String url = BASE_URL + version + servicePath;

        Request request = new Request.Builder()
                .post(body)
                .url(url)
                .build();

        postRequest(request, callBack);
    }

    /**
     * Same flow as the other overload, but it takes an already serialized JSON string and always
     * uses VersionV1.
     */
    public void postJson(String servicePath, String paramsBody, final OnHttpResponseCallBack callBack) {
        // 0、网络可执行性判断
        if (!NetworkUtil.networkAvailable(MyApplication.getInstance())) {
            callBack.onResponse(-100, "网络连接异常,请检查网络后重试");
            return;
        }
        // 1、获取请求体
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), paramsBody);

        String url = BASE_URL + VersionV1  + servicePath;

        Request request = new Request.Builder()
                .post(body)
                .url(url)
                .build();

        postRequest(request, callBack);
    }

    /**
     * Unlike getRequest, the failure classification and ErrorEvent post run on the OkHttp thread,
     * and only the callback itself is moved to the main thread.
     */
    public void postRequest(final Request request, final OnHttpResponseCallBack callBack) {

        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                int code;
                // 网络连接异常
                if (e instanceof ConnectException) {
                    code = -100;
                } else {
                    code = -1;
                    //提示服务端异常，没有返回具体原因
                    ErrorEvent event = new ErrorEvent();
                    event.setCode(-1);
                    event.setMsg(e.getLocalizedMessage());
                    EventBus.getDefault().post(event);
                }
                // Copied into a final local because the lambda cannot capture code, which is
                // assigned in two branches.
                final int failureCode = code;
                mHandler.post(() -> callBack.onResponse(failureCode, "服务端错误"));
            }

            @Override
            public void onResponse(Call call, Response response)  throws IOException {
                final String result;
                try {
                    result = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                mHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            JSONObject o = new JSONObject(result);
                            int resultCode = o.optInt("code");
                            String resultMsg = o.optString("msg");
                            if (resultCode != 200) {
                                ErrorEvent event = new ErrorEvent();
                                event.setCode(resultCode);
                                event.setMsg(resultMsg);
                                EventBus.getDefault().post(event);
                                callBack.onResponse(resultCode, resultMsg);
                            } else {
                                callBack.onResponse(resultCode, result);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Unlike getRequest, this path returns the parser's exception message
                            // instead of the raw body.
                            callBack.onResponse(-101, e.getMessage());
                        }
                    }
                });
            }

        });
    }

    private static String byte2String(byte[] bytes){
        return new String(bytes);
    }
}
