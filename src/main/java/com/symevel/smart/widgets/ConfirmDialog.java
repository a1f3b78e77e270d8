/*
 * A two-button confirmation dialog made through its nested Builder. The setters store a title,
 * message, button labels, listeners and a show-message flag. create inflates dialog_confirm,
 * applies them to a new ConfirmDialog themed with MyDialogStyle, and wires both buttons. Each
 * button dismisses the dialog first and then calls its listener if one was set. Null or empty
 * titles and labels keep the text from the layout.
 */
package com.symevel.smart.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.symevel.smart.R;

public class ConfirmDialog extends Dialog{
    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ConfirmDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    /**
     * Values are held until create, and each create inflates a fresh view and dialog, so one
     * builder can make several dialogs.
     */
    public static class Builder{
        private String message;
        private OnDialogConfirmListener confirmListener;
        private OnDialogCancelListener onDialogCancelListener;
        private String title;
        private String buttonName;
        private String cancelButtonName;
        private Context context;
        /**
         * Defaults to true, so the message line is shown unless setShowMessage(false) is called.
         */
        private boolean isShowMessage=true;

        public Builder(Context context) {
            this.context=context;
        }

        public Builder setOnDialogCancelListener(OnDialogCancelListener onDialogCancelListener) {
            this.onDialogCancelListener = onDialogCancelListener;
            return this;
        }

        public Builder setConfirmListener(OnDialogConfirmListener confirmListener) {
            this.confirmListener=confirmListener;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setButtonName(String buttonName) {
            this.buttonName = buttonName;
            return this;
        }

        public Builder setCancelButtonName(String cancelButtonName) {
            this.cancelButtonName = cancelButtonName;
            return this;
        }

        public Builder setShowMessage(boolean showMessage) {
            isShowMessage = showMessage;
            return this;
        }

        public ConfirmDialog create(){
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.dialog_confirm, null);
            // Final so that the anonymous click listeners below can dismiss this instance.
            final ConfirmDialog confirmDialog = new ConfirmDialog(context, R.style.MyDialogStyle);

            TextView confirmMessageText=layout.findViewById(R.id.tv_confirm_message);
            TextView confirmTitleText=layout.findViewById(R.id.tv_title_message);
            // TextUtils.isEmpty treats both null and "" as empty, so either keeps the layout's own
            // title.
            if(!TextUtils.isEmpty(title)){
                confirmTitleText.setText(title);
            }
            if (isShowMessage){
                // Set even when message is null, which TextView shows as empty text.
                confirmMessageText.setText(message);
            }else {
                // GONE removes the view from layout, so no blank gap is left.
                confirmMessageText.setVisibility(View.GONE);
            }

            Button cancelBtn = layout.findViewById(R.id.btn_confirm_cancel);
            if(!TextUtils.isEmpty(cancelButtonName)){
                cancelBtn.setText(cancelButtonName);
            }
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the callback runs; with no listener set the
                    // button only closes the dialog.
                    confirmDialog.dismiss();
                    if(onDialogCancelListener!=null){
                        onDialogCancelListener.onCancel();
                    }
                }
            });

            Button sureButton = layout.findViewById(R.id.btn_confirm_sure);
            if (!TextUtils.isEmpty(buttonName)){
                sureButton.setText(buttonName);
            }
            sureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    if(confirmListener!=null){
                        confirmListener.onConfirm();
                    }
                }
            });
            // The layout is attached only here, and create does not show the dialog; callers call
            // show() on the result.
            confirmDialog.setContentView(layout);
            return confirmDialog;
        }

    }



    public interface OnDialogConfirmListener {
        void onConfirm();
    }

    public interface OnDialogCancelListener {
        void onCancel();
    }

}
