/*
 * First step of changing the phone number: shows the stored number, sends a code and checks it
 * through ConfirmPhonePresenterImpl. The number comes from SPUtils under key "phone" and is shown
 * formatted by CommonUtil.settingPhone; getPhone returns the raw stored value. Submit is enabled
 * only for a trimmed 6-character code. When the presenter calls modifyPhoneSuccess, the host
 * BaseSingleActivity switches to BindPhoneFragment to take the new number.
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
import com.symevel.smart.modules.mine.contract.ModifyPhoneContract;
import com.symevel.smart.modules.mine.presenter.ConfirmPhonePresenterImpl;
import com.symevel.smart.widgets.ButtonEnableUtil;
import com.symevel.smart.widgets.CountDownUtils;
import com.symevel.smart.widgets.CustomerToolBar;

public class ConfirmPhoneFragment extends BaseSingleFragment<ConfirmPhonePresenterImpl> implements ModifyPhoneContract.View {

    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;
    @BindView(R.id.tv_current_phone)
    TextView currentPhoneTv;
    @BindView(R.id.btn_submit)
    Button submitBtn;
    @BindView(R.id.et_verify_code)
    EditText codeEt;
    @BindView(R.id.btn_verify)
    Button mVerifyBtn;

    /**
     * Created in onViewCreated, started on each code request, and cancelled and released in
     * onDestroy.
     */
    private CountDownUtils countDownTimer;

    public static ConfirmPhoneFragment getInstance() {
        return new ConfirmPhoneFragment();
    }

    @Override
    protected ConfirmPhonePresenterImpl createPresenter() {
        return new ConfirmPhonePresenterImpl();
    }

    @Override
    protected void onViewCreated() {
        toolBar.setLeftItemImage(R.drawable.icon_back_black);
        toolBar.setCenterText(getString(R.string.modifyPhoneTitle));
        toolBar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popBackCurrent();
            }
        });
        String phone = SPUtils.queryValue("phone");
        currentPhoneTv.setText(CommonUtil.settingPhone(phone));
        countDownTimer = new CountDownUtils(mVerifyBtn);
        countDownTimer.setTextColor(-1);
        ButtonEnableUtil utils = new ButtonEnableUtil(submitBtn);
        utils.addEditText(codeEt);
        utils.setListener(new EditTextChangeListener() {
            @Override
            public void allHasContent(boolean hasContent) {
                String code = codeEt.getText().toString().trim();
                if (hasContent && code.length() == 6)
                    submitBtn.setEnabled(true);
                else
                    submitBtn.setEnabled(false);
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void submit(View view) {
        mPresenter.checkCode();
    }

    /**
     * The toolbar is configured in onViewCreated, so nothing is done here.
     */
    @Override
    protected void initTitle() {
    }

    @OnClick(R.id.btn_verify)
    public void getVerifyCode(View view) {
        // The number sent is the text shown in currentPhoneTv, that is settingPhone's output, not
        // the raw SPUtils value that getPhone returns.
        String phone = currentPhoneTv.getText().toString().trim();
        countDownTimer.start();
        mPresenter.getVerifyCode(phone);
    }

    @Override
    public String getPhone() {
        return SPUtils.queryValue("phone");
    }

    @Override
    public String getCode() {
        return codeEt.getText().toString().trim();
    }

    /**
     * Here success means the current number's code was accepted; the host must be a
     * BaseSingleActivity or the cast throws, and it then shows BindPhoneFragment.
     */
    @Override
    public void modifyPhoneSuccess() {
        ((BaseSingleActivity) getActivity()).showHideFragment(BindPhoneFragment.getInstance());
    }

    @Override
    public void getCodeSuccess() {
        showEmptyToast(getString(R.string.checkCodeSuccess), CustomerToast.ToastType.Success);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled here so a countdown started by getVerifyCode does not keep running after the
        // fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_confirm_phone;
    }
}
