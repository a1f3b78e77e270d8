// Stand-in for the smart-home SDK (not served by a registry): its event bus, on which its bundles tell each other of changes.
package com.tuya.smart.android.base;

import org.greenrobot.eventbus.EventBus;

public final class TuyaSmartSdk {

    private static final EventBus BUS = EventBus.builder().logNoSubscriberMessages(false).build();

    private TuyaSmartSdk() {
    }

    public static EventBus getEventBus() {
        return BUS;
    }
}
