/*
 * Check-code step of the account cancellation. onViewCreated shows the stored number, creates the
 * countdown on the get-code button and watches the code field, so that submit is enabled only for
 * a six-character code. A get-code tap starts the countdown and asks the presenter to send a code.
 * A submit tap passes the trimmed code to the presenter, whose success callback opens
 * LogoutFragment. A without-code tap leads to LogoutWithoutCheckCodeFragment instead, and
 * onDestroy cancels the countdown.
 */
package com.symevel.smart.modules.mine.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.business.utils.CommonUtil;
import com.symevel.business.utils.SPUtils;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleActivity;
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.interfaces.EditTextChangeListener;
import com.symevel.smart.modules.mine.contract.PersonalContract;
import com.symevel.smart.modules.mine.presenter.AccountLogoutGetCheckCodePresenterImpl;
import com.symevel.smart.widgets.ButtonEnableUtil;
import com.symevel.smart.widgets.CountDownUtils;
import com.symevel.smart.widgets.CustomerToolBar;

/**
 * Second step of the account cancellation, after LogoutTipFragment: a code is sent to the stored
 * phone and checked, then LogoutFragment asks for the final confirmation.
 */
public class LogoutGetCheckCodeFragment extends BaseSingleFragment<AccountLogoutGetCheckCodePresenterImpl>
        implements PersonalContract.AccountLogoutGetCheckCodeView {

    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;
    @BindView(R.id.tv_current_phone)
    TextView phoneTv;
    @BindView(R.id.et_verify_code)
    EditText codeEt;
    @BindView(R.id.btn_verify)
    Button verifyBtn;
    @BindView(R.id.btn_submit)
    Button submitBtn;

    /**
     * Created in onViewCreated, cancelled and nulled in onDestroy.
     */
    private CountDownUtils countDownTimer;

    public static LogoutGetCheckCodeFragment getInstance() {
        return new LogoutGetCheckCodeFragment();
    }

    @Override
    protected AccountLogoutGetCheckCodePresenterImpl createPresenter() {
        return new AccountLogoutGetCheckCodePresenterImpl();
    }

    @Override
    protected void onViewCreated() {
        // The presenter sends the code to this same stored number.
        phoneTv.setText(CommonUtil.settingPhone(SPUtils.queryValue("phone")));
        countDownTimer = new CountDownUtils(verifyBtn);
        ButtonEnableUtil utils = new ButtonEnableUtil(submitBtn);
        utils.addEditText(codeEt);
        utils.setListener(new EditTextChangeListener() {
            @Override
            public void allHasContent(boolean hasContent) {
                // The callback's flag alone is not enough: the trimmed code must be exactly six
                // characters. So "12345" keeps submit disabled, "123456" and " 123456 " enable it,
                // and "1234567" disables it again.
                submitBtn.setEnabled(hasContent && getCode().length() == 6);
            }
        });
    }

    @Override
    protected void initTitle() {
        toolBar.setCenterText(getString(R.string.accountLogout));
        toolBar.setLeftItemImage(R.drawable.icon_back_black);
        toolBar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackCurrent();
            }
        });
    }

    private String getCode() {
        // Trimmed so that surrounding spaces neither count toward the six characters nor reach the
        // presenter.
        return codeEt.getText().toString().trim();
    }

    @OnClick(R.id.btn_verify)
    public void getCheckCode(View view) {
        // The countdown starts at the tap, before the presenter's answer arrives.
        countDownTimer.start();
        mPresenter.getCheckCode();
    }

    @OnClick(R.id.btn_submit)
    public void submit(View view) {
        mPresenter.checkCode(getCode());
    }

    @OnClick(R.id.tv_without_code)
    public void withoutCode(View view) {
        ((BaseSingleActivity) getActivity()).showHideFragment(LogoutWithoutCheckCodeFragment.getInstance());
    }

    @Override
    public void getCheckCodeSuccess() {
        // Only a notice that the code was sent; the user still types it and taps submit.
        showEmptyToast(getString(R.string.checkCodeSuccess), CustomerToast.ToastType.Success);
    }

    /**
     * The final confirmation screen opens, through the host BaseSingleActivity, only after the
     * presenter reports the code valid.
     */
    @Override
    public void checkCodeSuccess() {
        ((BaseSingleActivity) getActivity()).showHideFragment(LogoutFragment.getInstance());
    }

    @Override
    public void showTipMsg(String msg) {
        showEmptyToast(msg);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_logout_get_check_code;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onViewCreated ran.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
