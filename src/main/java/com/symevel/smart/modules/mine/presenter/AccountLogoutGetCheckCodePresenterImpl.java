/*
 * Requests a verification code and later checks it for the phone number stored under "phone" in
 * shared preferences, and sends the request with the LOGOUT code type. Both calls go through the
 * same UserModel. Each reply reaches the fragment only if it is still attached, and a result code
 * of 200 counts as success. onDestroy drops the model.
 */
package com.symevel.smart.modules.mine.presenter;

import com.symevel.business.constants.EnumConstants;
import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.business.utils.SPUtils;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.common.model.UserModel;
import com.symevel.smart.modules.mine.contract.PersonalContract;
import com.symevel.smart.modules.mine.personal.LogoutGetCheckCodeFragment;

public class AccountLogoutGetCheckCodePresenterImpl extends SingleBasePresenter<LogoutGetCheckCodeFragment> implements PersonalContract.AccountLogoutGetCheckCodePresenter{
    private UserModel mUserModel = new UserModel();
    @Override
    public void onDestroy() {
        mUserModel = null;
    }

    @Override
    public void getCheckCode() {
        // The number comes from preferences, not from the fragment; BindPhonePresenterImpl
        // rewrites this key after a successful phone change.
        String phone = SPUtils.queryValue("phone");
        mUserModel.getVerifyCode(phone, EnumConstants.VerifyCodeType.LOGOUT.getValue(), new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String data, String msg) {
                if(mView!=null) {
                    if (code == 200) {
                        mView.getCheckCodeSuccess();
                    } else {
                        // A failed request shows both the code and the server message, while a
                        // failed check below shows only the code.
                        mView.showErrorCode(code);
                        mView.showTipMsg(msg);
                    }
                }
            }
        });
    }

    @Override
    public void checkCode(String code) {
        String phone = SPUtils.queryValue("phone");
        mUserModel.checkVerifyCode(phone, code, new OnHttpResultCallBack<String>() {
            // This code parameter hides the entered verification code; inside the callback it is
            // the server result code.
            @Override
            public void onResult(int code, String data, String msg) {
                if(mView!=null) {
                    if (code == 200) {
                        mView.checkCodeSuccess();
                    } else {
                        mView.showErrorCode(code);
                    }
                }
            }
        });
    }
}
