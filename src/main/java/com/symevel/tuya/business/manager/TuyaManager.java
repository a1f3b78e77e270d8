/*
 * Singleton that sets up the image loader and the Tuya SDK stack in one init call. It initializes
 * Fresco, then the home SDK and its debug mode. Next come the wrapper, with listeners that only
 * log missing routes or services, and the Optimus SDK. After that it registers the family service,
 * installs a URL interceptor and registers a camera push service. The push service turns an
 * incoming doorbell intent into a call to TuYaSdkModel.openCameraCallRouter.
 */
package com.symevel.tuya.business.manager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.symevel.tuya.business.model.BizBundleFamilyServiceImpl;
import com.symevel.tuya.business.model.TuYaSdkModel;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.service.RedirectService;
import com.tuya.smart.api.service.RouteEventListener;
import com.tuya.smart.api.service.ServiceEventListener;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.ipc.panel.api.AbsCameraPushService;
import com.tuya.smart.optimus.sdk.TuyaOptimusSdk;
import com.tuya.smart.pipelinemanager.core.utils.LogUtils;
import com.tuya.smart.wrapper.api.TuyaWrapper;

/**
 * des : 涂鸦SDK管理类，用于初始化SDK
 */
public class TuyaManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static TuyaManager INSTANCE = new TuyaManager();

    public static TuyaManager getInstance() {
        return INSTANCE;
    }

    private TuyaManager() {
    }

    public void init(Application application, boolean isDebug) {
        Fresco.initialize(application.getApplicationContext());
        TuyaHomeSdk.init(application);
        TuyaHomeSdk.setDebugMode(isDebug);
        // Both listeners only log the failing route target and params or service name; nothing is
        // retried or surfaced to the caller.
        TuyaWrapper.init(application, new RouteEventListener() {
            @Override
            public void onFaild(int errorCode, UrlBuilder urlBuilder) {
                LogUtils.e("router not implement：" +urlBuilder.target + urlBuilder.params.toString());
            }
        }, new ServiceEventListener() {
            @Override
            public void onFaild(String serviceName) {
                LogUtils.e("service not implement :" +serviceName);
            }
        });
        TuyaOptimusSdk.init(application.getApplicationContext());
        TuyaWrapper.registerService(AbsBizBundleFamilyService.class, new BizBundleFamilyServiceImpl());
        // The redirect service is looked up after the wrapper is initialized, and the result is
        // cast and used without a null check.
        RedirectService redirectService = (RedirectService) MicroContext.getServiceManager().
                findServiceByInterface(RedirectService.class.getName());

        redirectService.registerUrlInterceptor(new RedirectService.UrlInterceptor() {
            @Override
            public void forUrlBuilder(UrlBuilder urlBuilder, RedirectService.InterceptorCallback interceptorCallback) {
                // Every URL is passed on unchanged first; the target and params are logged after
                // it continues.
                interceptorCallback.onContinue(urlBuilder);
                LogUtils.e(urlBuilder.target + urlBuilder.params.toString());
            }
        });

        // 摄像头推送服务：收到门铃呼叫时打开摄像头呼叫页面
        TuyaWrapper.registerService(AbsCameraPushService.class, new AbsCameraPushService() {
            @Override
            public void starTuyaCameraService(Intent intent) {
                Bundle bundle = intent.getExtras();
                // Both values are read from a nested "params" bundle inside the intent extras.
                // They are handed on under the same keys that openCameraCallRouter writes back
                // into its own bundle.
                String uuid = bundle.getBundle("params").getString("extra_camera_uuid");
                long doorbellStartTime = bundle.getBundle("params").getLong("doorbell_start_time");
                TuYaSdkModel.getInstance().openCameraCallRouter(uuid, doorbellStartTime);
            }

            @Override
            public void stopTuyaCameraService() {

            }

            @Override
            public void sendNotification(Intent intent, Context context, String s) {

            }

            @Override
            public int getNotificationSmallIconResId() {
                return 0;
            }

            @Override
            public void setNotificationSmallIconResId(int i) {

            }

        });
    }

}
