package com.symevel.business.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen metrics helpers.
 */
public class DisplayUtils {

    /**
     * Converts dp to px with the system display density, so no context is needed.
     */
    public static int dip2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
