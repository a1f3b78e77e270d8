/*
 * Shows a privacy notice that only its two buttons can close. Builder.create inflates the layout
 * and makes the dialog with MyDialogStyle. It wires each button to dismiss the dialog and then
 * call the builder's OnActionListener, if set. The click handlers read the builder's listener
 * field when clicked, so a listener set on the same builder after create is still called.
 */
package com.symevel.smart.modules.user.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.symevel.smart.R;

/**
 * The privacy notice shown on a first run: the user agrees or declines, and cannot dismiss it
 * otherwise.
 */
public class SecretIndicationDialog extends Dialog {

    public SecretIndicationDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private final Context context;
        private OnActionListener actionListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setActionListener(OnActionListener actionListener) {
            this.actionListener = actionListener;
            return this;
        }

        public SecretIndicationDialog create() {
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_secret_indication, null);
            final SecretIndicationDialog dialog = new SecretIndicationDialog(context, R.style.MyDialogStyle);
            // Without this, a back press or an outside touch would close the dialog with neither
            // callback called.
            dialog.setCancelable(false);
            layout.findViewById(R.id.btn_disagree).setOnClickListener(v -> {
                // Dismissing first means the listener runs with the dialog already closed; with no
                // listener the button only closes it.
                dialog.dismiss();
                if (actionListener != null) {
                    actionListener.onDegree();
                }
            });
            layout.findViewById(R.id.btn_agree).setOnClickListener(v -> {
                dialog.dismiss();
                if (actionListener != null) {
                    actionListener.onAgree();
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }

    public interface OnActionListener {
        /**
         * Called for the disagree button.
         */
        void onDegree();

        /**
         * Called for the agree button.
         */
        void onAgree();
    }
}
