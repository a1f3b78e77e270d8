/*
 * Static helpers around HeytapPushManager. Each method except getRegisterId first checks
 * isSupportPush and does nothing on devices without HeyTap push. register installs a callback
 * whose onRegister hands the registration ID to the OPPOPushClient singleton, which is how the
 * client learns its token. The other callbacks only log.
 */
package com.symevel.smart.push.oppo;

import android.content.Context;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.symevel.business.utils.LogUtils;

public class OPPOPushHelper {

    public static void init(Context context) {
        if (HeytapPushManager.isSupportPush(context)) {
            HeytapPushManager.init(context, false);
        }
    }

    /**
     * 注册OPPO推送
     */
    public static void register(Context context) {
        if (HeytapPushManager.isSupportPush(context)) {
            HeytapPushManager.register(context, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", new ICallBackResultService() {
                @Override
                public void onRegister(int responseCode, String registerID) {
                    // The ID is forwarded whatever responseCode says, so a failed registration
                    // still reaches onNewToken with whatever ID the SDK gives.
                    OPPOPushClient.getInstance().onNewToken(registerID);
                    LogUtils.e("OPPO推送：onRegister  " + registerID);
                }

                @Override
                public void onUnRegister(int responseCode) {
                }

                @Override
                public void onSetPushTime(int responseCode, String s) {
                    LogUtils.e("OPPO推送：onSetPushTime  " + s);
                }

                @Override
                public void onGetPushStatus(int responseCode, int status) {
                    // Only the response code is logged here; the status argument is dropped.
                    LogUtils.e("OPPO推送：onGetPushStatus  " + responseCode);
                }

                @Override
                public void onGetNotificationStatus(int responseCode, int status) {
                    LogUtils.e("OPPO推送：onGetNotificationStatus  " + responseCode);
                }

                @Override
                public void onError(int responseCode, String msg) {
                    LogUtils.e("OPPO推送：onError  " + msg);
                }
            });
            // This runs right after register, so its result comes back asynchronously through the
            // callback above, not as a return value.
            HeytapPushManager.getRegister();
        }
    }


    /**
     * 获取registerId
     */
    public static String getRegisterId() {
        // Unlike the other helpers this has no isSupportPush guard, so it asks the SDK directly
        // even on unsupported devices.
        return HeytapPushManager.getRegisterID();
    }


    /**
     * 注销推送服务
     */
    public static void unRegister(Context context) {
        if (HeytapPushManager.isSupportPush(context)) {
            HeytapPushManager.unRegister();
        }
    }


}
