// Stand-in for the heytap push SDK (not served by a registry): registration with the push service.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

/**
 * register issues a register id and reports it to the callback; the id is kept until unRegister.
 * Results are reported on the calling thread with response code 0.
 */
public class HeytapPushManager {
    private static ICallBackResultService sCallback;
    private static String sRegisterId;

    /** The stand-in push service is always present. */
    public static boolean isSupportPush(Context context) {
        return true;
    }

    /** The stand-in needs no set-up before register. */
    public static void init(Context context, boolean debug) {
    }

    public static synchronized void register(Context context, String appKey, String appSecret,
                                             ICallBackResultService callback) {
        sCallback = callback;
        if (sRegisterId == null) {
            sRegisterId = UUID.randomUUID().toString().replace("-", "");
        }
        callback.onRegister(0, sRegisterId);
    }

    /** Reports the current register id to the callback given to register again. */
    public static synchronized void getRegister() {
        if (sCallback != null) {
            sCallback.onRegister(0, sRegisterId);
        }
    }

    /** The register id, or null before register and after unRegister. */
    public static synchronized String getRegisterID() {
        return sRegisterId;
    }

    public static synchronized void unRegister() {
        sRegisterId = null;
        if (sCallback != null) {
            sCallback.onUnRegister(0);
        }
    }
}
