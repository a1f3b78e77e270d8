// Stand-in for the intercom SDK (not served by a registry): its start-up entry point.
package com.melsatra.dongsdk;

import android.content.Context;

import com.symevel.smart.push.dongdong.DongAccountProxy;

/**
 * initDongSDK registers the app's account handler, DongAccountProxy, once and logs the account in
 * to the stand-in platform; reInitDongSDK logs it in again.
 */
public final class DongSDK {
    private static DongAccountProxy sAccountProxy;

    public static synchronized void initDongSDK(Context context) {
        if (sAccountProxy == null) {
            sAccountProxy = new DongAccountProxy();
            DongSDKProxy.registerAccountCallback(sAccountProxy);
        }
        DongSDKProxy.login();
    }

    public static void reInitDongSDK() {
        DongSDKProxy.login();
    }
}
