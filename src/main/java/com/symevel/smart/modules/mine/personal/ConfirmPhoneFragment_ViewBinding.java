/*
 * Connects ConfirmPhoneFragment's fields to the views of its inflated layout and wires two buttons
 * to its methods. The constructor looks up each view by id and throws an IllegalStateException
 * naming the field when one is missing. It keeps the two clicked views so that unbind can remove
 * their listeners. unbind must run once: it clears the fragment's view fields and the listeners,
 * and a second call throws.
 */
package com.symevel.smart.modules.mine.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.smart.R;
import com.symevel.smart.widgets.CustomerToolBar;

/**
 * Butter Knife binding for ConfirmPhoneFragment: the number, code field and toolbar, with the
 * submit and get-code buttons routed to their handlers. unbind undoes all of it.
 */
public class ConfirmPhoneFragment_ViewBinding implements Unbinder {
  private ConfirmPhoneFragment target;

  /**
   * Kept only so that unbind can detach the submit listener.
   */
  private View submitBtnView;

  private View verifyBtnView;

  public ConfirmPhoneFragment_ViewBinding(final ConfirmPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CustomerToolBar.class);
    target.currentPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_current_phone, "field 'currentPhoneTv'", TextView.class);
    // One lookup serves both the field and the click handler; castView checks that the view is a
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submitBtn' and method 'submit'");
    target.submitBtn = Utils.castView(view, R.id.btn_submit, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'mVerifyBtn' and method 'getVerifyCode'");
    target.mVerifyBtn = Utils.castView(view, R.id.btn_verify, "field 'mVerifyBtn'", Button.class);
    verifyBtnView = view;
    // Debouncing drops a quick repeat click, so a double tap sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw instead of clearing twice.
    this.target = null;

    target.toolBar = null;
    target.currentPhoneTv = null;
    target.submitBtn = null;
    target.codeEt = null;
    target.mVerifyBtn = null;

    // Removing the listeners stops the views holding the fragment through the anonymous classes.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    verifyBtnView.setOnClickListener(null);
    verifyBtnView = null;
  }
}
