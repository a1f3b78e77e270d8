// Stand-in for the UMeng push SDK (not served by a registry): handler of notification clicks.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Base for the app's click handler; the stand-in shows no notifications of its own (see PushAgent),
 * so no click reaches it and the defaults do nothing.
 */
public class UmengNotificationClickHandler {
    public void openActivity(Context context, UMessage msg) {
    }

    public void launchApp(Context context, UMessage msg) {
    }

    public void dismissNotification(Context context, UMessage msg) {
    }
}
