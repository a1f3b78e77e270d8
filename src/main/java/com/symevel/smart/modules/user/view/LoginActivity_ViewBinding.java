/*
 * Connects LoginActivity's fields and handlers to the views in its layout. The constructor looks
 * up each required view by id and casts it into the matching field. For the account, password and
 * four clickable views it also installs listeners that forward to onAccountChanged,
 * onPasswordChanged and onViewClicked. It keeps its own references to those views and listeners,
 * so unbind can detach exactly what was attached and clear the activity's fields. unbind may run
 * only once per binding.
 */
package com.symevel.smart.modules.user.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.smart.R;
import com.symevel.smart.widgets.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private LoginActivity target;

  /**
   * Each view7f0a... field holds a view that got a listener here, and each matching TextWatcher
   * field holds the watcher added to it, so unbind can remove that same instance.
   */
  private View view7f0a0322;

  private TextWatcher view7f0a0322TextWatcher;

  private View view7f0a0336;

  private TextWatcher view7f0a0336TextWatcher;

  private View view7f0a0120;

  private View view7f0a0c4a;

  private View view7f0a0c97;

  private View view7f0a0d18;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the activity window's decor view as the root to search, so every id must be found in
    // the activity's own content.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // any of these views stops the binding here.
    view = Utils.findRequiredView(source, R.id.et_account, "field 'mEtAccount' and method 'onAccountChanged'");
    target.mEtAccount = Utils.castView(view, R.id.et_account, "field 'mEtAccount'", ClearEditText.class);
    view7f0a0322 = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback requested on
    // onAccountChanged; the other two callbacks do nothing.
    view7f0a0322TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAccountChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0322TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_password, "field 'mEtPassword' and method 'onPasswordChanged'");
    target.mEtPassword = Utils.castView(view, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view7f0a0336 = view;
    view7f0a0336TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onPasswordChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0a0336TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    view7f0a0120 = view;
    // Clicks go through ButterKnife's debouncing listener. All four clickable views forward to the
    // same onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'onViewClicked'");
    target.mTvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    view7f0a0c4a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_with_verify, "field 'mTvLoginWithVerify' and method 'onViewClicked'");
    target.mTvLoginWithVerify = Utils.castView(view, R.id.tv_login_with_verify, "field 'mTvLoginWithVerify'", TextView.class);
    view7f0a0c97 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onViewClicked'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    view7f0a0d18 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox and protocol text are only looked up here; LoginActivity sets their listeners
    // itself in initView.
    target.mCbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'mCbProtocol'", CheckBox.class);
    target.protocolTv = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'protocolTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here, because the first call nulls target before doing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtPassword = null;
    target.mBtnLogin = null;
    target.mTvForgetPassword = null;
    target.mTvLoginWithVerify = null;
    target.mTvRegister = null;
    target.mCbProtocol = null;
    target.protocolTv = null;

    ((TextView) view7f0a0322).removeTextChangedListener(view7f0a0322TextWatcher);
    view7f0a0322TextWatcher = null;
    view7f0a0322 = null;
    ((TextView) view7f0a0336).removeTextChangedListener(view7f0a0336TextWatcher);
    view7f0a0336TextWatcher = null;
    view7f0a0336 = null;
    view7f0a0120.setOnClickListener(null);
    view7f0a0120 = null;
    view7f0a0c4a.setOnClickListener(null);
    view7f0a0c4a = null;
    view7f0a0c97.setOnClickListener(null);
    view7f0a0c97 = null;
    view7f0a0d18.setOnClickListener(null);
    view7f0a0d18 = null;
  }
}
