/*
 * Defines the form contract for account creation and recovery. The view supplies the account,
 * password and verification-code input. The presenter interface is implemented by the
 * registration, password-reset and phone-binding presenters, which request codes and submit the
 * form.
 */
package com.symevel.smart.modules.user.contract;

import android.graphics.Bitmap;

public interface RegisterContract {
    interface RegisterView {

        int getCurrentUserId();

        String getImageVerifyCode();

        String getPassword();

        String getPasswordConfirm();

        String getResetPsw();

        void showErrorMsg(String msg);

        String getAccount();

        String getNumberVerifyCode();

        void setVerifyImg(Bitmap bitmap);

        void sendNumberVerifyCodeResult(boolean result);

        void setVerifyImgVisible(boolean visible);
    }

    interface RegisterPresenter {

        void getVerifyImg();

        void submit();

        void getNumberVerifyCode();

        void getEmailVerifyCode();

    }
}
