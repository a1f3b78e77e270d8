/*
 * Sends a logout request for the user id held by UserManager and shows a loading state until the
 * reply arrives. If the fragment is still attached, loading is hidden, a 200 code reports
 * logoutSuccess and any other code shows the error code.
 */
package com.symevel.smart.modules.mine.presenter;

import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.common.model.UserModel;
import com.symevel.smart.manager.UserManager;
import com.symevel.smart.modules.mine.contract.PersonalContract;
import com.symevel.smart.modules.mine.personal.LogoutFragment;

public class AccountLogoutPresenterImpl extends SingleBasePresenter<LogoutFragment> implements PersonalContract.AccountLogoutPresenter{

    private UserModel mUserModel = new UserModel();
    @Override
    public void onDestroy() {
        mUserModel = null;
    }

    @Override
    public void accountLogout() {
        // The loading state starts before the request, and hideLoading runs on every reply that
        // finds the view attached, whatever the result code.
        mView.showLoading();
        String userId = UserManager.getInstance().getUserId();
        mUserModel.accountLogout(userId, new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String data, String msg) {
                if(mView!=null) {
                    mView.hideLoading();
                    if (code == 200) {
                        mView.logoutSuccess();
                    } else {
                        mView.showErrorCode(code);
                    }
                }
            }
        });
    }
}
