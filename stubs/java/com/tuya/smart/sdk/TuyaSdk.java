// Stand-in for the smart-home SDK (not served by a registry): the device SDK's entry, sharing the SDK's one event bus.
package com.tuya.smart.sdk;

import com.tuya.smart.android.base.TuyaSmartSdk;

import org.greenrobot.eventbus.EventBus;

public final class TuyaSdk {

    private TuyaSdk() {
    }

    public static EventBus getEventBus() {
        return TuyaSmartSdk.getEventBus();
    }
}
