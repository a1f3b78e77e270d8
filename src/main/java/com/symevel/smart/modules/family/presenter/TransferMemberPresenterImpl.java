/*
 * Backs the home transfer screen. It fetches a home's member list for the fragment and submits a
 * transfer to a phone number together with a captcha. Both calls show loading first. In their
 * HomeModel callback, each drops the reply if the fragment has detached and hides loading before
 * acting on the code.
 */
package com.symevel.smart.modules.family.presenter;

import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.common.model.HomeModel;
import com.symevel.smart.modules.family.contract.MemberContract;
import com.symevel.smart.modules.family.model.MemberBean;
import com.symevel.smart.modules.family.view.member.MemberTransferFragment;

import java.util.List;

public class TransferMemberPresenterImpl extends SingleBasePresenter<MemberTransferFragment> implements MemberContract.TransferMemberPresenter{

    private HomeModel mHomeModel = new HomeModel();

    /**
     * mView is dereferenced without a check here, so a view must be attached when this is called.
     */
    @Override
    public void getMemberList(long homeId) {
        mView.showLoading();

        mHomeModel.getMemberList(homeId, new OnHttpResultCallBack<List<MemberBean>>() {
            @Override
            public void onResult(int code, List<MemberBean> obj, String msg) {
                if (mView == null) {
                    return;
                }

                mView.hideLoading();
                // Only a 200 code passes the list to the fragment; any other code just ends
                // loading and shows no message.
                if(code==200) {
                    mView.getMemberList(obj);
                }
            }
        });
    }

    @Override
    public void transferHome(long homeId, String phone, String captcha) {
        mView.showLoading();

        mHomeModel.transferHome(homeId, phone, captcha, new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String obj, String msg) {
                if (mView == null) {
                    return;
                }

                mView.hideLoading();
                if(code== 200) {
                    mView.transferSuccess();
                } else {
                    mView.showErrorCode(code,msg);
                }
            }
        });
    }
}
