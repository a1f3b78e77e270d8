/*
 * Subclasses vivo's OpenClientPushMessageReceiver and overrides only notification clicks: the
 * inherited handling runs first, then the message's skip content is logged.
 */
package com.symevel.smart.push.vivo;

import android.content.Context;

import com.symevel.business.utils.LogUtils;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class ViVoPushMessageReceiverImpl extends OpenClientPushMessageReceiver {
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        super.onNotificationMessageClicked(context, msg);
        LogUtils.e("ViVoPushMessageReceiverImpl:" + msg.getSkipContent());
    }
}
