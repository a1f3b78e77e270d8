/*
 * Handles setting a new phone number in two steps. First it requests a BINDPHONE-type code for a
 * given number. Then it submits the number and code read from the fragment. On success the number
 * is saved locally before the fragment is told. Each reply hides loading and is ignored if the
 * view has gone.
 */
package com.symevel.smart.modules.mine.presenter;

import com.symevel.business.constants.EnumConstants;
import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.business.utils.SPUtils;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.common.model.UserModel;
import com.symevel.smart.database.model.UserDaoManager;
import com.symevel.smart.database.table.User;
import com.symevel.smart.manager.UserManager;
import com.symevel.smart.modules.mine.contract.ModifyPhoneContract;
import com.symevel.smart.modules.mine.personal.BindPhoneFragment;

public class BindPhonePresenterImpl extends SingleBasePresenter<BindPhoneFragment> implements ModifyPhoneContract.ModifyPresenter{
    /**
     * Unlike the other presenters here, onDestroy leaves this model in place.
     */
    private UserModel mUserModel = new UserModel();

    @Override
    public void onDestroy() {

    }

    @Override
    public void getVerifyCode(String phone) {
        mView.showLoading();
        mUserModel.getVerifyCode(phone, EnumConstants.VerifyCodeType.BINDPHONE.getValue(), new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String data, String msg) {
                if (mView != null) {
                    mView.hideLoading();
                    if (code == 200) {
                        mView.getCodeSuccess();
                    } else {
                        // Failures pass both the result code and the server message to the view.
                        mView.showErrorCode(code, msg);
                    }
                }
            }
        });
    }

    @Override
    public void modifyPhone() {
        mView.showLoading();
        // The phone and code are read from the view when the call is made, so the fields must be
        // filled in first. The number saved on success is read from the view again, so the input
        // should stay unchanged while the request runs.
        mUserModel.modifyPhone(mView.getPhone(), mView.getCode(), new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String data, String msg) {
                if (mView != null) {
                    mView.hideLoading();
                    if (code == 200) {
                        // The new number is saved as "phone", which the logout code flow reads,
                        // and on the local user, which the headers read, before the view is told
                        // of success.
                        SPUtils.keepShared("phone", mView.getPhone());
                        // The local user row is looked up by the current user id; if none is
                        // found, only the preference holds the new number.
                        User user = UserDaoManager.query(mView.getContext(), UserManager.getInstance().getUserId());
                        if (user != null) {
                            user.setPhone(mView.getPhone());
                            UserDaoManager.updateUser(mView.getContext(), user);
                        }
                        mView.modifyPhoneSuccess();
                    } else {
                        mView.showErrorCode(code, msg);
                    }
                }
            }
        });
    }
}
