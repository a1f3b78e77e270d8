/*
 * Binds ConfirmNewPhoneFragment's complete button and code field from the layout and routes
 * debounced clicks to submit. unbind clears both fields and the click listener; a second unbind
 * throws IllegalStateException.
 */
package com.symevel.smart.modules.mine.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.smart.R;

public class ConfirmNewPhoneFragment_ViewBinding implements Unbinder {
  private ConfirmNewPhoneFragment target;

  /**
   * Kept only so unbind can detach the click listener, which holds the fragment.
   */
  private View completeBtnView;

  public ConfirmNewPhoneFragment_ViewBinding(ConfirmNewPhoneFragment target, View source) {
    this.target = target;

    View view;
    Object listener;
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'completeBtn' and method 'submit'");
    target.completeBtn = Utils.castView(view, R.id.btn_complete, "field 'completeBtn'", Button.class);
    completeBtnView = view;
    listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit(v);
      }
    };
    view.setOnClickListener((View.OnClickListener) listener);

    // The code field has no handler, so only its typed view is stored.
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'codeEt'", EditText.class);
  }

  @Override
  public void unbind() {
    ConfirmNewPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.completeBtn = null;
    target.codeEt = null;

    completeBtnView.setOnClickListener(null);
    completeBtnView = null;
  }
}
