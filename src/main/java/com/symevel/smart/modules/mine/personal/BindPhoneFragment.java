/*
 * Lets the user enter a new phone number and its verification code, then hands both to
 * BindPhonePresenterImpl through the ModifyPhoneContract.View getters. Typing in the phone field
 * enables the code button only while Validations accepts the number with spaces stripped, and
 * ButtonEnableUtil gates the submit button on both fields. Pressing the code button starts the
 * on-button countdown and asks the presenter to send a code. On modifyPhoneSuccess the new number
 * is broadcast on EventBus and the host activity finishes.
 */
package com.symevel.smart.modules.mine.personal;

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
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.common.eventbus.UserDataEvent;
import com.symevel.smart.interfaces.EditTextChangeListener;
import com.symevel.smart.modules.mine.contract.ModifyPhoneContract;
import com.symevel.smart.modules.mine.presenter.BindPhonePresenterImpl;
import com.symevel.smart.widgets.ButtonEnableUtil;
import com.symevel.smart.widgets.CountDownUtils;
import com.symevel.smart.widgets.CustomerToolBar;

import org.greenrobot.eventbus.EventBus;

public class BindPhoneFragment extends BaseSingleFragment<BindPhonePresenterImpl> implements ModifyPhoneContract.View {

    @BindView(R.id.btn_modify_phone)
    Button modifyBtn;
    @BindView(R.id.et_new_phone)
    EditText newPhoneEt;
    @BindView(R.id.et_verify_code)
    EditText verifyCodeEt;
    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;
    @BindView(R.id.btn_verify_code)
    Button mBtnVerify;

    /**
     * Created in onViewCreated around mBtnVerify and started on each code request.
     */
    private CountDownUtils countDownTimer;

    public static BindPhoneFragment getInstance() {
        return new BindPhoneFragment();
    }

    @Override
    protected BindPhonePresenterImpl createPresenter() {
        return new BindPhonePresenterImpl();
    }

    @Override
    protected void onViewCreated() {
        newPhoneEt.setHint(getString(R.string.hint_login_with_phone));
        countDownTimer = new CountDownUtils(mBtnVerify);
        ButtonEnableUtil utils = new ButtonEnableUtil(modifyBtn);
        utils.addEditText(newPhoneEt,verifyCodeEt);
        utils.setListener(new EditTextChangeListener() {
            @Override
            public void allHasContent(boolean hasContent) {
                // For example, phone "123 4567 8901" becomes 11 characters and code " 123456 "
                // trims to 6, so the button enables; a 5-character code or a 10-digit phone keeps
                // it disabled even though both fields have content.
                if (hasContent){
                    // Submit is enabled only with a 6-character code and an 11-character phone.
                    // The code is measured after trim; the phone is measured with all spaces removed.
                    if (getCode().length()==6&&getPhone().length()==11)
                        modifyBtn.setEnabled(true);
                    else
                        modifyBtn.setEnabled(false);
                }else
                    modifyBtn.setEnabled(false);
            }
        });
    }

    /**
     * Runs after every edit of the phone field, so a number that stops matching Validations' rule,
     * such as one cut short, disables the code button again.
     */
    @OnTextChanged(value = R.id.et_new_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAccountChanged(Editable editable) {
        String content = editable.toString().replace(" ", "");
        mBtnVerify.setEnabled(Validations.matchesPhoneNumber(content));
    }

    @Override
    protected void initTitle() {
        toolBar.setCenterText(getString(R.string.modifyPhoneTitle));
        toolBar.setLeftItemImage(R.drawable.icon_back_black);
        toolBar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popBackCurrent();
            }
        });
    }

    @OnClick(R.id.btn_modify_phone)
    public void modifyPhone(View view) {
        // No values are passed; the view exposes the phone and code through the contract's
        // getPhone and getCode.
        mPresenter.modifyPhone();
    }

    @OnClick(R.id.btn_verify_code)
    public void getVerifyCode(View view) {
        // The countdown starts before the presenter call, independent of whether the request later
        // succeeds.
        countDownTimer.start();
        mPresenter.getVerifyCode(getPhone());
    }

    @Override
    public String getPhone() {
        // All spaces are removed here, as in onAccountChanged, so the presenter gets the
        // validated number.
        return newPhoneEt.getText().toString().replace(" ", "");
    }

    @Override
    public String getCode() {
        // Only outer whitespace is trimmed, unlike getPhone, which also removes inner spaces.
        return verifyCodeEt.getText().toString().trim();
    }

    @Override
    public void modifyPhoneSuccess() {
        UserDataEvent dataEvent = new UserDataEvent();
        // Subscribers tell this update apart by type 2. The payload is the new phone without spaces.
        dataEvent.setType(2);
        dataEvent.setData(getPhone());
        EventBus.getDefault().post(dataEvent);
        // Closes the host activity, so the flow ends here rather than returning to an earlier
        // fragment.
        finishActivity();
    }

    @Override
    public void getCodeSuccess() {
        showEmptyToast(getString(R.string.checkCodeSuccess), CustomerToast.ToastType.Success);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_new_phone;
    }
}
