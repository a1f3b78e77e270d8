/*
 * Wraps OPPO (HeyTap) push as a single BasePushClient instance. initialize keeps the application
 * context and starts registration through OPPOPushHelper; logoutPush unregisters through the same
 * helper.
 */
package com.symevel.smart.push.oppo;

import android.content.Context;

import com.symevel.smart.push.BasePushClient;

public class OPPOPushClient extends BasePushClient {
    public static final String PUSH_PROVIDER_OPPO = "oppo";

    @Override
    public void initialize(Context context) {
        // The application context is stored in the inherited mContext field so later calls such as
        // logoutPush can use it.
        mContext = context.getApplicationContext();
        if (mContext != null) {
            OPPOPushHelper.register(context);
        }
    }

    @Override
    public void logoutPush() {
        // If initialize has not run yet, mContext is still null and logout does nothing.
        if (mContext != null) {
            OPPOPushHelper.unRegister(mContext);
        }
    }

    private static OPPOPushClient instance;

    /**
     * Lazily builds the single instance; the second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static OPPOPushClient getInstance() {
        if (instance == null) {
            synchronized (OPPOPushClient.class) {
                if (instance == null) {
                    instance = new OPPOPushClient();
                }
            }
        }
        return instance;
    }

    private OPPOPushClient() {
    }

    @Override
    public String getPushChanel() {
        return "oppo";
    }

    @Override
    public int getType() {
        return 15;
    }
}
