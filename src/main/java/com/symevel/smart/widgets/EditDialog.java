/*
 * Builds a dialog with one text field. The Builder stores optional settings, and create inflates
 * the layout, fills in the title, hint, length limit, starting text and error text, then wires the
 * two buttons. Cancel only dismisses. Confirm trims the text and checks it against the regex; it
 * either reveals the error view and returns, or dismisses and hands the text to the listener. The
 * listeners capture the dialog and views made in that create call, so each dialog works on its own
 * views.
 */
package com.symevel.smart.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.symevel.business.utils.Validations;
import com.symevel.smart.R;

/**
 * Dialog with one text field. Confirm passes the trimmed text on only if it matches the regex;
 * otherwise the error text shows and the dialog stays open.
 */
public class EditDialog extends Dialog {

    public EditDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Each create() call builds a new dialog from the current settings.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String hint;
        private String regex;
        private String message;
        private String error;
        /**
         * It stays 0 unless setLength is called, so by default no length filter is added.
         */
        private int length;
        private OnDialogConfirmListener confirmListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        /**
         * The whole trimmed text must match it; without one any text is accepted.
         */
        public Builder setRegex(String regex) {
            this.regex = regex;
            return this;
        }

        /**
         * The text the field starts with.
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Shown under the field when the text does not match the regex.
         */
        public Builder setError(String error) {
            this.error = error;
            return this;
        }

        /**
         * Maximum number of characters the field accepts; 0 means no limit.
         */
        public Builder setLength(int length) {
            this.length = length;
            return this;
        }

        public Builder setConfirmListener(OnDialogConfirmListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }

        public EditDialog create() {
            // The layout is inflated with no parent view; setContentView at the end attaches it to
            // the dialog.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_edit, null);
            final EditDialog dialog = new EditDialog(context, R.style.MyDialogStyle);
            TextView titleText = layout.findViewById(R.id.tv_edit_title);
            final EditText contentEt = layout.findViewById(R.id.et_edit_content);
            final TextView errorText = layout.findViewById(R.id.tv_edit_error);
            // An empty or null title leaves whatever text the layout gives the title view.
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
            contentEt.setHint(hint);
            if (length > 0) {
                // This replaces any filters the field had. The filter is set before the starting
                // text, so a message longer than the limit is cut to it as well.
                contentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
            }
            if (!TextUtils.isEmpty(message)) {
                contentEt.setText(message);
                // Puts the cursor after the starting text.
                contentEt.setSelection(contentEt.getText().length());
            }
            // The error text is set up front; the confirm handler only makes it visible.
            errorText.setText(error);
            Button cancelBtn = layout.findViewById(R.id.btn_edit_cancel);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            Button confirmBtn = layout.findViewById(R.id.btn_edit_confirm);
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is trimmed before both the check and the listener, so "  abc " is
                    // checked and delivered as "abc".
                    String content = contentEt.getText().toString().trim();
                    if (regex != null && !Validations.matchContent(content, regex)) {
                        errorText.setVisibility(View.VISIBLE);
                        // Returning here keeps the dialog open for another try.
                        return;
                    }
                    // The dialog is already dismissed when the listener runs.
                    dialog.dismiss();
                    if (confirmListener != null) {
                        confirmListener.onConfirm(content);
                    }
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }

    public interface OnDialogConfirmListener {
        void onConfirm(String content);
    }
}
