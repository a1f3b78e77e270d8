// Stand-in for the vivo push SDK (not served by a registry): receiver of the push service's
// callbacks.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

/**
 * The stand-in push service reports its results through IPushActionListener and sends no
 * broadcasts, so onReceive has nothing to dispatch; a host reports a click by calling
 * onNotificationMessageClicked.
 */
public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
    }
}
