/*
 * Deletes a family member or changes a member's role for MemberDetailFragment through HomeModel.
 * Each call shows loading, and its callback hides it only if mView is still set. It then reports
 * success through deleteMemberSuccess or updateRoleSuccess, or passes the code and message to
 * showErrorCode.
 */
package com.symevel.smart.modules.family.presenter;

import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.common.model.HomeModel;
import com.symevel.smart.modules.family.contract.MemberContract;
import com.symevel.smart.modules.family.view.member.MemberDetailFragment;

public class MemberDetailPresenterImpl extends SingleBasePresenter<MemberDetailFragment> implements MemberContract.MemberDetailPresenter {

    private HomeModel mHomeModel = new HomeModel();

    @Override
    public void deleteMember(long homeId, String uid, String extra) {
        mView.showLoading();
        // The extra string is forwarded to HomeModel unchanged.
        mHomeModel.deleteMember(homeId, uid, extra, new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String result, String message) {
                if (mView != null) {
                    mView.hideLoading();
                    if (200 == code) {
                        mView.deleteMemberSuccess();
                    } else {
                        mView.showErrorCode(code, message);
                    }
                }
            }
        });
    }

    @Override
    public void updateRole(long homeId, String uid, String role) {
        mView.showLoading();
        mHomeModel.updateMemberRole(homeId, uid, role, new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String result, String message) {
                if (mView != null) {
                    mView.hideLoading();
                    if (200 == code) {
                        // On success the role that was passed in is echoed back, so the view shows
                        // the requested value, not one read from the response.
                        mView.updateRoleSuccess(role);
                    } else {
                        mView.showErrorCode(code, message);
                    }
                }
            }
        });
    }
}
