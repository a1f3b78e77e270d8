/*
 * Binds LogoutGetCheckCodeFragment's five view fields and wires three tappable views to
 * getCheckCode, submit and withoutCode. Each lookup by id throws an IllegalStateException naming
 * the field or method when the layout lacks the view. The three clicked views are kept so that
 * unbind can remove their listeners. unbind clears the fields and the listeners once and throws if
 * called again.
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
 * Binds the check-code screen's views and routes its three taps to their handlers.
 */
public class LogoutGetCheckCodeFragment_ViewBinding implements Unbinder {
  private LogoutGetCheckCodeFragment target;

  private View verifyBtnView;

  private View submitBtnView;

  private View withoutCodeView;

  public LogoutGetCheckCodeFragment_ViewBinding(final LogoutGetCheckCodeFragment target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CustomerToolBar.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_current_phone, "field 'phoneTv'", TextView.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'codeEt'", EditText.class);
    // The get-code button is both a field and a click target, so one lookup feeds both, and
    // castView checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'verifyBtn' and method 'getCheckCode'");
    target.verifyBtn = Utils.castView(view, R.id.btn_verify, "field 'verifyBtn'", Button.class);
    verifyBtnView = view;
    // Debounced like the others, so a double tap starts one countdown and sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCheckCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submitBtn' and method 'submit'");
    target.submitBtn = Utils.castView(view, R.id.btn_submit, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    // The without-code view has no field, only a handler, so just its view is kept.
    view = Utils.findRequiredView(source, R.id.tv_without_code, "method 'withoutCode'");
    withoutCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withoutCode(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogoutGetCheckCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.phoneTv = null;
    target.codeEt = null;
    target.verifyBtn = null;
    target.submitBtn = null;

    // Detaching the listeners stops the views keeping the fragment alive through them.
    verifyBtnView.setOnClickListener(null);
    verifyBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    withoutCodeView.setOnClickListener(null);
    withoutCodeView = null;
  }
}
