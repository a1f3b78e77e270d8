// Stand-in for the UMeng common SDK (not served by a registry): its configuration entry points.
package com.umeng.commonsdk;

import android.content.Context;

/**
 * The stand-in collects and sends no statistics and writes no log, so there is nothing for these
 * settings to configure; push registration lives in PushAgent.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void setEncryptEnabled(boolean enabled) {
    }
}
