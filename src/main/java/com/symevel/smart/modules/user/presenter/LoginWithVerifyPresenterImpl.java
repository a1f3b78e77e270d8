/*
 * Drives login by verification code. getNumberVerifyCode asks the server to send a CODELOGIN-type
 * code for the entered account, and onClickLogin sends the account and code to the server. A 200
 * result moves on to loginTuya, which signs the locally stored user into the Tuya SDK. Loading is
 * shown for each request and dismissed when it finishes, unless the view is gone by the time the
 * server answers. Failures only show a message, because this view has no loginFailed callback.
 */
package com.symevel.smart.modules.user.presenter;

import com.symevel.business.constants.EnumConstants;
import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseActivityPresenter;
import com.symevel.smart.common.model.UserModel;
import com.symevel.smart.database.model.UserDaoManager;
import com.symevel.smart.database.table.User;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.manager.UserManager;
import com.symevel.smart.modules.user.contract.LoginContract;
import com.symevel.smart.modules.user.view.LoginWithVerifyActivity;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.wrapper.api.TuyaWrapper;

public class LoginWithVerifyPresenterImpl extends BaseActivityPresenter<LoginWithVerifyActivity> implements LoginContract.LoginWithVerifyPresenter {

    private UserModel mUserModel = new UserModel();

    public LoginWithVerifyPresenterImpl(LoginWithVerifyActivity activity) {
        super(activity);
    }

    @Override
    public void onClickLogin() {
        showLoading();
        // The activity itself is passed as the first argument, where the password flow passes
        // getContext().
        mUserModel.verifyCodeLogin(getView(), getView().getAccount(), getView().getNumberVerifyCode(), new OnHttpResultCallBack<User>() {
            @Override
            public void onResult(int errorCode, User user, String error) {
                if (getView() == null) {
                    return;
                }
                // Only 200 continues to the SDK login. Any other code is shown through
                // showErrorCode.
                if (errorCode == 200) {
                    loginTuya();
                } else {
                    getView().dismissLoading();
                    getView().showErrorCode(errorCode, error);
                }
            }
        });
    }

    @Override
    public void getNumberVerifyCode() {
        showLoading();
        // The CODELOGIN value tells the server which flow the code is for. Registration and reset
        // send their own types.
        mUserModel.getVerifyCode(getView().getAccount(),
                EnumConstants.VerifyCodeType.CODELOGIN.getValue(),
                new OnHttpResultCallBack<String>() {
                    @Override
                    public void onResult(int errorCode, String code, String error) {
                        if (getView() != null) {
                            getView().dismissLoading();
                            // The code string returned by the server is not used. Success only
                            // shows a toast.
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
    public void loginTuya() {
        // Looks up the user row by the id held in UserManager. If it is null there is nothing to
        // log in with, so loading is cleared and a fixed failure toast is shown.
        User user = UserDaoManager.query(getContext(), UserManager.getInstance().getUserId());
        if (user == null) {
            dismissLoading();
            getView().showEmptyToast("数据存储失败", CustomerToast.ToastType.Fail);
            return;
        }

        TuyaHomeSdk.getUserInstance().loginOrRegisterWithUid("86", user.getUserId(), user.getPassword(), new ILoginCallback() {
            @Override
            public void onSuccess(com.tuya.smart.android.user.bean.User user) {
                dismissLoading();
                // The login is recorded and TuyaWrapper notified before the view check, so both
                // happen even if the activity has closed.
                GlobalDataManager.getInstance().setLoginSuccess(true);
                TuyaWrapper.onLogin();
                if (getView() != null) {
                    getView().loginSuccess();
                }
            }

            @Override
            public void onError(String code, String error) {
                // On SDK error only the message is shown, and the screen stays as it is.
                dismissLoading();
                if (getView() != null) {
                    getView().showEmptyToast(error, CustomerToast.ToastType.Fail);
                }
            }
        });
    }
}
