/*
 * Lets a logged-in user change their password. Three fields gate the submit button, a click
 * validates format and match, and ModifyPasswordPresenterImpl performs the change through the
 * LoginContract.ModifyPasswordView methods this fragment implements. The success callback
 * modifyPassword() clears global session data and, once the dialog is confirmed, restarts at the
 * login screen in a fresh task.
 */
package com.symevel.smart.modules.mine.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.business.utils.SPUtils;
import com.symevel.business.utils.Validations;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.interfaces.EditTextChangeListener;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.modules.mine.presenter.ModifyPasswordPresenterImpl;
import com.symevel.smart.modules.user.contract.LoginContract;
import com.symevel.smart.modules.user.view.LoginActivity;
import com.symevel.smart.widgets.ButtonEnableUtil;
import com.symevel.smart.widgets.CustomerToolBar;
import com.symevel.smart.widgets.DialogUtils;
import com.symevel.smart.widgets.TipDialog;

public class ModifyPasswordFragment extends BaseSingleFragment<ModifyPasswordPresenterImpl> implements LoginContract.ModifyPasswordView {

    @BindView(R.id.et_new_password)
    EditText mNewEtPassword;
    @BindView(R.id.et_new_password_agin)
    EditText mAginEtPassword;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;

    public static ModifyPasswordFragment getInstance() {
        return new ModifyPasswordFragment();
    }

    @Override
    protected ModifyPasswordPresenterImpl createPresenter() {
        return new ModifyPasswordPresenterImpl();
    }

    @Override
    protected void onViewCreated() {
        // ButtonEnableUtil watches all three fields and reports through allHasContent. The
        // listener also requires checkEditText, so the button is enabled only when every field is
        // non-empty.
        ButtonEnableUtil buttonEnableUtil = new ButtonEnableUtil(mBtnSubmit);
        buttonEnableUtil.addEditText(mEtPassword);
        buttonEnableUtil.addEditText(mAginEtPassword);
        buttonEnableUtil.addEditText(mNewEtPassword);
        buttonEnableUtil.setListener(new EditTextChangeListener() {
            @Override
            public void allHasContent(boolean allHasContent) {
                if (allHasContent && checkEditText()) {
                    mBtnSubmit.setEnabled(true);
                } else {
                    mBtnSubmit.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initTitle() {
        toolBar.setCenterText(getString(R.string.modifyPassword));
    }

    /**
     * Returns the untrimmed text, which is what both the format check and the presenter receive as
     * the current password.
     */
    @Override
    public String getPassword() {
        return mEtPassword.getText().toString();
    }

    @Override
    public String getNewPassword() {
        return mNewEtPassword.getText().toString();
    }

    @Override
    public String getAgainPassword() {
        return mAginEtPassword.getText().toString();
    }

    /**
     * Emptiness is judged on untrimmed text, so a field holding only spaces counts as filled here.
     */
    public boolean checkEditText() {
        if (TextUtils.isEmpty(getPassword())) {
            return false;
        }
        if (TextUtils.isEmpty(getNewPassword())) {
            return false;
        }
        if (TextUtils.isEmpty(getAgainPassword())) {
            return false;
        }
        return true;
    }

    @Override
    public void showTipMsg(String tipMsg) {
        showEmptyToast(tipMsg);
    }


    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // The new password is sent trimmed while the current one is sent as typed. The argument
        // order is new first, then current.
        if (isInputValid()) {
            String newPassword = mNewEtPassword.getText().toString().trim();
            mPresenter.modifyPassword(newPassword, getPassword());
        }
    }

    private boolean isInputValid() {
        String newPassword = mNewEtPassword.getText().toString().trim();
        String againPassword = mAginEtPassword.getText().toString().trim();
        // Checks run in order and stop at the first failure, so only one message is shown: current
        // format, then new format on untrimmed text, then trimmed equality. For example, the
        // equality step treats a new value 'abc123 ' and a repeat 'abc123' as equal, because both
        // trim to 'abc123'.
        if (!Validations.matchesPassword(getPassword())) {
            // Sets the selected state on the offending field before the message is shown.
            mEtPassword.setSelected(true);
            showTipMsg(getString(R.string.password_format_error));
            return false;
        }
        if (!Validations.matchesPassword(getNewPassword())) {
            mNewEtPassword.setSelected(true);
            showTipMsg(getString(R.string.password_format_error));
            return false;
        }
        if (!newPassword.equals(againPassword)) {
            showTipMsg("两次输入密码不一致");
            return false;
        }
        return true;
    }

    @Override
    public void modifyPassword() {
        // Session data is cleared before the dialog is shown, whether or not onConfirm later runs.
        GlobalDataManager.getInstance().clear(getContext());
        DialogUtils.showTipDialog(getContext(), "密码修改", getString(R.string.modifyPasswordSuccess),
                new TipDialog.OnDialogConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Drops the saved password, which no longer matches the account.
                        SPUtils.deleteValue("password");
                        Intent intent = LoginActivity.buildIntent(getActivity(), false);
                        // NEW_TASK combined with CLEAR_TASK finishes every activity in the task,
                        // so Back cannot return to this screen after the change.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_modify_password;
    }

}
