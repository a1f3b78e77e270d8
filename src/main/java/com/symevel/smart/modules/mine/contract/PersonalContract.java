/*
 * Contracts for the personal screen and account cancellation: a personal view and presenter for
 * avatar, profile and logout, a logout pair, and a pair that requests and checks a verification
 * code.
 */
package com.symevel.smart.modules.mine.contract;

import android.content.Intent;

import com.symevel.smart.base.BaseContract;

public interface PersonalContract {
    interface PersonalView extends BaseContract.BaseView {

        void showAvatar(String avatarUrl);

        void logoutSuccess();
    }

    interface PersonalPresenter extends BaseContract.BasePresenter{
        void selectPicture();

        void takeAPhoto();

        void pickPhoto();

        void dealCapture();

        /**
         * Only dealPick receives an Intent; dealCapture and dealCrop take no arguments, so the
         * presenter must reach the captured or cropped image by its own means.
         */
        void dealPick(Intent data);

        void uploadAvatar();

        void dealCrop();

        void getUserInfo();

        void updateUserInfo();

        void logout();
    }

    interface AccountLogoutView extends BaseContract.BaseView{
        void logoutSuccess();
    }

    interface AccountLogoutPresenter extends BaseContract.BasePresenter{
        void accountLogout();
    }

    interface AccountLogoutGetCheckCodeView extends BaseContract.BaseView{
        void getCheckCodeSuccess();

        void checkCodeSuccess();
    }

    interface AccountLogoutGetCheckCodePresenter extends BaseContract.BasePresenter{
        void getCheckCode();

        void checkCode(String code);
    }
}
