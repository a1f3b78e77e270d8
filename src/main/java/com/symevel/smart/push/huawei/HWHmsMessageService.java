/*
 * Receives Huawei HMS push callbacks. A fresh token is passed to the TuYa SDK model to register
 * the device under the channel name huawei, while incoming messages are only logged as JSON after
 * the base class has handled them.
 */
package com.symevel.smart.push.huawei;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.symevel.business.utils.GsonUtils;
import com.symevel.business.utils.LogUtils;
import com.symevel.tuya.business.model.TuYaSdkModel;

public class HWHmsMessageService extends HmsMessageService {
    private static final String TAG = "HWHmsMessageService";

    @Override
    public void onNewToken(String token, Bundle bundle) {
        super.onNewToken(token, bundle);
        LogUtils.e(TAG, "onNewToken:" + token);
        // Null or empty tokens are never registered.
        if(!TextUtils.isEmpty(token)) {
            TuYaSdkModel.getInstance().registerDevice(token, "huawei");
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        LogUtils.e(TAG, "onMessageReceived:" + GsonUtils.toJsonString(message));
    }
}
