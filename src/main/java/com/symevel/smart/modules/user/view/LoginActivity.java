/*
 * Runs the password login screen. The account and password fields are prefilled from the SPUtils
 * values "phone" and "password". The login button is enabled only while both fields have text, the
 * protocol box is checked, the space-stripped account has 11 characters and the password has at
 * least 6. A login click checks the formats through Validations, then either marks the bad field
 * as selected with a toast or hands off to the presenter, which answers through loginSuccess or
 * loginFailed. The protocol line has two tappable names that open H5Activity pages, and the other
 * links start the reset, code-login and register screens.
 */
package com.symevel.smart.modules.user.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.symevel.business.utils.SPUtils;
import com.symevel.business.utils.Validations;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseActivity;
import com.symevel.smart.interfaces.EditTextChangeListener;
import com.symevel.smart.modules.main.view.MainActivity;
import com.symevel.smart.modules.mine.H5Activity;
import com.symevel.smart.modules.user.contract.LoginContract;
import com.symevel.smart.modules.user.presenter.LoginPresenterImpl;
import com.symevel.smart.widgets.ButtonEnableUtil;
import com.symevel.smart.widgets.ClearEditText;
import com.symevel.smart.widgets.DialogUtils;
import com.symevel.smart.widgets.PhoneTextWatcher;

public class LoginActivity extends BaseActivity<LoginPresenterImpl> implements LoginContract.LoginView {

    @BindView(R.id.et_account)
    ClearEditText mEtAccount;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.tv_login_with_verify)
    TextView mTvLoginWithVerify;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.cb_protocol)
    CheckBox mCbProtocol;
    @BindView(R.id.tv_protocol)
    TextView protocolTv;
    /**
     * Last value reported by ButtonEnableUtil for whether both watched fields have text; it is one
     * of the inputs to isLoginEnable.
     */
    private boolean mIsHasContent;

    /**
     * The flag is stored under "param" and read in initView, where true shows the logout tip
     * dialog.
     */
    public static Intent buildIntent(Context context, boolean finish) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("param", finish);
        return intent;
    }
    /**
     * Puts no "param" extra, so initView reads the default false and shows no tip.
     */
    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        return intent;
    }
    /**
     * Written only by onNewIntent, with the stored "phone" value.
     */
    private String mAccount="";

    /**
     * Checks the account and then the password, stopping at the first failure. The failed field
     * gets the selected state, which onAccountChanged or onPasswordChanged clears on the next
     * edit.
     */
    private boolean isInputValid() {
        if (!Validations.matchesPhoneNumber(getAccount())) {
            mEtAccount.setSelected(true);
            showEmptyToast(getString(R.string.account_error), CustomerToast.ToastType.Fail);
            return false;
        }
        if (!Validations.matchesPassword(getPassword())) {
            mEtPassword.setSelected(true);
            showEmptyToast(getString(R.string.password_format_error), CustomerToast.ToastType.Fail);
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean isDarkMode() {
        return true;
    }

    @Override
    public void initView() {
        // The watcher is added before the stored values are filled in at the end of this method,
        // so the prefilled phone passes through it too.
        mEtAccount.addTextChangedListener(new PhoneTextWatcher(mEtAccount));
        ((EditText) mEtAccount).setSelection(((EditText) mEtAccount).getText().toString().trim().length());//光标显示在输入位置。
        mEtPassword.setSelection(mEtPassword.getText().toString().trim().length());
        // The button state is recomputed in two places: this listener, when the fields gain or
        // lose text, and the checkbox listener below. Both call isLoginEnable, so the rules live
        // in one method.
        ButtonEnableUtil mCheckButtonEnable = new ButtonEnableUtil(mBtnLogin);
        mCheckButtonEnable.addEditText(mEtAccount, mEtPassword);
        mCheckButtonEnable.setListener(new EditTextChangeListener() {
            @Override
            public void allHasContent(boolean b) {
                mIsHasContent = b;
                mBtnLogin.setEnabled(isLoginEnable());
            }
        });
        initProtocolTv();
        mCbProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBtnLogin.setEnabled(isLoginEnable());
            }
        });
        // Defaults to false, so intents built without the flag never show the dialog.
        if (getIntent().getBooleanExtra("param", false)) {
            DialogUtils.showTipDialog(this, getString(R.string.logoutTip2), getString(R.string.logoutTip3), null);
        }
        // Empty defaults leave the fields blank when nothing is stored. Filling them here fires
        // the text listeners registered above, so the login button state already reflects the
        // prefilled values.
        String phone = SPUtils.queryValue("phone", "");
        String password = SPUtils.queryValue("password", "");
        mEtAccount.setText(phone);
        mEtPassword.setText(password);
    }

    private void initProtocolTv() {
        String urPrivacyPolicy = getString(R.string.userProtocol);
        String privacyPolicy = getString(R.string.secretProtocol);
        String companyName = getString(R.string.reallinkProtocol);
        // The text is the prefix, the first protocol name, the joining character and the second
        // name, in that order.
        String agreement = companyName + urPrivacyPolicy + "和" + privacyPolicy;

        // 将需要改变颜色和添加响应事件的文字转为可点击性的span对象
        SpannableString spanableInfo = new SpannableString(agreement);
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#42B752"));
        // The offsets are fixed, so the colored and clickable ranges match the names only while
        // the prefix is five characters and the first name plus the joining character also span
        // five. For example, a four-character first name covers indexes 5 to 8, the joiner sits at
        // 9 and the second name starts at 10.
        int start = 5;
        int end = start + urPrivacyPolicy.length();
        spanableInfo.setSpan(span1, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = 10;
        end = start + privacyPolicy.length();
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#42B752"));
        spanableInfo.setSpan(span2, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The clickable ranges use the same offsets as the colors, so tapping a colored name opens
        // the matching page.
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //响应事件
                startActivity(H5Activity
                        .getInstance(LoginActivity.this, getString(R.string.userProtocol), getString(R.string.userProtocolHtml)));
            }
        }, 5, urPrivacyPolicy.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(H5Activity
                        .getInstance(LoginActivity.this, getString(R.string.secretProtocol), getString(R.string.secretProtocolHtml)));
            }
        }, 10, privacyPolicy.length() + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        protocolTv.setText(spanableInfo);

        // Without LinkMovementMethod the text view does not pass taps to the ClickableSpans.
        protocolTv.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public String getAccount() {
        // Every space is removed, so a value typed as "123 4567 8901" counts as 11 characters in
        // isLoginEnable.
        return ((EditText) mEtAccount).getText().toString().replace(" ", "");
    }

    @Override
    public String getPassword() {
        return mEtPassword.getText().toString();
    }


    @Override
    public void loginSuccess() {
        startActivity(MainActivity.buildIntent(this));
        finish();
    }

    @Override
    public void loginFailed() {
        // Keeps the stored phone as the account field's tag; the visible field text is left as
        // typed.
        String phone = SPUtils.queryValue("phone");
        mEtAccount.setTag(phone);
    }

    @Override
    public boolean isLoginEnable() {
        boolean isProtocol = mCbProtocol.isChecked();
        // Example: "123 4567 8901" with a six-character password and the box checked passes, while
        // a ten-digit account or a five-character password keeps the button disabled whatever the
        // other inputs are.
        return mIsHasContent && isProtocol && getAccount().length() == 11 && getPassword().length() >= 6;
    }

    @Override
    protected LoginPresenterImpl createPresenter() {
        return new LoginPresenterImpl(this);
    }

    @OnClick({R.id.btn_login, R.id.tv_forget_password, R.id.tv_login_with_verify, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A validation failure stops before the presenter is called, but focus still moves to
            // the button in both cases.
            case R.id.btn_login:
                if (isInputValid()) {
                    presenter.onClickLogin();
                }
                mBtnLogin.requestFocusFromTouch();
                break;
            case R.id.tv_forget_password:
                startActivity(ResetPasswordActivity.buildIntent(this));
                break;
            case R.id.tv_login_with_verify:
                // Passes the current space-stripped account, so the code-login screen opens with
                // it filled in.
                startActivity(LoginWithVerifyActivity.buildIntent(this,getAccount()));
                break;
            case R.id.tv_register:
                startActivity(RegisterActivity.buildIntent(LoginActivity.this));
                break;
            default:
                break;
        }
    }

    @OnTextChanged(value = R.id.et_account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAccountChanged(Editable editable) {
        // Clears the error marking that isInputValid set, on any edit.
        mEtAccount.setSelected(false);
    }

    @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onPasswordChanged(Editable editable) {
        mEtPassword.setSelected(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The screens that bring this one back (register, reset password) keep the account under
        // "phone" first; "param" holds the logout-tip flag.
        mAccount=SPUtils.queryValue("phone", "");
        // Only the account is refreshed here; the password field keeps its current text.
        mEtAccount.setText(mAccount);
    }
}
