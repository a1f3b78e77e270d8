/*
 * Drives password reset and mirrors registration. getNumberVerifyCode requests a FINDPASSWORD-type
 * code, and submit sends the account, code and new password to the server's reset call. On a 200
 * result the account is saved under "phone" and LoginActivity is opened. Otherwise showErrorCode
 * shows the server's code and message. A callback that finds the view gone drops the result.
 */
package com.symevel.smart.modules.user.presenter;

import android.content.Intent;

import com.symevel.business.constants.EnumConstants;
import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.business.utils.SPUtils;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseActivityPresenter;
import com.symevel.smart.common.model.UserModel;
import com.symevel.smart.modules.user.contract.RegisterContract;
import com.symevel.smart.modules.user.view.LoginActivity;
import com.symevel.smart.modules.user.view.ResetPasswordActivity;

public class ResetPwdPresenterImpl extends BaseActivityPresenter<ResetPasswordActivity> implements RegisterContract.RegisterPresenter {

    private UserModel mUserModel = new UserModel();

    public ResetPwdPresenterImpl(ResetPasswordActivity activity) {
        super(activity);
    }

    @Override
    public void getEmailVerifyCode() {

    }

    @Override
    public void getNumberVerifyCode() {
        showLoading();
        // The FINDPASSWORD value marks the code for the reset flow, so a code sent for
        // registration or login belongs to a different flow.
        mUserModel.getVerifyCode(getView().getAccount(),
                EnumConstants.VerifyCodeType.FINDPASSWORD.getValue(),
                new OnHttpResultCallBack<String>() {
                    @Override
                    public void onResult(int errorCode, String code, String error) {
                        if (getView() != null) {
                            getView().dismissLoading();
                            if (errorCode == 200) {
                                getView().showEmptyToast(getString(R.string.checkCodeSuccess), CustomerToast.ToastType.Success);
                            } else {
                                getView().showErrorCode(errorCode, error);
                            }
                        }
                    }
                });
    }

    @Override
    public void getVerifyImg() {
    }

    @Override
    public void submit() {
        showLoading();
        // Here the order is account, code, then new password, which differs from register's
        // account, password, code.
        mUserModel.resetPassword(getView().getAccount(),
                getView().getNumberVerifyCode(),
                getView().getPassword(),
                new OnHttpResultCallBack<String>() {
                    @Override
                    public void onResult(int errorCode, String bizData, String error) {
                        if (getView() != null) {
                            getView().dismissLoading();
                            if (errorCode == 200) {
                                // Saved only after the server accepts the reset, under the same
                                // key that registration uses.
                                SPUtils.keepShared("phone", getView().getAccount());
                                Intent intent = LoginActivity.buildIntent(getView(), false);
                                getView().startActivity(intent);
                            } else {
                                getView().showErrorCode(errorCode, error);
                            }
                        }
                    }
                });
    }
}
