// Stand-in for the Tuya stencil bundle (not served by a registry): asks the SDK's pages to refresh, on its event bus.
package com.tuyasmart.stencil.event;

import com.tuya.smart.android.base.TuyaSmartSdk;

public final class EventSender {

    /** The event the pages that show scenes and devices reload on. */
    public static class UIUpdateEvent {
    }

    private EventSender() {
    }

    public static void sendUIUpdateRequest() {
        TuyaSmartSdk.getEventBus().post(new UIUpdateEvent());
    }
}
