/*
 * Binds a LoginWithVerifyActivity's views to its fields and routes their events to its handler
 * methods, then undoes all of it in unbind. The constructor looks up each view by id under the
 * given source view, casts it to the field's type, stores it in the activity and in a private view
 * field, and attaches a listener. The three text fields get a TextWatcher that forwards
 * afterTextChanged, the two buttons and the image get a debounced click listener, and the checkbox
 * gets a checked-change listener. unbind uses the private fields to detach exactly the listeners
 * the constructor added, and may run only once.
 */
package com.symevel.smart.modules.user.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.smart.R;
import com.symevel.smart.widgets.ClearEditText;

public class LoginWithVerifyActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared to null by unbind; a null value marks the bindings as
     * already released.
     */
    private LoginWithVerifyActivity target;

    /**
     * Each view field keeps the found view, and each TextWatcher field keeps the exact watcher
     * instance, because removeTextChangedListener needs the same object that was added; without
     * them unbind could not detach the listeners.
     */
    private View view2131362594;
    private TextWatcher view2131362594TextWatcher;
    private View view2131362622;
    private TextWatcher view2131362622TextWatcher;
    private View view2131362101;
    private View view2131362607;
    private TextWatcher view2131362607TextWatcher;
    private View view2131363314;
    private View view2131362249;
    private View view2131362094;

    /**
     * Looks views up under the window's decor view, so the activity's content view must already be
     * set, or findRequiredView throws for the first id it cannot find.
     */
    public LoginWithVerifyActivity_ViewBinding(LoginWithVerifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginWithVerifyActivity_ViewBinding(final LoginWithVerifyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if the id is missing under source, and
        // castView throws if the view is not a ClearEditText; the description text is only used in
        // those error messages.
        view = Utils.findRequiredView(source, R.id.et_account, "field 'mEtAccount' and method 'onAccountChanged'");
        target.mEtAccount = Utils.castView(view, R.id.et_account, "field 'mEtAccount'", ClearEditText.class);
        view2131362594 = view;
        // Only afterTextChanged forwards, so the activity gets the full edited text once per
        // change; the other two callbacks stay empty.
        view2131362594TextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(view2131362594TextWatcher);
        view = Utils.findRequiredView(source, R.id.et_verify_code, "field 'mEtVerifyCode' and method 'onNumberVerifyCodeChanged'");
        target.mEtVerifyCode = Utils.castView(view, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
        view2131362622 = view;
        view2131362622TextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(view2131362622TextWatcher);
        view = Utils.findRequiredView(source, R.id.btn_verify, "field 'mBtnVerify' and method 'onViewClicked'");
        target.mBtnVerify = Utils.castView(view, R.id.btn_verify, "field 'mBtnVerify'", Button.class);
        view2131362101 = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a fast double tap reaches onViewClicked once; one handler serves all three
        // clickable views and must tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_image_verify_code, "field 'mEtImageVerifyCode' and method 'onImageVerifyCodeChanged'");
        target.mEtImageVerifyCode = Utils.castView(view, R.id.et_image_verify_code, "field 'mEtImageVerifyCode'", EditText.class);
        view2131362607 = view;
        view2131362607TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onImageVerifyCodeChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(view2131362607TextWatcher);
        view = Utils.findRequiredView(source, R.id.iv_verify, "field 'mIvVerify' and method 'onViewClicked'");
        target.mIvVerify = Utils.castView(view, R.id.iv_verify, "field 'mIvVerify'", ImageView.class);
        view2131363314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The checkbox gets a plain checked-change listener with no debouncing, so every change of
        // state, including one made from code through setChecked, reaches onCheckedChanged.
        view = Utils.findRequiredView(source, R.id.cb_protocol, "field 'mCbProtocol' and method 'onCheckedChanged'");
        target.mCbProtocol = Utils.castView(view, R.id.cb_protocol, "field 'mCbProtocol'", CheckBox.class);
        view2131362249 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                target.onCheckedChanged(compoundButton, b);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        view2131362094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field first makes a second call throw
        // IllegalStateException instead of clearing twice.
        LoginWithVerifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's view fields lets the views be released; after this the activity
        // reads null from any of them.
        target.mEtAccount = null;
        target.mEtVerifyCode = null;
        target.mBtnVerify = null;
        target.mEtImageVerifyCode = null;
        target.mIvVerify = null;
        target.mCbProtocol = null;
        target.mBtnSubmit = null;

        ((TextView) view2131362594).removeTextChangedListener(view2131362594TextWatcher);
        // With its watcher removed, the watcher and view references are dropped so this binding
        // holds no view afterwards.
        view2131362594TextWatcher = null;
        view2131362594 = null;
        ((TextView) view2131362622).removeTextChangedListener(view2131362622TextWatcher);
        view2131362622TextWatcher = null;
        view2131362622 = null;
        // A null click listener removes the debounced listener; the checkbox below is detached the
        // same way by passing null to setOnCheckedChangeListener.
        view2131362101.setOnClickListener(null);
        view2131362101 = null;
        ((TextView) view2131362607).removeTextChangedListener(view2131362607TextWatcher);
        view2131362607TextWatcher = null;
        view2131362607 = null;
        view2131363314.setOnClickListener(null);
        view2131363314 = null;
        ((CompoundButton) view2131362249).setOnCheckedChangeListener(null);
        view2131362249 = null;
        view2131362094.setOnClickListener(null);
        view2131362094 = null;
    }
}
