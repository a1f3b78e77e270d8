// Stand-in for the Tuya SDK (not served by a registry): the application it was started in.
package com.tuya.smart.sdk;

import android.app.ActivityThread;
import android.app.Application;

public final class TuyaSdk {

    private TuyaSdk() {
    }

    public static Application getApplication() {
        return ActivityThread.currentApplication();
    }
}
