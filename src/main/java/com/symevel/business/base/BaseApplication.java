package com.symevel.business.base;

import android.app.Application;

/**
 * Application base that ContextManager.init takes: it registers its activity lifecycle callbacks
 * through here.
 */
public class BaseApplication extends Application {

    public void registerActivityLifecycleCallback(ActivityLifecycleCallbacks callback) {
        registerActivityLifecycleCallbacks(callback);
    }
}
