// Stand-in for the Tuya UI kit (not served by a registry): the full-page loading view, a dialog with a spinner.
package com.tuya.smart.uispecs.component;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

public final class ProgressUtils {

    private static Dialog loading;

    private ProgressUtils() {
    }

    public static void showLoadingViewFullPage(Activity activity) {
        if (loading != null && loading.isShowing() && loading.getOwnerActivity() == activity) {
            return;
        }
        hideLoadingViewFullPage();
        loading = new Dialog(activity);
        loading.setOwnerActivity(activity);
        loading.setContentView(new ProgressBar(activity));
        loading.setCancelable(false);
        loading.show();
    }

    public static void hideLoadingViewFullPage() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
        loading = null;
    }
}
