// Stand-in for the Tuya UI kit's utils (not served by a registry): dp to pixels.
package com.tuya.smart.utils;

import android.content.Context;

public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
