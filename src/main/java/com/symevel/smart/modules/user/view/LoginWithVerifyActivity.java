/*
 * Runs the login-by-SMS-code screen. The user enters a phone number, requests a code and submits
 * it, adding an image code when setVerifyImgVisible turns that input on. The starting intent
 * carries either an account to prefill or an open id and access token. When an open id is present,
 * the submit label changes and the protocol checkbox is shown. The submit button stays enabled
 * only while isSubmitEnabled holds, and each submit tap runs isInputValid before handing off to
 * the presenter.
 */
package com.symevel.smart.modules.user.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.symevel.business.utils.Validations;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseActivity;
import com.symevel.smart.interfaces.EditTextChangeListener;
import com.symevel.smart.modules.main.view.MainActivity;
import com.symevel.smart.modules.user.contract.LoginContract;
import com.symevel.smart.modules.user.presenter.LoginWithVerifyPresenterImpl;
import com.symevel.smart.widgets.ButtonEnableUtil;
import com.symevel.smart.widgets.ClearEditText;
import com.symevel.smart.widgets.CountDownUtils;
import com.symevel.smart.widgets.PhoneTextWatcher;

public class LoginWithVerifyActivity extends BaseActivity<LoginWithVerifyPresenterImpl> implements LoginContract.LoginWithVerifyView {

    @BindView(R.id.et_account)
    ClearEditText mEtAccount;
    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @BindView(R.id.btn_verify)
    Button mBtnVerify;
    @BindView(R.id.et_image_verify_code)
    EditText mEtImageVerifyCode;
    @BindView(R.id.iv_verify)
    ImageView mIvVerify;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.cb_protocol)
    CheckBox mCbProtocol;

    /**
     * Kept from initView so getOpenId and getThirdAccessToken read the extras of the intent that
     * started the screen.
     */
    private Intent mIntent;
    private CountDownUtils countDownTimer;
    private ButtonEnableUtil mCheckButtonEnable;
    private static final String ACCOUNT = "ACCOUNT";
    private static final String OPEN_ID = "OPEN_ID";
    private static final String ACCESS_TOKEN = "ACCESS_TOKEN";
    /**
     * Account-only entry: there is no open id, so the protocol checkbox keeps its layout
     * visibility and the submit label is unchanged.
     */
    public static Intent buildIntent(Context context, String account) {
        Intent intent = new Intent(context, LoginWithVerifyActivity.class);
        intent.putExtra(ACCOUNT, account);
        return intent;
    }

    /**
     * Open-id entry without an account: initView then fills the account field with an empty
     * string.
     */
    public static Intent buildIntent(Context context, String openId, String accessToken) {
        Intent intent = new Intent(context, LoginWithVerifyActivity.class);
        intent.putExtra(OPEN_ID, openId);
        intent.putExtra(ACCESS_TOKEN, accessToken);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_with_verify;
    }

    @Override
    protected boolean isDarkMode() {
        return true;
    }

    /**
     * Set only by setVerifyImgVisible; while it is false, isInputValid skips the image code check.
     */
    private boolean isShowVerifyImg = false;
    private boolean mIsHasContent;

    /**
     * Checks the account, the SMS code and, when shown, the image code, in that order. Only the
     * first failing field is marked as selected.
     */
    private boolean isInputValid() {
        if (!Validations.matchesPhoneNumber(getAccount())) {
            mEtAccount.setSelected(true);
            showEmptyToast(getString(R.string.account_error));
            return false;
        }
        if (!Validations.matchesValidateCode(getNumberVerifyCode())) {
            mEtVerifyCode.setSelected(true);
            showEmptyToast(getString(R.string.number_verify_code_error));
            return false;
        }
        if (isShowVerifyImg && !Validations.matchesValidateImageCode(getImageVerifyCode())) {
            mEtImageVerifyCode.setSelected(true);
            showEmptyToast(getString(R.string.image_verify_code_error), CustomerToast.ToastType.Fail);
            return false;
        }
        return true;
    }

    @Override
    public void initView() {
        mIntent = getIntent();
        mEtAccount.addTextChangedListener(new PhoneTextWatcher(mEtAccount));
        countDownTimer = new CountDownUtils(mBtnVerify);
        mCheckButtonEnable = new ButtonEnableUtil(mBtnSubmit);
        mCheckButtonEnable.addEditText(mEtAccount, mEtVerifyCode);
        mCheckButtonEnable.setListener(new EditTextChangeListener() {
            @Override
            public void allHasContent(boolean b) {
                mIsHasContent = b;
                mBtnSubmit.setEnabled(isSubmitEnabled());
            }
        });

        if (mIntent != null) {
            // getStringExtra returns null when the extra is absent, as with the open-id builder,
            // so an empty string is used instead.
            mEtAccount.setText(getIntent().getStringExtra(ACCOUNT) == null ? "" : getIntent().getStringExtra(ACCOUNT));
          // A non-null open id switches the button label and shows the protocol box, which
          // isSubmitEnabled then requires to be checked.
          if (getOpenId() != null) {
            mBtnSubmit.setText(R.string.submit);
            mCbProtocol.setVisibility(View.VISIBLE);
          }
        }

        ((EditText) mEtAccount).setSelection(((EditText) mEtAccount).getText().toString().trim().length());//光标显示在输入位置。
    }

    @Override
    protected LoginWithVerifyPresenterImpl createPresenter() {
        return new LoginWithVerifyPresenterImpl(this);
    }

    @Override
    public String getAccount() {
        return mEtAccount.getText().toString().replace(" ", "");
    }

    @Override
    public String getNumberVerifyCode() {
        return mEtVerifyCode.getText().toString().trim();
    }

    @Override
    public String getImageVerifyCode() {
        return mEtImageVerifyCode.getText().toString().trim();
    }

    @Override
    public String getOpenId() {
        // Null when the screen has no stored intent yet or was started without OPEN_ID.
        return mIntent != null ? mIntent.getStringExtra(OPEN_ID) : null;
    }

    @Override
    public String getThirdAccessToken() {
        return mIntent != null ? mIntent.getStringExtra(ACCESS_TOKEN) : null;
    }

    @Override
    public void sendNumberVerifyCodeResult(boolean success) {
        // The countdown starts only on success; the code button click calls this with true before
        // the request is sent.
        if (success) {
            //发送短信验证码成功
            countDownTimer.start();
        }
    }

    @Override
    public void setVerifyImg(Bitmap bitmap) {
        mIvVerify.setImageBitmap(bitmap);
    }

    @Override
    public void setVerifyImgVisible(boolean isShow) {
        if (isShow) {
            // The tip appears only when the image code becomes required, so the hide in
            // onAccountChanged shows no message.
            showTipMsg(getString(R.string.need_image_verify_code));
        }
        isShowVerifyImg = isShow;
        mEtImageVerifyCode.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mIvVerify.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loginSuccess() {
        startActivity(MainActivity.buildIntent(this));
        finish();
    }

    @OnClick({R.id.iv_verify, R.id.btn_verify, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_verify:
                presenter.getVerifyImg();
                break;
            case R.id.btn_verify:
                // The countdown starts first, then the presenter requests the code.
                sendNumberVerifyCodeResult(true);
                presenter.getNumberVerifyCode();
                break;
            case R.id.btn_submit:
                if (isInputValid()) {
                    presenter.onClickLogin();
                }
                // Focus moves to the submit button whether or not validation passed.
                mBtnSubmit.requestFocusFromTouch();
                break;
        }
    }

    @OnTextChanged(value = R.id.et_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAccountChanged(Editable editable) {
        mEtAccount.setSelected(false);
        // Spaces are stripped before matching, as getAccount does, so the code button is enabled
        // only for a valid phone number.
        String phone = editable.toString().replace(" ", "");
        mBtnVerify.setEnabled(Validations.matchesPhoneNumber(phone));
        // Any account edit hides the image code and clears its text, so a requirement raised for
        // one number does not carry over to the next. Clearing the text also fires
        // onImageVerifyCodeChanged.
        setVerifyImgVisible(false);
        mEtImageVerifyCode.setText("");
    }

    @OnTextChanged(value = R.id.et_verify_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onNumberVerifyCodeChanged(Editable editable) {
        mEtVerifyCode.setSelected(false);
    }

    @OnTextChanged(value = R.id.et_image_verify_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onImageVerifyCodeChanged(Editable editable) {
        mEtImageVerifyCode.setSelected(false);
    }

    @OnCheckedChanged(R.id.cb_protocol)
    public void onCheckedChanged(CompoundButton v, boolean isCheck) {
        mBtnSubmit.setEnabled(isSubmitEnabled());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initView has created the timer. Nulling the
        // field after cancel leaves no timer to reuse.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void showTipMsg(String tipMsg) {
        // Dismisses the loading state before showing the tip as a failure toast.
        dismissLoading();
        showEmptyToast(tipMsg, CustomerToast.ToastType.Fail);
    }

  private boolean isSubmitEnabled() {
    // Example: an 11-character account, a 6-character code and text in both fields enable the
    // button when the checkbox is checked or GONE. An INVISIBLE, unchecked box keeps the button
    // disabled.
    return mIsHasContent && getNumberVerifyCode().length() == 6
        && getAccount().length() == 11 && (mCbProtocol.isChecked() || mCbProtocol.getVisibility() == View.GONE);
  }
}
