// Stand-in for the MiPush SDK (not served by a registry): registration with the push service.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.UUID;

/**
 * registerPush issues a reg id (kept until unregisterPush) and reports it to the app's
 * PushMessageReceiver as a successful "register" command, with the reg id as its argument.
 */
public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    private static String sRegId;

    public static synchronized void registerPush(Context context, String appId, String appKey) {
        if (sRegId == null) {
            sRegId = UUID.randomUUID().toString().replace("-", "");
        }
        MiPushCommandMessage result = new MiPushCommandMessage(COMMAND_REGISTER,
                Collections.singletonList(sRegId), 0L, null);
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_COMMAND, result));
    }

    public static synchronized void unregisterPush(Context context) {
        sRegId = null;
    }
}
