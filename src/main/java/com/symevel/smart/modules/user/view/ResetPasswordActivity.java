/*
 * Lets a signed-out user reset a password with a phone number, an SMS code and a new password,
 * acting as the RegisterView its presenter reads. Typing re-enables the send-code button only for
 * a valid phone number, and a field listener enables submit once the field rules hold. A send-code
 * click starts the countdown and asks the presenter for a code. A submit click validates in order
 * and only then calls presenter.submit. The countdown timer is made in initView and cancelled in
 * onDestroy.
 */
package com.symevel.smart.modules.user.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.symevel.business.utils.Validations;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseActivity;
import com.symevel.smart.interfaces.EditTextChangeListener;
import com.symevel.smart.modules.user.contract.RegisterContract;
import com.symevel.smart.modules.user.presenter.ResetPwdPresenterImpl;
import com.symevel.smart.widgets.ButtonEnableUtil;
import com.symevel.smart.widgets.ClearEditText;
import com.symevel.smart.widgets.CountDownUtils;
import com.symevel.smart.widgets.PhoneTextWatcher;

/**
 * Forgotten password: phone, SMS code and a new password. There is no image code on this screen.
 */
public class ResetPasswordActivity extends BaseActivity<ResetPwdPresenterImpl> implements RegisterContract.RegisterView {
    @BindView(R.id.et_account)
    ClearEditText mEtAccount;
    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @BindView(R.id.btn_verify)
    Button mBtnVerify;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    /**
     * Created in initView, started from sendNumberVerifyCodeResult, and cancelled and dropped in
     * onDestroy.
     */
    private CountDownUtils countDownTimer;

    public static Intent buildIntent(Context context) {
        return new Intent(context, ResetPasswordActivity.class);
    }

    @Override
    protected boolean isDarkMode() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected ResetPwdPresenterImpl createPresenter() {
        return new ResetPwdPresenterImpl(this);
    }

    @Override
    public void initView() {
        mEtAccount.addTextChangedListener(new PhoneTextWatcher(mEtAccount));
        countDownTimer = new CountDownUtils(mBtnVerify);
        ButtonEnableUtil checkBtnEnable = new ButtonEnableUtil(mBtnSubmit);
        checkBtnEnable.addEditText(mEtAccount, mEtVerifyCode, mEtPassword);
        // Submit needs all three fields, an 11-digit number and a password of at least 6.
        checkBtnEnable.setListener(new EditTextChangeListener() {
            @Override
            public void allHasContent(boolean isHasContent) {
                // The length test runs on getAccount's text with spaces removed, so spaces typed
                // between digits don't count toward the 11.
                mBtnSubmit.setEnabled(isHasContent && getAccount().length() == 11 && getPassword().length() >= 6);
            }
        });
    }

    /**
     * Same checks and order as registration: phone, new password, then the SMS code.
     */
    private boolean isInputValid() {
        // Checks stop at the first failure: only that field is marked selected and a single error
        // toast shows, so a bad phone hides a password problem until the next submit.
        if (!Validations.matchesPhoneNumber(getAccount())) {
            mEtAccount.setSelected(true);
            showErrorMsg(getString(R.string.account_error));
            return false;
        }
        if (!Validations.matchesPassword(getPassword())) {
            mEtPassword.setSelected(true);
            showErrorMsg(getString(R.string.password_format_error));
            return false;
        }
        if (!Validations.matchesValidateCode(getNumberVerifyCode())) {
            mEtVerifyCode.setSelected(true);
            showErrorMsg(getString(R.string.number_verify_code_error));
            return false;
        }
        return true;
    }

    @Override
    public String getAccount() {
        // Removes every space, so the presenter, the length test and the phone check all see the
        // number without spaces.
        return mEtAccount.getText().toString().replace(" ", "");
    }

    @Override
    public String getPassword() {
        return mEtPassword.getText().toString();
    }

    @Override
    public String getPasswordConfirm() {
        // The screen has no confirm field, so this returns an empty string.
        return "";
    }

    @Override
    public String getResetPsw() {
        // The reset password is the same text as the new password field.
        return getPassword();
    }

    @Override
    public String getNumberVerifyCode() {
        return mEtVerifyCode.getText().toString().trim();
    }

    @Override
    public String getImageVerifyCode() {
        return "";
    }

    @Override
    public int getCurrentUserId() {
        // Nobody is signed in on this screen.
        return 0;
    }

    /**
     * Left empty to meet RegisterView.
     */
    @Override
    public void setVerifyImg(Bitmap bitmap) {
    }

    @Override
    public void setVerifyImgVisible(boolean visible) {
    }

    @Override
    public void sendNumberVerifyCodeResult(boolean isSuccess) {
        // Only a success starts the countdown; a false result leaves the timer as it is.
        if (isSuccess) {
            countDownTimer.start();
        }
    }

    @Override
    public void showErrorMsg(String message) {
        // Validation errors and any message the presenter passes in are shown as a failure toast.
        showEmptyToast(message, CustomerToast.ToastType.Fail);
    }

    @OnTextChanged(value = R.id.et_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAccountChanged(Editable s) {
        // Typing clears the error mark set by isInputValid.
        mEtAccount.setSelected(false);
        mBtnVerify.setEnabled(Validations.matchesPhoneNumber(s.toString().replace(" ", "")));
    }

    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onPasswordChanged(Editable s) {
        mEtPassword.setSelected(false);
    }

    @OnTextChanged(value = R.id.et_verify_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onNumberVerifyCodeChanged(Editable s) {
        mEtVerifyCode.setSelected(false);
    }

    @OnClick({R.id.btn_verify, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_verify:
                // As on registration, the countdown starts before the request is sent.
                sendNumberVerifyCodeResult(true);
                presenter.getNumberVerifyCode();
                break;
            case R.id.btn_submit:
                // Invalid input has already shown its error, so no request is sent.
                if (isInputValid()) {
                    presenter.submit();
                }
                // Runs on both outcomes, moving focus onto the submit button.
                mBtnSubmit.requestFocusFromTouch();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching mBtnVerify once the screen is gone; the
        // null check covers a destroy before initView made the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
