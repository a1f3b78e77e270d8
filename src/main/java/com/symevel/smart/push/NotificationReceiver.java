/*
 * Broadcast receiver whose onReceive ignores every intent, so broadcasts delivered to it have no
 * effect.
 */
package com.symevel.smart.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiver extends BroadcastReceiver {
    public NotificationReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
