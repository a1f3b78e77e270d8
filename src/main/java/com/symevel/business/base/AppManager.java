/*
 * A process-wide singleton list of live activities. Callers add an activity when it is created and
 * remove it when it is destroyed.
 */
package com.symevel.business.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that are alive, from creation to destruction.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    /**
     * An ArrayList, so adding the same activity twice keeps two entries, and each remove deletes
     * one.
     */
    private final List<Activity> mActivities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }
}
