/*
 * Holds the view and presenter contracts for password login, code login, setting an initial
 * password and changing a password. Presenters read form input through the view getters and report
 * results through callbacks such as loginSuccess and loginFailed.
 */
package com.symevel.smart.modules.user.contract;

import android.graphics.Bitmap;

import com.symevel.smart.base.BaseContract;

public interface LoginContract {
    /**
     * Unlike the other views in this contract, it does not extend BaseContract.BaseView.
     */
    interface LoginView {

        String getAccount();

        String getPassword();

        boolean isLoginEnable();

        void loginSuccess();

        void loginFailed();

    }

    interface LoginPresenter {

        void onClickLogin();

        void loginTuya();

    }

    /**
     * Besides the account and the two codes, it exposes a third-party access token and open id.
     */
    interface LoginWithVerifyView extends BaseContract.BaseView {

        String getAccount();

        String getNumberVerifyCode();

        String getImageVerifyCode();

        String getThirdAccessToken();

        String getOpenId();

        void setVerifyImgVisible(boolean visible);

        void setVerifyImg(Bitmap bitmap);

        void sendNumberVerifyCodeResult(boolean result);

        void loginSuccess();

    }

    interface LoginWithVerifyPresenter {

        void onClickLogin();

        void loginTuya();

        void getNumberVerifyCode();

        void getVerifyImg();
    }

    interface ModifyPasswordPresenter extends BaseContract.BasePresenter {

        void modifyPassword(String oldPassword, String newPassword);

    }

    interface InitPasswordPresenter extends BaseContract.BasePresenter {

        /**
         * Takes all of its input as arguments instead of reading it from a view.
         */
        void submit(String userName, int platform, String thirdAccessToken, String email, String vcode);

    }

    interface InitPasswordView extends BaseContract.BaseView {

        String getPassword();
    }

    interface ModifyPasswordView extends BaseContract.BaseView {
        String getPassword();
        String getNewPassword();
        String getAgainPassword();
        void modifyPassword();
    }
}
