package com.symevel.smart.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;

import com.berwin.cocoadialog.CocoaDialog;
import com.symevel.smart.R;

/**
 * The "loading" indicator the base screens show while a request runs.
 */
public class LoadingDialog {

    /**
     * Builds (does not show) a spinner dialog that a touch outside does not close.
     */
    public static CocoaDialog loading(Context context) {
        CocoaDialog dialog = new CocoaDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_loading, null));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
