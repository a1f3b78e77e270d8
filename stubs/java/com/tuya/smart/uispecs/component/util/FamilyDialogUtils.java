// Stand-in for the Tuya UI kit (not served by a registry): its confirm dialog, a plain alert dialog.
package com.tuya.smart.uispecs.component.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

public final class FamilyDialogUtils {

    public interface ConfirmAndCancelListener {
        void onConfirmClick();

        void onCancelClick();
    }

    private FamilyDialogUtils() {
    }

    /** No message line when message is empty. */
    public static AlertDialog showConfirmAndCancelDialog(Context context, String title, String message, ConfirmAndCancelListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
                .setPositiveButton("确定", (d, w) -> listener.onConfirmClick())
                .setNegativeButton("取消", (d, w) -> listener.onCancelClick());
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        return builder.show();
    }
}
