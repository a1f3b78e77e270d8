/*
 * Connects BindPhoneFragment's annotated fields and handlers to the views in its layout and
 * disconnects them again. The constructor looks up each required view by id, casts it, stores it
 * in the fragment, and attaches click listeners and a text watcher that call modifyPhone,
 * getVerifyCode and onAccountChanged. Views that carry listeners are also kept here so unbind can
 * detach them. unbind clears the fragment's fields and listeners and may run only once.
 */
package com.symevel.smart.modules.mine.personal;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.smart.R;
import com.symevel.smart.widgets.CustomerToolBar;

public class BindPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check there turns a second unbind into an
   * IllegalStateException.
   */
  private BindPhoneFragment target;

  private View modifyBtnView;

  private View newPhoneEtView;

  /**
   * Kept so unbind can remove exactly this watcher from the phone field.
   */
  private TextWatcher newPhoneEtTextWatcher;

  private View verifyBtnView;

  public BindPhoneFragment_ViewBinding(BindPhoneFragment target, View source) {
    this.target = target;

    View view;
    Object listener;
    TextView tv;
    // findRequiredView throws if the id is absent from the layout; the message names the field and
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.btn_modify_phone, "field 'modifyBtn' and method 'modifyPhone'");
    target.modifyBtn = Utils.castView(view, R.id.btn_modify_phone, "field 'modifyBtn'", Button.class);
    modifyBtnView = view;
    // Debouncing ignores a further click that arrives before the first has settled, so one tap
    // calls modifyPhone once.
    listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyPhone(v);
      }
    };
    view.setOnClickListener((View.OnClickListener) listener);

    view = Utils.findRequiredView(source, R.id.et_new_phone, "field 'newPhoneEt' and method 'onAccountChanged'");
    target.newPhoneEt = Utils.castView(view, R.id.et_new_phone, "field 'newPhoneEt'", EditText.class);
    newPhoneEtView = view;
    tv = (TextView) view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback the fragment
    // declared; the other two callbacks do nothing.
    newPhoneEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onAccountChanged(p0);
      }
    };
    tv.addTextChangedListener(newPhoneEtTextWatcher);

    // The toolbar and code field get no handlers, so only their typed views are stored, not kept
    // for unbind.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CustomerToolBar.class);

    view = Utils.findRequiredView(source, R.id.btn_verify_code, "field 'mBtnVerify' and method 'getVerifyCode'");
    target.mBtnVerify = Utils.castView(view, R.id.btn_verify_code, "field 'mBtnVerify'", Button.class);
    verifyBtnView = view;
    listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getVerifyCode(v);
      }
    };
    view.setOnClickListener((View.OnClickListener) listener);

    target.verifyCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'verifyCodeEt'", EditText.class);
  }

  @Override
  public void unbind() {
    BindPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modifyBtn = null;
    target.newPhoneEt = null;
    target.toolBar = null;
    target.mBtnVerify = null;
    target.verifyCodeEt = null;

    // The anonymous listeners captured the fragment, so detaching them stops the views from
    // keeping it reachable.
    modifyBtnView.setOnClickListener(null);
    modifyBtnView = null;
    ((TextView) newPhoneEtView).removeTextChangedListener(newPhoneEtTextWatcher);
    newPhoneEtTextWatcher = null;
    newPhoneEtView = null;
    verifyBtnView.setOnClickListener(null);
    verifyBtnView = null;
  }
}
