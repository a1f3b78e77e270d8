/*
 * Drives account registration. getNumberVerifyCode requests a REGISTER-type code for the entered
 * account, and submit sends the account, password and code to the server. On a 200 result the
 * account is saved under the "phone" preference key and LoginActivity is opened. Any other result
 * is shown through showErrorCode. Both callbacks check the view first, so a response that arrives
 * after the activity is gone is dropped and loading is left showing.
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
import com.symevel.smart.modules.user.view.RegisterActivity;

public class RegisterPresenterImpl extends BaseActivityPresenter<RegisterActivity> implements RegisterContract.RegisterPresenter {

    private UserModel mUserModel = new UserModel();

    public RegisterPresenterImpl(RegisterActivity activity) {
        super(activity);
    }

    @Override
    public void getEmailVerifyCode() {

    }

    @Override
    public void getVerifyImg() {

    }

    @Override
    public void getNumberVerifyCode() {
        showLoading();
        mUserModel.getVerifyCode(getView().getAccount(),
                EnumConstants.VerifyCodeType.REGISTER.getValue(),
                new OnHttpResultCallBack<String>() {
                    @Override
                    public void onResult(int errorCode, String code, String error) {
                        if (getView() != null) {
                            getView().dismissLoading();
                            // The code returned by the server is not used. Success only shows a
                            // toast.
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
    public void submit() {
        showLoading();
        // The argument order is account, password, code. resetPassword takes account, code,
        // password, so keep the two orders straight when editing either call.
        mUserModel.register(getView().getAccount(),
                getView().getPassword(),
                getView().getNumberVerifyCode(),
                new OnHttpResultCallBack<String>() {
                    @Override
                    public void onResult(int errorCode, String bizData, String error) {
                        if (getView() != null) {
                            dismissLoading();
                            if (errorCode == 200) {
                                // This writes the same "phone" key that the reset flow writes on
                                // success.
                                SPUtils.keepShared("phone", getView().getAccount());
                                Intent intent = LoginActivity.buildIntent(getView(), false);
                                getView().startActivity(intent);
                            } else {
                                // The server's error code and message are passed to the view as
                                // received.
                                getView().showErrorCode(errorCode, error);
                            }
                        }
                    }
                });
    }
}
