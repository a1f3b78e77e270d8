/*
 * Confirms the phone number shown in the fragment by requesting a BINDPHONE-type code for it and
 * then checking the code the user enters. Both steps read their inputs from the view and show
 * loading during the request. If the view is still attached, they hide loading and treat 200 as
 * success or else show the code and message. A passed check stores nothing locally.
 */
package com.symevel.smart.modules.mine.presenter;

import com.symevel.business.constants.EnumConstants;
import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.common.model.UserModel;
import com.symevel.smart.modules.mine.contract.ModifyPhoneContract;
import com.symevel.smart.modules.mine.personal.ConfirmPhoneFragment;

public class ConfirmPhonePresenterImpl extends SingleBasePresenter<ConfirmPhoneFragment> implements ModifyPhoneContract.Presenter{
    private UserModel mUserModel = new UserModel();

    @Override
    public void onDestroy() {
        mUserModel = null;
    }


    @Override
    public void getVerifyCode(String phone) {
        mView.showLoading();
        // The number sent is mView.getPhone(), not the phone parameter.
        mUserModel.getVerifyCode(mView.getPhone(), EnumConstants.VerifyCodeType.BINDPHONE.getValue(), new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String data, String msg) {
                if(mView!=null) {
                    mView.hideLoading();
                    if (code == 200) {
                        mView.getCodeSuccess();
                    } else {
                        mView.showErrorCode(code, msg);
                    }
                }
            }
        });
    }

    @Override
    public void checkCode() {
        mView.showLoading();
        mUserModel.checkVerifyCode(mView.getPhone(), mView.getCode(), new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String data, String msg) {
                if(mView!=null) {
                    mView.hideLoading();
                    if (code == 200) {
                        // A passed check is reported through modifyPhoneSuccess; no phone change
                        // request is sent from this presenter.
                        mView.modifyPhoneSuccess();
                    } else {
                        mView.showErrorCode(code, msg);
                    }
                }
            }
        });
    }
}
