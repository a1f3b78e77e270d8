/*
 * Implements the registration contract for RegisterActivity. getVerifyImg and submit only show the
 * loading indicator, and both code-request methods have empty bodies, so no server call is made
 * here.
 */
package com.symevel.smart.modules.user.presenter;

import com.symevel.smart.base.BaseActivityPresenter;
import com.symevel.smart.modules.user.contract.RegisterContract;
import com.symevel.smart.modules.user.view.RegisterActivity;

public class BindPhonePresenterImpl extends BaseActivityPresenter<RegisterActivity> implements RegisterContract.RegisterPresenter {

    public BindPhonePresenterImpl(RegisterActivity activity) {
        super(activity);
    }

    @Override
    public void getEmailVerifyCode() {

    }

    @Override
    public void getVerifyImg() {
        showLoading();
    }

    @Override
    public void getNumberVerifyCode() {

    }

    @Override
    public void submit() {
        showLoading();
    }
}
