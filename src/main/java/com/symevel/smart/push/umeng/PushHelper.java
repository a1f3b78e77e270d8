/*
 * Sets up Umeng push. preInit registers the app key and secret with PushAgent and pre-initializes
 * UMConfigure. init completes the configuration, installs the message and click handlers through
 * pushSetting, and then registers. When registration succeeds, the device token goes to the client
 * from PushClientFactory and is bound as an alias. Once the alias bind succeeds, a PushTokenEvent
 * carrying the token is posted on the default EventBus.
 */
package com.symevel.smart.push.umeng;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

import com.symevel.business.utils.LogUtils;
import com.symevel.smart.common.eventbus.PushEvent;
import com.symevel.smart.push.PushClientFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;

public class PushHelper {
    private static final String TAG = "PushHelper";

    public static void preInit(Context context) {
        PushAgent.setup(context, "YOUR_UMENG_APP_KEY", "YOUR_UMENG_MESSAGE_SECRET");
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", "Umeng");
        UMConfigure.setLogEnabled(false);
    }

    /**
     * 初始化友盟推送
     *
     * @param context
     */
    public static void init(Context context) {
        // Encryption and logging are set before UMConfigure.init so that they apply to this init
        // call.
        UMConfigure.setEncryptEnabled(true);
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "Umeng",
                UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setResourcePackageName("com.reallink.smart");
        mPushAgent.setPullUpEnable(true);
        // The handlers are installed before register, so they are already in place by the time
        // registration completes.
        pushSetting(context);
        mPushAgent.register(new UPushRegisterCallback() {
             @Override
             public void onSuccess(String deviceToken) {
                 // The cast assumes PushClientFactory.create() returns a UMengPushClient; any
                 // other client type throws a ClassCastException here, before setAlias is reached.
                 LogUtils.e(TAG, "deviceToken --> " + deviceToken);
                 ((UMengPushClient) PushClientFactory.create()).onNewToken(deviceToken);
                 setAlias(context, deviceToken);
             }

             @Override
             public void onFailure(String errorCode, String errorDesc) {
                 // On failure the error is only logged, so neither onNewToken nor the alias bind
                 // or token event happens.
                 LogUtils.e(TAG, "register failure：--> " + "code:" + errorCode + ",desc:" + errorDesc);

             }
         });
    }

    /**
     * Binds the device token as its own alias under the type "TUYA_SMART".
     * UMengPushClient.logoutPush deletes this same pair. Other code learns of the token only when
     * the bind succeeds; a failed bind is just logged.
     */
    private static void setAlias(Context context, String deviceToken) {
        PushAgent pushAgent = PushAgent.getInstance(context);
        pushAgent.setAlias(deviceToken, "TUYA_SMART", new UPushAliasCallback() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                LogUtils.e(TAG, "setAlias： " + deviceToken + " msg:" + message);
                if (isSuccess) {
                    PushEvent<String> pushEvent = new PushEvent<>(PushEvent.EventType.PushTokenEvent);
                    pushEvent.setData(deviceToken);
                    EventBus.getDefault().post(pushEvent);
                }
            }
        });
    }

    private static void pushSetting(Context context) {

        PushAgent mPushAgent = PushAgent.getInstance(context);

        // 展示通知数
        mPushAgent.setDisplayNotificationNumber(0);


        // Each override calls super first and then logs the raw payload, so Umeng's default
        // display behavior is kept.
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            /**
             * 通知的回调方法（通知送达时会回调）
             */
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                super.dealWithNotificationMessage(context, msg);
                LogUtils.e(TAG, "notification receiver:" + msg.getRaw().toString());
                //调用super，会展示通知，不调用super，则不展示通知。
            }

            /**
             * 自定义消息的回调方法
             */
            @Override
            public void dealWithCustomMessage(Context context, final UMessage msg) {
                // Calling super keeps the SDK's default handling of custom messages; the override
                // only adds logging.
                super.dealWithCustomMessage(context, msg);
                LogUtils.e(TAG, "custom receiver:" + msg.getRaw().toString());
            }

            /**
             * 自定义通知栏样式的回调方法
             */
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // Returns the SDK's default notification unchanged, so the layout is not
                // customized.
                LogUtils.e(TAG, "getNotification:" + msg.getRaw().toString());
                return super.getNotification(context, msg);
            }

        };
        mPushAgent.setMessageHandler(messageHandler);


        /**
         * 自定义行为的回调处理
         * */
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            // The click overrides also call super first, which keeps the SDK's default action
            // before the payload is logged.
            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
                Log.i(TAG, "click openActivity: " + msg.getRaw().toString());
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
                Log.i(TAG, "click launchApp: " + msg.getRaw().toString());

            }

            @Override
            public void dismissNotification(Context context, UMessage msg) {
                super.dismissNotification(context, msg);
                Log.i(TAG, "click dismissNotification: " + msg.getRaw().toString());

            }
        };
        //使用自定义的NotificationHandler
        mPushAgent.setNotificationClickHandler(notificationClickHandler);

    }


}
