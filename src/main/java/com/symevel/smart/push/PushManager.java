/*
 * Coordinates push registration, door-call notifications and notification channels.
 * registerPushInfo starts both the JPush client and the brand-chosen vendor client. For each
 * client it attaches a token listener and a message receiver: tokens are forwarded to
 * DongSDKProxy, and matching call messages become notifications. unregisterPushInfo reports each
 * token with flag 0 and logs both clients out. clickNotification parses an &-separated payload
 * into DoorCallData, stores it in GlobalDataManager and relaunches the app.
 */
package com.symevel.smart.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.melsatra.dongsdk.DongSDKProxy;
import com.symevel.business.manager.ContextManager;
import com.symevel.business.utils.LogUtils;
import com.symevel.smart.MyApplication;
import com.symevel.smart.R;
import com.symevel.smart.manager.GlobalDataManager;
import com.tuya.smart.api.MicroContext;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public final class PushManager {
    public static final String DEVICE_ID = "deviceId";
    public static final String TYPE = "type";
    public static final String TuYaNotification = "TuYaNotification";
    /**
     * channelIds and channelNames are parallel arrays paired by index in createChanel, so they
     * must keep the same length and order.
     */
    public static final String[] channelIds = {"tuya_common", "tuya_shortbell", "tuya_longbell", "tuya_doorbell"};
    public static final String[] channelNames = {"通用通知", "短铃声通知", "长铃声通知", "门铃通知"};
    private static PushClient mPushClient;
    /**
     * Built when the class loads, so MyApplication.getInstance() must already return the
     * application when PushManager is first used.
     */
    private final static String soundPath = "android.resource://" + MyApplication.getInstance().getPackageName()
            + "/" + R.raw.notification_sound;
    /**
     * Maps a device id to the last caller seen for it, so a repeat call from the same caller on
     * the same device is not notified again.
     */
    private static Map<String, String> mCallMap = new ConcurrentHashMap<>();

    /**
     * Makes registerPushInfo run only once until unregisterPushInfo clears the flag.
     */
    private static boolean isRegister = false;

    /**
     * 推注册信息
     */
    public static void registerPushInfo() {
        if (isRegister) {
            return;
        }
        isRegister = true;
        MyApplication application = MyApplication.getInstance();

        // 检查当前的厂商
        final PushClient client = PushClientFactory.create();
        // The vendor client is kept here so unregisterPushInfo can log it out; JPush stays
        // reachable through getDefault.
        mPushClient = client;
        // 极光推送注册
        registerPushInfo(application, PushClientFactory.getDefault());
        // 厂商推送注册
        registerPushInfo(application, mPushClient);
    }

    /**
     * 推注销信息
     */
    public static void unregisterPushInfo() {
        isRegister = false;
        // The vendor client is handled first, then JPush; each reports its current token with flag
        // 0 before logging out.
        unregisterPushInfo(mPushClient);
        unregisterPushInfo(PushClientFactory.getDefault());
        mPushClient = null;
    }

    private static int getPushType(PushClient client) {
        return client.getType();
    }

    /**
     * 推注册信息
     */
    private static void registerPushInfo(Context context, PushClient client) {
        if (client == null) {
            return;
        }

        // 实例化推送
        client.initialize(context);
        // initialize runs first so the client has its context, and for JPush its registration ID,
        // before getToken is read below.
        initDongPushInfo(context, client);
    }


    private static void initDongPushInfo(Context context, PushClient client) {
        // Every later token change is forwarded with flag 1 and the type passed by the client.
        client.addTokenListener(((type, token) -> {
            DongSDKProxy.requestSetPushInfo(1, type, token);
        }));

        client.registerReceiver(((context1, message) -> {
            // 要判断消息是否是东需要的消息。
            if (isDongCall(message)) {
                procDongCall(context1, message);
            }

            // Returning false passes the message on to receivers registered earlier, which sit
            // after this one in the list.
            return false;
        }));
        String token;
        int pushType = getPushType(client);
        // Covers a token already known before the listener was attached; for example,
        // JGPushClient.initialize has already called onNewToken by this point.
        if ((token = client.getToken()) != null && token.length() > 0) {
            DongSDKProxy.requestSetPushInfo(1, pushType, token);
        }
    }

    private static void unregisterPushInfo(PushClient client) {
        if (client == null) {
            return;
        }
        DongSDKProxy.requestSetPushInfo(0, getPushType(client), client.getToken());
        client.logoutPush();
    }

    /**
     * 格式：C&lt;n&gt;&lt;...&gt; &lt;...&gt; &lt;...&gt;|&lt;n&gt;|&lt;n&gt;
     *
     * @param message 推送消息
     * @return 是否为呼叫消息
     */
    private static boolean isDongCall(String message) {
        // The whole message must match: "C" plus one digit, three <...> groups with optional
        // whitespace between them, then |digits|digits. For example, C1<a> <b> <c>|2|3 matches,
        // but a message with only two groups does not.
        return Pattern.matches("^C\\d<(.*)>(\\s*)<(.*)>(\\s*)<(.*)>(\\s*)\\|\\d+\\|\\d+$", message);
    }

    private static void procDongCall(Context context, String message) {
        // A call that arrives while the app is in the foreground is neither notified nor recorded
        // in mCallMap.
        if (ContextManager.getInstance().isRunningForeground()) {
            // 应用已经在前台了。
            return;
        }

        // For C1<a> <b> <c>|2|3 the split gives C1, a, b, c, 2, 3, so user is c and devId is 3.
        String[] strings = message.split(">(\\s*)<|(\\s*)<|>\\||\\|");
        String devId = strings[5];
        String user = strings[3];


        // A repeat of the same user for the same device is dropped; a different user for that
        // device replaces the entry and is notified.
        if (Objects.equals(user, mCallMap.get(devId))) {
            return;
        }
        mCallMap.put(devId, user);

        NotificationUtils.showOrdinaryNotification(context, context.getString(R.string.app_name), message);
    }

    /**
     * 解析以 & 分隔的通知参数（msgId、devId、ts、type）
     *
     * @param message 通知参数
     */
    public static DoorCallData doorCallNotification(String message) {
        // Empty or null input yields null, and that null is still passed to GlobalDataManager.
        DoorCallData doorCallData = null;
        if (!TextUtils.isEmpty(message)) {
            doorCallData = new DoorCallData();
            // 对通知传递的信息进行分析
            String[] list = message.split("&");
            for (String item : list) {
                LogUtils.e("message：" + item);
                // Items are matched with contains, in this order. For
                // msgId=7&devId=d1&ts=5000&type=2 the result is messageId 7, deviceId d1,
                // startTime 5000 and type 2. A devId item that does not split into exactly two
                // parts leaves deviceId unset.
                if (item.contains("msgId=")) {
                    doorCallData.setMessageId(item.split("=")[1]);
                } else if (item.contains("devId=")) {
                    String[] arr = item.split("=");
                    if (arr.length == 2) {
                        doorCallData.setDeviceId(arr[1]);
                    }
                } else if (item.contains("ts=")) {
                    String time = item.split("=")[1];
                    try {
                        // A non-numeric ts leaves startTime null, so isCalling() returns false.
                        doorCallData.setStartTime(Long.valueOf(time));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if (item.contains("type=")) {
                    doorCallData.setType(item.split("=")[1]);
                }
            }
        }
        GlobalDataManager.getInstance().setDoorCallData(doorCallData);
        return doorCallData;
    }


    /**
     * 点击通知
     *
     * @param message 通知参数
     */
    public static void clickNotification(Context context, String message) {
        // Only acts when the app is in the background; a tap while the app is in the foreground
        // neither parses nor stores anything.
        if (!ContextManager.getInstance().isRunningForeground()) {
            // app 在后台
            // 1.保存可视对讲消息
            doorCallNotification(message);

            // 2. 启动app

            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage("com.symevel.smart");
            // FLAG_ACTIVITY_NEW_TASK is needed because the given context need not be an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    }


    public static void createChanel() {
        // Below Android O there are no channels and nothing is created. Creating a channel again
        // with an existing id does not change that channel's sound or vibration, so repeated calls
        // from getBuilder keep the first settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (int i = 0; i < channelIds.length; i++) {
                createNotificationChannel(channelIds[i], channelNames[i], NotificationManager.IMPORTANCE_MAX, soundPath);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void createNotificationChannel(String channelId, String channelName, int importance, String soundName) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setSound(Uri.parse(soundName), Notification.AUDIO_ATTRIBUTES_DEFAULT);
        // Durations are in milliseconds, starting with a delay: wait 300, vibrate 1000, wait 300,
        // vibrate 1000.
        channel.setVibrationPattern(new long[]{300, 1000, 300, 1000});
        channel.canBypassDnd();
        channel.setBypassDnd(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        // The system service comes from MicroContext's application rather than from a passed-in
        // context.
        NotificationManager notificationManager = (NotificationManager) MicroContext.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }
}
