// Stand-in for the Tuya SDK (not served by a registry): the application it was started in, and the
// SDK's one event bus.
package com.tuya.smart.sdk;

import android.app.ActivityThread;
import android.app.Application;

import com.tuya.smart.android.base.TuyaSmartSdk;

public final class TuyaSdk {

    private TuyaSdk() {
    }

    public static Application getApplication() {
        return ActivityThread.currentApplication();
    }

    public static TuyaSmartSdk.EventBus getEventBus() {
        return TuyaSmartSdk.getEventBus();
    }
}
