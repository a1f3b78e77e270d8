/*
 * Sends a member invitation for a home through HomeModel, shows a loading indicator until the
 * reply arrives, and then tells the attached fragment either that the invite succeeded or which
 * error code and message came back.
 */
package com.symevel.smart.modules.family.presenter;

import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.common.model.HomeModel;
import com.symevel.smart.modules.family.contract.MemberContract;
import com.symevel.smart.modules.family.view.member.MemberInviteFragment;

public class MemberInvitePresenterImpl extends SingleBasePresenter<MemberInviteFragment> implements MemberContract.MemberInvitePresenter{

    private HomeModel mHomeModel = new HomeModel();


    @Override
    public void inviteMember(long homeId, String phone, String inviterName, String remarks) {
        mView.showLoading();

        mHomeModel.inviteMember(homeId, phone, inviterName, remarks, new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String obj, String msg) {
                // A reply that arrives after the fragment has detached is dropped, because mView
                // is then null and the UI calls below would fail.
                if (mView == null) {
                    return;
                }

                mView.hideLoading();
                if (200 == code) {
                    mView.inviteSuccess();
                } else {
                    mView.showErrorCode(code, msg);
                }
            }
        });
    }
}
