// Stand-in for the Tuya UI kit (not served by a registry): its themed confirm dialog, a plain alert dialog whose
// buttons close it when their listener answers true.
package com.tuya.smart.uispecs.component.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;

public final class FamilyThemeDialogUtils {

    private FamilyThemeDialogUtils() {
    }

    /** The dark-themed one; the stand-in has one look. */
    public static FamilyThemeDialogUtils newBlackInstance() {
        return new FamilyThemeDialogUtils();
    }

    public AlertDialog showConfirmAndCancelDialog(Context context, String title, String message, BooleanConfirmAndCancelListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
                .setPositiveButton("确定", null).setNegativeButton("取消", null);
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        AlertDialog dialog = builder.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (listener.onConfirm(dialog)) {
                dialog.dismiss();
            }
        });
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
            if (listener.onCancel(dialog)) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
