// Stand-in for the intercom SDK (not served by a registry): its start-up entry point.
package com.melsatra.dongsdk;

import android.content.Context;

/**
 * initDongSDK logs the account in to the stand-in platform, which answers the registered account
 * callbacks; reInitDongSDK logs it in again.
 */
public final class DongSDK {

    public static void initDongSDK(Context context) {
        DongSDKProxy.login();
    }

    public static void reInitDongSDK() {
        DongSDKProxy.login();
    }
}
