/*
 * Drives password login in two stages. First the app's own server checks the account and password
 * through UserModel. Only a 200 result moves on to loginTuya, which signs the locally stored user
 * into the Tuya SDK. The loading indicator shown at the start stays up across both stages. It is
 * dismissed when either stage fails or the SDK login completes, and each failure ends in
 * loginFailed when a view is present.
 */
package com.symevel.smart.modules.user.presenter;

import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.base.BaseActivityPresenter;
import com.symevel.smart.common.model.UserModel;
import com.symevel.smart.database.model.UserDaoManager;
import com.symevel.smart.database.table.User;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.manager.UserManager;
import com.symevel.smart.modules.user.contract.LoginContract;
import com.symevel.smart.modules.user.view.LoginActivity;
import com.symevel.smart.push.PushManager;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.wrapper.api.TuyaWrapper;

public class LoginPresenterImpl extends BaseActivityPresenter<LoginActivity> implements LoginContract.LoginPresenter {

    private UserModel mLoginModel = new UserModel();

    public LoginPresenterImpl(LoginActivity activity) {
        super(activity);
    }

    @Override
    public void onClickLogin() {
        if (getView() == null) {
            return;
        }

        showLoading();

        // Push registration starts before the server login and does not depend on its outcome.
        PushManager.registerPushInfo();
        mLoginModel.login(getContext(), getView().getAccount(), getView().getPassword(), new OnHttpResultCallBack<User>() {
            @Override
            public void onResult(int errorCode, User user, String error) {
                // If the activity is gone when the response arrives, the result is dropped and
                // loading is not dismissed.
                if (getView() == null) {
                    return;
                }
                // Only 200 continues. loginTuya then looks up the user in the local database by
                // UserManager's userId.
                if (errorCode == 200) {
                    loginTuya();
                } else {
                    dismissLoading();
                    // Any other code is shown with the server's message.
                    getView().showErrorCode(errorCode, error);
                    getView().loginFailed();
                }
            }
        });
    }

    @Override
    public void loginTuya() {
        String userId = UserManager.getInstance().getUserId();
        User user = UserDaoManager.query(getContext(), userId);
        // Without a local user row the SDK login cannot start, so a fixed failure toast is shown
        // and loginFailed is signalled.
        if (user == null) {
            getView().showEmptyToast("数据存储失败", CustomerToast.ToastType.Fail);
            dismissLoading();
            getView().loginFailed();
            return;
        }

        TuyaHomeSdk.getUserInstance().loginOrRegisterWithUid("86", user.getUserId(), user.getPassword(), new ILoginCallback() {
            @Override
            public void onSuccess(com.tuya.smart.android.user.bean.User user) {
                dismissLoading();
                // The flag and TuyaWrapper are updated before the view check, so they take effect
                // even if the activity has closed.
                GlobalDataManager.getInstance().setLoginSuccess(true);
                TuyaWrapper.onLogin();
                if (getView() != null) {
                    getView().loginSuccess();
                }
            }

            @Override
            public void onError(String code, String error) {
                dismissLoading();
                if (getView() != null) {
                    getView().showEmptyToast(error, CustomerToast.ToastType.Fail);
                    getView().loginFailed();
                }
            }
        });
    }

}
