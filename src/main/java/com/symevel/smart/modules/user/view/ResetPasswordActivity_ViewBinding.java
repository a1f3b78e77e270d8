/*
 * Wires ResetPasswordActivity to its layout. The constructor finds each required view and casts it
 * into the activity's field. It attaches a watcher to each of the three text fields and a
 * debounced click listener to each of the two buttons. Every view and watcher it adds is kept, so
 * unbind can detach exactly those and null the activity's fields.
 */
package com.symevel.smart.modules.user.view;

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
import com.symevel.smart.widgets.ClearEditText;

/**
 * Binds ResetPasswordActivity's views and handlers. unbind() reverses each binding made here.
 */
public class ResetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which reads it to tell whether bindings were
     * already cleared.
     */
    private ResetPasswordActivity target;

    /**
     * Each view and its watcher are kept so unbind can remove the very watcher added here without
     * touching other watchers on the same field.
     */
    private View accountView;
    private TextWatcher accountTextWatcher;
    private View passwordView;
    private TextWatcher passwordTextWatcher;
    private View verifyCodeView;
    private TextWatcher verifyCodeTextWatcher;
    private View verifyBtnView;
    private View submitBtnView;

    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        // Binds against the activity's decor view, so the layout must already be set; a missing id
        // makes findRequiredView throw.
        this(target, target.getWindow().getDecorView());
    }

    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method only for the error message when the id
        // is missing.
        view = Utils.findRequiredView(source, R.id.et_account, "field 'mEtAccount' and method 'onAccountChanged'");
        // castView checks the found view against ClearEditText, so a different widget type in the
        // layout makes binding throw.
        target.mEtAccount = Utils.castView(view, R.id.et_account, "field 'mEtAccount'", ClearEditText.class);
        accountView = view;
        // Only afterTextChanged forwards to the activity.
        accountTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onAccountChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(accountTextWatcher);
        view = Utils.findRequiredView(source, R.id.et_password, "field 'mEtPassword' and method 'onPasswordChanged'");
        target.mEtPassword = Utils.castView(view, R.id.et_password, "field 'mEtPassword'", EditText.class);
        passwordView = view;
        passwordTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onPasswordChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(passwordTextWatcher);
        view = Utils.findRequiredView(source, R.id.et_verify_code, "field 'mEtVerifyCode' and method 'onNumberVerifyCodeChanged'");
        target.mEtVerifyCode = Utils.castView(view, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
        verifyCodeView = view;
        verifyCodeTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onNumberVerifyCodeChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(verifyCodeTextWatcher);
        view = Utils.findRequiredView(source, R.id.btn_verify, "field 'mBtnVerify' and method 'onViewClicked'");
        target.mBtnVerify = Utils.castView(view, R.id.btn_verify, "field 'mBtnVerify'", Button.class);
        verifyBtnView = view;
        // Debouncing drops a quick repeat click, so a double tap sends one code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        submitBtnView = view;
        // The submit button shares onViewClicked with the verify button, and the activity tells
        // them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ResetPasswordActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the activity no longer holds the views after unbinding.
        target.mEtAccount = null;
        target.mEtPassword = null;
        target.mEtVerifyCode = null;
        target.mBtnVerify = null;
        target.mBtnSubmit = null;

        ((TextView) accountView).removeTextChangedListener(accountTextWatcher);
        // The watcher was removed with the stored instance, since removeTextChangedListener needs
        // the same object that was added; the references are then dropped.
        accountTextWatcher = null;
        accountView = null;
        ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
        passwordTextWatcher = null;
        passwordView = null;
        ((TextView) verifyCodeView).removeTextChangedListener(verifyCodeTextWatcher);
        verifyCodeTextWatcher = null;
        verifyCodeView = null;
        // Passing null removes the debounced click listener set in the constructor.
        verifyBtnView.setOnClickListener(null);
        verifyBtnView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
    }
}
