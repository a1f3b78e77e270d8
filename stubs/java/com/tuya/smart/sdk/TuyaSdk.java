// Stand-in for the Tuya SDK (not served by a registry): the application it was started in, and the
// SDK's one event bus.
package com.tuya.smart.sdk;

import android.app.Application;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.api.MicroContext;

public final class TuyaSdk {

    private TuyaSdk() {
    }

    public static Application getApplication() {
        return MicroContext.getApplication();
    }

    public static TuyaSmartSdk.EventBus getEventBus() {
        return TuyaSmartSdk.getEventBus();
    }
}
