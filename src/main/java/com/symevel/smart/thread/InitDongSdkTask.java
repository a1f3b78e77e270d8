/*
 * Startup task that registers the account callback and then initializes the Dong SDK, but only
 * when a network is available. Without a network, this task does neither.
 */
package com.symevel.smart.thread;

import com.melsatra.dongsdk.DongSDK;
import com.melsatra.dongsdk.DongSDKProxy;
import com.symevel.smart.push.dongdong.DongAccountProxy;
import com.symevel.smart.thread.starter.Task;
import com.tuya.smart.android.common.utils.NetworkUtil;

public class InitDongSdkTask extends Task {
    @Override
    public void run() {
        if (NetworkUtil.networkAvailable(mContext)) {
            // DongAccountProxy takes the account's sign-in and its incoming calls.
            DongSDKProxy.registerAccountCallback(new DongAccountProxy());
            // The callback is registered before initialization, so it is in place when the SDK
            // starts.
            DongSDK.initDongSDK(mContext);
        }
    }
}
