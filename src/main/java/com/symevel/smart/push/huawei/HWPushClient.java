/*
 * Huawei implementation of BasePushClient, kept as a lazily created singleton. initialize stores
 * the application context, creates the notification channel through PushManager and fetches an HCM
 * token on a new thread, handing it to onNewToken. logoutPush deletes that token on another new
 * thread. logoutPush returns early while mContext is null, so it only acts once a context has been
 * stored.
 */
package com.symevel.smart.push.huawei;

import android.content.Context;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.symevel.business.utils.LogUtils;
import com.symevel.smart.push.BasePushClient;
import com.symevel.smart.push.PushManager;

public class HWPushClient extends BasePushClient {

    private static HWPushClient instance;

    private static final String tokenScope = "HCM";

    public static HWPushClient getInstance() {
        // The instance is checked once without locking and again inside the class lock, so
        // concurrent first callers do not each create one.
        if (instance == null) {
            synchronized (HWPushClient.class) {
                if (instance == null) {
                    instance = new HWPushClient();
                }
            }
        }
        return instance;
    }

    private HWPushClient() {

    }

    @Override
    public void initialize(Context context) {
        mContext = context.getApplicationContext();
        // With no application context there is nothing to build the HMS instance from, so neither
        // the channel nor the token request is set up.
        if (mContext == null) {
            return;
        }
        PushManager.createChanel();
        new Thread() {
            @Override
            public void run() {
                try {
                    String appId = "YOUR_HMS_APP_ID";
                    String token = HmsInstanceId.getInstance(mContext).
                            getToken(appId, tokenScope);
                    onNewToken(token);
                } catch (ApiException e) {
                    LogUtils.e("HWPushClient", "hw-->getToken failed" + e.getLocalizedMessage());
                }
            }
        }.start();
    }
    @Override
    public void logoutPush() {
        if (mContext == null) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 取值输入appId和tokenScope
                    String appId = "YOUR_HMS_APP_ID";
                    HmsInstanceId.getInstance(mContext).
                            deleteToken(appId, tokenScope);
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public String getPushChanel() {
        return "huawei";//华为
    }

    @Override
    public int getType() {
        return 9;
    }
}
