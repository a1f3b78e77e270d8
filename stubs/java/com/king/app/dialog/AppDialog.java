// Stand-in for the AppUpdater library (not served by a registry): shows one app-supplied view as a
// dialog at a time.
package com.king.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

public final class AppDialog {

    public static final AppDialog INSTANCE = new AppDialog();

    private Dialog mDialog;

    private AppDialog() {
    }

    /**
     * Shows contentView in a dialog without title or frame, closing the one shown before. Back
     * and outside taps do not close it: the view brings its own close button.
     */
    public void showDialog(Context context, View contentView) {
        dismissDialog();
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(contentView);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setCancelable(false);
        mDialog.show();
    }

    public void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
