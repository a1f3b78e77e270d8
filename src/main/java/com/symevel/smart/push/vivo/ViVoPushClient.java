/*
 * vivo push as a single BasePushClient instance. initialize starts ViVoPushHelper.init, and the
 * token reaches this client only later, when ViVoPushHelper.bindAlias calls onNewToken. logoutPush
 * turns push off.
 */
package com.symevel.smart.push.vivo;

import android.content.Context;

import com.symevel.smart.push.BasePushClient;

public class ViVoPushClient extends BasePushClient {
    public static final String PUSH_PROVIDER_VIVO = "vivo";

    @Override
    public void initialize(Context context) {
        mContext = context.getApplicationContext();
        // Nothing is returned here; the token comes back asynchronously through the alias-binding
        // callback.
        ViVoPushHelper.init(mContext);
    }

    @Override
    public void logoutPush() {
        // If initialize has not run yet, mContext is null and logout does nothing.
        if (mContext != null) {
            ViVoPushHelper.unregister(mContext);
        }
    }

    private static ViVoPushClient instance;

    /**
     * Lazily builds the single instance; the second null check inside the lock stops two threads
     * from each creating one.
     */
    public static ViVoPushClient getInstance() {
        if (instance == null) {
            synchronized (ViVoPushClient.class) {
                if (instance == null) {
                    instance = new ViVoPushClient();
                }
            }
        }
        return instance;
    }

    @Override
    public String getPushChanel() {
        return "vivo";
    }

    @Override
    public int getType() {
        return 14;
    }

    private ViVoPushClient() {
    }


}
