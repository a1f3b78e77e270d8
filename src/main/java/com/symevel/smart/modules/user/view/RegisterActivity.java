/*
 * Registration screen that takes a phone number, password and SMS code, plus an image code when
 * asked for one, and passes the requests to a RegisterPresenterImpl made in createPresenter. It
 * implements the RegisterView contract: the getters return the cleaned inputs and the set and show
 * methods update the screen. initView wires a ButtonEnableUtil and the protocol checkbox so that
 * isSubmitEnabled alone decides whether submit is enabled. On submit, isInputValid checks the
 * fields in order and stops at the first failure. Each field's text handler clears that field's
 * selected error state, and an account edit also hides the image-code inputs.
 */
package com.symevel.smart.modules.user.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.symevel.business.utils.Validations;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseActivity;
import com.symevel.smart.interfaces.EditTextChangeListener;
import com.symevel.smart.modules.mine.H5Activity;
import com.symevel.smart.modules.user.contract.RegisterContract;
import com.symevel.smart.modules.user.presenter.RegisterPresenterImpl;
import com.symevel.smart.widgets.ButtonEnableUtil;
import com.symevel.smart.widgets.ClearEditText;
import com.symevel.smart.widgets.CountDownUtils;
import com.symevel.smart.widgets.PhoneTextWatcher;

public class RegisterActivity extends BaseActivity<RegisterPresenterImpl> implements RegisterContract.RegisterView {
    @BindView(R.id.et_account)
    ClearEditText mEtAccount;
    @BindView(R.id.et_password)
    EditText mEtPassword;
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
    @BindView(R.id.tv_protocol)
    TextView protocolTv; // 协议
    /**
     * Runs the countdown on mBtnVerify; created in initView, then cancelled and nulled in
     * onDestroy.
     */
    private CountDownUtils countDownTimer;
    /**
     * Built around the submit button and given the three fields in initView; its
     * EditTextChangeListener callback is what writes mIsHasContent.
     */
    private ButtonEnableUtil mCheckBtnEnable;
    /**
     * Last value passed to allHasContent; isSubmitEnabled needs it to be true.
     */
    private boolean mIsHasContent; // 内容编辑框是否已经填满
    private boolean isShowVerifyImg = false; // 是否显示图形验证码

    /**
     * Sets only the target class, so no userId extra is added and getCurrentUserId returns 0 for
     * an Intent built here.
     */
    public static Intent buildIntent(Context context) {
        return new Intent(context, RegisterActivity.class);
    }

    @Override
    protected boolean isDarkMode() {
        return true;
    }

    /**
     * Checks the account, then the password, then the SMS code, then the protocol box, and returns
     * at the first failure, so only one error toast shows. A failing field is marked selected, and
     * its text handler clears that mark on the next edit.
     */
    private boolean isInputValid() {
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
        if (!mCbProtocol.isChecked()) {
            showErrorMsg("未勾选用户协议及隐私协议");
            return false;
        }
        return true;
    }

    @Override
    public void initView() {
        // getAccount and onAccountChanged both strip spaces before checking the number, so spaces
        // in the field text do not affect validation.
        mEtAccount.addTextChangedListener(new PhoneTextWatcher(mEtAccount));
        countDownTimer = new CountDownUtils(mBtnVerify);
        mCheckBtnEnable = new ButtonEnableUtil(mBtnSubmit);
        // Only these three fields count toward allHasContent; the image code field is not added.
        mCheckBtnEnable.addEditText(mEtAccount, mEtPassword, mEtVerifyCode);
        mCheckBtnEnable.setListener(new EditTextChangeListener() {
            @Override
            public void allHasContent(boolean isHasContent) {
                mIsHasContent = isHasContent;
                // The button is recomputed through isSubmitEnabled, not set from isHasContent
                // alone, because the checkbox and the length rules must also agree.
                mBtnSubmit.setEnabled(isSubmitEnabled());
            }
        });
        mCbProtocol.setTag(true);
        initProtocolTv();
        // Unchecking the box disables submit at once, even when every field is filled; checking it
        // enables submit only if isSubmitEnabled also passes.
        mCbProtocol.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                mBtnSubmit.setEnabled(isSubmitEnabled());
            }
        });
    }

    /**
     * 初始化用户协议
     */
    private void initProtocolTv() {
        // The offsets below are char indices into this string. Indices 0 to 7 are the
        // eight-character lead-in, 8 to 12 the four-character user agreement link, 12 the joining
        // character, and 13 to 17 the privacy link. Changing any piece of the text means
        // recomputing all four offsets.
        String selectStr = "勾选即表示您同意" +
                "用户协议" +
                "和" +
                "隐私协议";  // 协议内容
        protocolTv.setMovementMethod(LinkMovementMethod.getInstance()); // 必须设置方法，否则无法相应点击事件;
        SpannableString spannableString = new SpannableString(
                selectStr);  // 要分色，字体，样式的字符串
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                Color.parseColor("#42B752"));  //设置颜色
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps a span from growing when text is inserted at either end;
        // the colour span and the click span cover the same range.
        spannableString.setSpan(foregroundColorSpan, 8, 12,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(
                Color.parseColor("#42B752"));  //设置颜色
        spannableString.setSpan(foregroundColorSpan2, 13, 17,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 用户协议
        ClickableSpan spanService = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens H5Activity with a title and the page address held in a string resource;
                // ClickableSpan's default drawing also underlines the link text.
                Intent intent = H5Activity.getInstance(RegisterActivity.this, "用户协议", getString(R.string.userProtocolHtml));
                startActivity(intent);
            }
        };
        spannableString.setSpan(spanService, 8, 12,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 隐私协议
        ClickableSpan spanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = H5Activity.getInstance(RegisterActivity.this, "隐私协议", getString(R.string.secretProtocolHtml));
                startActivity(intent);
            }
        };
        spannableString.setSpan(spanPrivacy, 13, 17,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolTv.setText(spannableString);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected RegisterPresenterImpl createPresenter() {
        return new RegisterPresenterImpl(this);
    }

    @Override
    public String getAccount() {
        // Strips every space but not other whitespace, so "123 4567 8901" returns "12345678901",
        // 11 characters.
        return mEtAccount.getText().toString().replace(" ", "");
    }

    @Override
    public String getPassword() {
        return mEtPassword.getText().toString();
    }

    @Override
    public String getPasswordConfirm() {
        // The screen has no confirm-password or reset-password field: this returns an empty string
        // and getResetPsw returns null.
        return "";
    }

    @Override
    public String getResetPsw() {
        return null;
    }

    @Override
    public String getNumberVerifyCode() {
        // trim removes only leading and trailing whitespace; spaces inside the code stay.
        return mEtVerifyCode.getText().toString().trim();
    }

    @Override
    public String getImageVerifyCode() {
        return mEtImageVerifyCode.getText().toString().trim();
    }

    @Override
    public void sendNumberVerifyCodeResult(boolean isSuccess) {
        // A false result leaves the button as it is; only true starts the countdown.
        if (isSuccess) {
            countDownTimer.start();
        }
    }

    @Override
    public int getCurrentUserId() {
        // Returns 0 when the Intent has no userId extra.
        return getIntent().getIntExtra("userId", 0);
    }

    @Override
    public void setVerifyImg(Bitmap bitmap) {
        mIvVerify.setImageBitmap(bitmap);
    }

    @Override
    public void setVerifyImgVisible(boolean isVisible) {
        // The prompt shows only when the inputs are revealed; hiding is silent, so
        // onAccountChanged, which hides them on every edit, raises no toast.
        if (isVisible) {
            showErrorMsg(getString(R.string.need_image_verify_code));
        }
        this.isShowVerifyImg = isVisible;
        // GONE rather than INVISIBLE frees the space the image code field and image take up.
        mEtImageVerifyCode.setVisibility(isShowVerifyImg ? View.VISIBLE : View.GONE);
        mIvVerify.setVisibility(isShowVerifyImg ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorMsg(String message) {
        // Every error is shown as a failure-style toast through the base class.
        showEmptyToast(message, CustomerToast.ToastType.Fail);
    }

    /**
     * Runs after each edit, whether typing or deleting. The SMS button is enabled only for a valid
     * phone number once spaces are removed, and the image-code inputs are hidden, so a changed
     * number starts without them.
     */
    @OnTextChanged(value = R.id.et_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAccountChanged(Editable s) {
        // 账号修改后要重置验证码
        mEtAccount.setSelected(false);
        String phone = s.toString().replace(" ", "");
        mBtnVerify.setEnabled(Validations.matchesPhoneNumber(phone));
        setVerifyImgVisible(false);
    }

    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onPasswordChanged(Editable s) {
        mEtPassword.setSelected(false);
    }

    @OnTextChanged(value = R.id.et_verify_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onNumberVerifyCodeChanged(Editable text) {
        mEtVerifyCode.setSelected(false);
    }

    @OnTextChanged(value = R.id.et_image_verify_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onImageVerifyCodeChanged(Editable s) {
        mEtImageVerifyCode.setSelected(false);
    }

    /**
     * One handler serves the three clickable views, told apart by id; the binding gives each one a
     * debounced click listener.
     */
    @OnClick({R.id.btn_verify, R.id.iv_verify, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_verify:
                sendNumberVerifyCodeResult(true); // 倒计时在请求发出前开始
                presenter.getNumberVerifyCode();
                break;
            case R.id.iv_verify:
                presenter.getVerifyImg();
                break;
            case R.id.btn_submit:
                // The full checks run even though the button is already enabled, because
                // isSubmitEnabled tests only lengths while these check the formats and the SMS
                // code.
                if (isInputValid()) {
                    presenter.submit();
                }
                // Runs whether or not validation passed; focus moves onto the button and leaves
                // the edit text.
                mBtnSubmit.requestFocusFromTouch();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from touching mBtnVerify after the activity is gone; the
        // null check covers destruction before initView has run.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Tests lengths only: an 11-character account once spaces are removed, a password of at least
     * 6 characters, all three fields filled, and the box checked. For example "123 4567 8901"
     * gives 11 and passes here; its format is checked later in isInputValid.
     */
    private boolean isSubmitEnabled() {
        boolean isChecked = mCbProtocol.isChecked();
        return mIsHasContent && getAccount().length() == 11 && getPassword().length() >= 6 && isChecked;
    }
}
