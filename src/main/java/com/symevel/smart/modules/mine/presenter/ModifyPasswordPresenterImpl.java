/*
 * Sends the old and new passwords to UserModel.modifyPassword and shows a loading state around the
 * request. If the view is still attached when the reply comes, loading is hidden. A 200 code then
 * calls the view's modifyPassword, and any other code shows the code and the server message.
 */
package com.symevel.smart.modules.mine.presenter;

import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.common.model.UserModel;
import com.symevel.smart.modules.mine.personal.ModifyPasswordFragment;
import com.symevel.smart.modules.user.contract.LoginContract;

public class ModifyPasswordPresenterImpl extends SingleBasePresenter<ModifyPasswordFragment> implements LoginContract.ModifyPasswordPresenter{
    private UserModel mUserModel = new UserModel();

    @Override
    public void onDestroy() {

    }

    @Override
    public void modifyPassword(String oldPwd, String newPwd) {
        mView.showLoading();
        // The two strings are passed through unchanged; nothing here compares or checks them.
        mUserModel.modifyPassword(oldPwd, newPwd, new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String data, String msg) {
                if (mView != null) {
                    mView.hideLoading();
                    if (code == 200) {
                        mView.modifyPassword();
                    } else {
                        mView.showErrorCode(code, msg);
                    }
                }
            }
        });
    }
}
