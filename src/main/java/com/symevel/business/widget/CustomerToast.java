/*
 * Builds each toast by hand as white text on a rounded, coloured background, centred on screen for
 * the short duration. getInstance shares one instance bound to the application context, and show
 * posts the work to the main thread, where the previous toast is cancelled before the new one is
 * made, so mToast is only touched on that thread.
 */
package com.symevel.business.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.symevel.smart.R;
import com.symevel.smart.thread.ThreadUtil;

/**
 * App-wide toast whose background colour tells success, failure and plain notices apart. A new
 * toast replaces the one still showing.
 */
public class CustomerToast {
    /**
     * Made on the first getInstance call; the context passed to later calls is ignored.
     */
    private static CustomerToast sInstance;
    private final Context mContext;
    /**
     * The toast shown last, kept so the next show can cancel it first.
     */
    private Toast mToast;

    public enum ToastType {
        Success, Fail, Other
    }

    private CustomerToast(Context context) {
        mContext = context;
    }

    public static synchronized CustomerToast getInstance(Context context) {
        if (sInstance == null) {
            // The application context is kept so the shared instance holds no activity.
            sInstance = new CustomerToast(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Safe to call from any thread; the toast is shown on the main thread.
     */
    public void show(final String message, final ToastType type) {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (mToast != null) {
                    mToast.cancel();
                }
                // Any type other than Success or Fail, null included, takes the Other colour.
                int colorRes = type == ToastType.Success ? R.color.widget_toast_success
                        : type == ToastType.Fail ? R.color.widget_toast_fail : R.color.widget_toast_other;
                float density = mContext.getResources().getDisplayMetrics().density;
                GradientDrawable background = new GradientDrawable();
                background.setColor(ContextCompat.getColor(mContext, colorRes));
                // Sizes are dp scaled to pixels: at density 3 the corner radius is 18 px and the
                // padding below is 36 px.
                background.setCornerRadius(6 * density);
                int padding = (int) (12 * density);
                TextView textView = new TextView(mContext);
                textView.setBackground(background);
                textView.setPadding(padding, padding, padding, padding);
                textView.setTextColor(Color.WHITE);
                textView.setText(message);
                mToast = new Toast(mContext);
                mToast.setView(textView);
                mToast.setDuration(Toast.LENGTH_SHORT);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            }
        });
    }
}
