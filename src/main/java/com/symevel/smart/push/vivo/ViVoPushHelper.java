/*
 * Static helpers for the vivo PushClient. init initializes the SDK and asks for push to be turned
 * on. When that succeeds, it reads the registration ID and binds it as an alias, and only a
 * successful bind hands the ID to ViVoPushClient. unregister turns push off.
 */
package com.symevel.smart.push.vivo;

import android.content.Context;

import com.symevel.business.utils.LogUtils;
import com.symevel.smart.MyApplication;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;

/**
 * vivo 离线推送帮助类
 */
public class ViVoPushHelper {

    /**
     * 初始化vivo推送
     */
    public static void init(Context context) {
        // An initialization failure is only printed; turnOnPush is still attempted afterwards.
        try {
            final PushClient pushClient = PushClient.getInstance(context);
            pushClient.initialize();
        } catch (VivoPushException e) {
            e.printStackTrace();
        }
        //申请打开推送的开关
        PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int i) {
                LogUtils.e("VIVO 推送初始化:" + i);
                if (i == 0) {//申请成功
                    // The ID is read through the application instance rather than the passed
                    // context, and is then bound as an alias to itself.
                    String regId = PushClient.getInstance(MyApplication.getInstance()).getRegId();
                    bindAlias(context, regId);
                }
            }
        });

    }

    /**
     * Binds registerId as the alias. A state of 0 passes it to ViVoPushClient.onNewToken; any
     * other state is only logged, so the client never gets a token.
     */
    public static void bindAlias(final Context context, final String registerId) {
        PushClient.getInstance(context).bindAlias(registerId, new IPushActionListener() {

            @Override
            public void onStateChanged(int state) {
                LogUtils.e("bindAlias:" + registerId + "  state:  " + state);
                if (state == 0) {//申请成功
                    ViVoPushClient.getInstance().onNewToken(registerId);
                }
            }
        });
    }

    /**
     * 关闭VIVO 推送功能
     *
     * @param context
     */
    public static void unregister(Context context) {
        // The result state is ignored, so callers are not told whether push was actually turned
        // off.
        PushClient.getInstance(context).turnOffPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int i) {

            }
        });

    }


}
