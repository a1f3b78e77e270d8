/*
 * Singleton that registers the app with the Xiaomi push service and unregisters it on logout.
 * initialize keeps the application context, then registers only when the current process is the
 * app's main process, and creates the notification channel after registering. logoutPush uses that
 * stored context and does nothing while it is null.
 */
package com.symevel.smart.push.xiaomi;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.symevel.smart.push.BasePushClient;
import com.symevel.smart.push.PushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class XMPushClient extends BasePushClient {
    private static XMPushClient instance;

    /**
     * The instance is created lazily; the second null check inside the lock stops two threads that
     * both saw null from each building one.
     */
    public static XMPushClient getInstance() {
        if (null == instance) {
            synchronized (XMPushClient.class) {
                if (null == instance) {
                    instance = new XMPushClient();
                }
            }
        }
        return instance;
    }

    private XMPushClient() {

    }

    @Override
    public void initialize(Context context) {
        mContext = context.getApplicationContext();
        if (mContext != null) {
            // The context passed in is used for registration, but shouldInit reads the stored
            // application context, so mContext must be set before this call.
            registerXMPush(context);
        }
    }

    private void registerXMPush(Context context) {
        if (shouldInit()) {
            MiPushClient.registerPush(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
            PushManager.createChanel();
        }
    }

    // Only register in the main process
    private boolean shouldInit() {
        // Looks for the running-process entry whose pid is ours and compares its name with the
        // application's default process name. It returns true only for the main process, and false
        // when no entry matches, so secondary processes never register.
        ActivityManager am = ((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = mContext.getApplicationInfo().processName;
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void logoutPush() {
        if (null != mContext) {
            MiPushClient.unregisterPush(mContext);
        }
    }

    @Override
    public String getPushChanel() {
        return "mi";
    }

    @Override
    public int getType() {
        return 8;
    }
}
