// Stand-in for the smart-home SDK's bundle framework (not served by a registry): the application and services.
package com.tuya.smart.api;

import android.app.Application;

import com.tuya.smart.api.service.MicroServiceManager;

public final class MicroContext {

    private static Application application;

    private MicroContext() {
    }

    /** Set by the wrapper's init. */
    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static MicroServiceManager getServiceManager() {
        return MicroServiceManager.getInstance();
    }
}
