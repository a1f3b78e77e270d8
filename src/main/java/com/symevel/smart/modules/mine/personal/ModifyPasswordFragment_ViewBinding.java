/*
 * Attaches ModifyPasswordFragment's three password fields, submit button and toolbar to the
 * inflated layout, and routes submit clicks to onViewClicked through a debouncing listener. unbind
 * reverses all of this. Every lookup is required, so the layout must provide each id with a
 * compatible view type.
 */
package com.symevel.smart.modules.mine.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.smart.R;
import com.symevel.smart.widgets.CustomerToolBar;

public class ModifyPasswordFragment_ViewBinding implements Unbinder {
  private ModifyPasswordFragment target;

  private View submitBtnView;

  public ModifyPasswordFragment_ViewBinding(final ModifyPasswordFragment target,
      View source) {
    this.target = target;

    View view;
    target.mNewEtPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mNewEtPassword'", EditText.class);
    target.mAginEtPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password_agin, "field 'mAginEtPassword'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // Looked up once as a View so the same instance becomes mBtnSubmit and carries the listener.
    // submitBtnView keeps it for detaching in unbind.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitBtnView = view;
    // Debouncing ignores rapid repeat taps, so a quick double tap produces one onViewClicked call
    // and one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CustomerToolBar.class);
  }

  @Override
  public void unbind() {
    ModifyPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewEtPassword = null;
    target.mAginEtPassword = null;
    target.mEtPassword = null;
    target.mBtnSubmit = null;
    target.toolBar = null;

    // Detaching the listener drops its reference to the fragment, which it holds through the
    // captured final target.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
