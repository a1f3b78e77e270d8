// Stand-in for the Tuya UI kit (not served by a registry): a click listener that lets no second tap through within half a second.
package com.tuya.smart.uispecs.component.util;

import android.os.SystemClock;
import android.view.View;

public final class ViewUtil {

    private static final long REPEAT_MILLIS = 500;

    private ViewUtil() {
    }

    public static void preventRepeatedClick(View view, View.OnClickListener listener) {
        long[] last = {-REPEAT_MILLIS};
        view.setOnClickListener(v -> {
            long now = SystemClock.elapsedRealtime();
            if (now - last[0] >= REPEAT_MILLIS) {
                last[0] = now;
                listener.onClick(v);
            }
        });
    }
}
