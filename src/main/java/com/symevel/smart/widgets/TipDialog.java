/*
 * Shows a one-button tip dialog whose title, message and button label come from the Builder, and
 * calls an optional listener when the button is tapped.
 */
package com.symevel.smart.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.symevel.smart.R;

public class TipDialog extends Dialog {

  public TipDialog(Context context) {
    super(context);
  }

  public TipDialog(Context context, int theme) {
    super(context, theme);
  }

  protected TipDialog(Context context, boolean cancelable,
      OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  public interface OnDialogConfirmListener {

    public void onConfirm();

  }

  public static class Builder {

    private Context               context;
    private OnDialogConfirmListener confirmListener;
    /**
     * The title, message and button texts are applied only when they are non-empty; otherwise the
     * dialog_tip layout keeps the text it already shows.
     */
    private String                message;
    private String title;
    private String buttonName;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder setConfirmListener(OnDialogConfirmListener confirmListener) {
      this.confirmListener = confirmListener;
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

    /**
     * Builds a new dialog on each call from the Builder's current values. It sets no cancel flags,
     * so Dialog's defaults apply to the back key and to touches outside.
     */
    public TipDialog create() {
      LayoutInflater inflater      = LayoutInflater.from(context);
      View           view          = inflater.inflate(R.layout.dialog_tip, null);
      final TipDialog confirmDialog = new TipDialog(context, R.style.MyDialogStyle);

      TextView dialog_tv_title = (TextView) view.findViewById(R.id.tv_title);
      TextView dialog_tv_content = (TextView) view.findViewById(R.id.tv_content);
      if (!TextUtils.isEmpty(title)) {
        dialog_tv_title.setText(title);
      }
      if (!TextUtils.isEmpty(message)) {
        dialog_tv_content.setText(message);
      }
      Button btn_confirm = (Button) view.findViewById(R.id.btn_confirm);
      if (!TextUtils.isEmpty(buttonName)) {
        btn_confirm.setText(buttonName);
      }
      // Dismisses the dialog before calling onConfirm. Without a listener, the button just closes
      // the dialog.
      btn_confirm.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          confirmDialog.dismiss();
          if (confirmListener != null) {
            confirmListener.onConfirm();
          }
        }
      });
      confirmDialog.setContentView(view);
      return confirmDialog;
    }
  }
}
