/*
 * Pairs the splash view's two navigation callbacks with the presenter steps that choose between
 * them.
 */
package com.symevel.smart.modules.splash;

public class SplashContract {

    interface SplashView {
        void gotoLoginActivity();

        void gotoMainActivity();
    }

    interface SplashPresenter {

        void initData();

        void initSecretDialog();

        void initTask();

        void getPermission();

        void loginTuya();

    }

}
