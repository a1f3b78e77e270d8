/*
 * Binds a RegisterActivity's views to its fields and connects their events to its handlers; unbind
 * reverses this, and only once. The four text fields (account, password, SMS code and image code)
 * each get a TextWatcher that forwards afterTextChanged. The SMS button, the image and the submit
 * button share a debounced click listener that calls onViewClicked. The checkbox and the protocol
 * text view are only looked up and stored; RegisterActivity attaches its own checked-change
 * listener to the checkbox in initView. The private view and watcher fields let unbind remove
 * exactly what was added.
 */
package com.symevel.smart.modules.user.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.smart.R;
import com.symevel.smart.widgets.ClearEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings are gone, and a further unbind throws.
     */
    private RegisterActivity target;

    /**
     * Paired view and watcher fields: removeTextChangedListener needs the very watcher instance
     * that was added, so both are kept until unbind. The checkbox and protocol text view have no
     * field here because nothing is attached to them.
     */
    private View view2131362594;
    private TextWatcher view2131362594TextWatcher;
    private View view2131362614;
    private TextWatcher view2131362614TextWatcher;
    private View view2131362622;
    private TextWatcher view2131362622TextWatcher;
    private View view2131362101;
    private View view2131362607;
    private TextWatcher view2131362607TextWatcher;
    private View view2131363314;
    private View view2131362094;

    /**
     * Looks views up under the window's decor view, so the layout must already be set; any
     * required view missing there makes the other constructor throw.
     */
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and castView throw IllegalStateException naming the field when the id
        // is absent or the view has the wrong type; the text argument exists only for that
        // message.
        view = Utils.findRequiredView(source, R.id.et_account, "field 'mEtAccount' and method 'onAccountChanged'");
        target.mEtAccount = Utils.castView(view, R.id.et_account, "field 'mEtAccount'", ClearEditText.class);
        view2131362594 = view;
        // Forwards only afterTextChanged, matching the AFTER_TEXT_CHANGED callback declared on
        // onAccountChanged.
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
        // Unlike the login binding, this screen has a password field; its watcher calls
        // onPasswordChanged, which clears the field's selected error state.
        view = Utils.findRequiredView(source, R.id.et_password, "field 'mEtPassword' and method 'onPasswordChanged'");
        target.mEtPassword = Utils.castView(view, R.id.et_password, "field 'mEtPassword'", EditText.class);
        view2131362614 = view;
        view2131362614TextWatcher = new TextWatcher() {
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
        ((TextView) view).addTextChangedListener(view2131362614TextWatcher);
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
        // Debounced: a second click that arrives before the first has been handled is dropped, so
        // a double tap does not send two SMS code requests.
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
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        view2131362094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType looks up and casts in one call; no listener is attached, so
        // unbind needs no private view field for these two.
        target.mCbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'mCbProtocol'", CheckBox.class);
        target.protocolTv = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'protocolTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read and nulled before anything else, so a second unbind throws instead of
        // working on fields that are already cleared.
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All nine activity fields are cleared, including the two bound without listeners.
        target.mEtAccount = null;
        target.mEtPassword = null;
        target.mEtVerifyCode = null;
        target.mBtnVerify = null;
        target.mEtImageVerifyCode = null;
        target.mIvVerify = null;
        target.mBtnSubmit = null;
        target.mCbProtocol = null;
        target.protocolTv = null;

        ((TextView) view2131362594).removeTextChangedListener(view2131362594TextWatcher);
        // Each watcher is removed before its references are dropped; nulling them first would
        // leave nothing to remove it with.
        view2131362594TextWatcher = null;
        view2131362594 = null;
        ((TextView) view2131362614).removeTextChangedListener(view2131362614TextWatcher);
        view2131362614TextWatcher = null;
        view2131362614 = null;
        ((TextView) view2131362622).removeTextChangedListener(view2131362622TextWatcher);
        view2131362622TextWatcher = null;
        view2131362622 = null;
        // Passing null removes the debounced click listener; the image and the submit button below
        // are detached the same way.
        view2131362101.setOnClickListener(null);
        view2131362101 = null;
        ((TextView) view2131362607).removeTextChangedListener(view2131362607TextWatcher);
        view2131362607TextWatcher = null;
        view2131362607 = null;
        view2131363314.setOnClickListener(null);
        view2131363314 = null;
        view2131362094.setOnClickListener(null);
        view2131362094 = null;
    }
}
