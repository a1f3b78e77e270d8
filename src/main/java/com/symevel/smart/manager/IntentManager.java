/*
 * Closes a screen by finishing the given activity.
 */
package com.symevel.smart.manager;

import android.app.Activity;

/**
 * Screen navigation helpers.
 */
public class IntentManager {

    public static void closeActivity(Activity activity) {
        activity.finish();
    }
}
