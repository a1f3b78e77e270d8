// Stand-in for the Tuya device SDK (not served by a registry): the event of the app going to the
// foreground or the background.
package com.tuya.smart.android.device.event;

public class ForeGroundStatusModel {
    private final boolean foreground;

    public ForeGroundStatusModel(boolean foreground) {
        this.foreground = foreground;
    }

    public boolean isForeground() {
        return foreground;
    }
}
