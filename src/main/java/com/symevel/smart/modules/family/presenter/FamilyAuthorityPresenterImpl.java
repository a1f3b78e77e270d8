/*
 * Deletes a home for the authority-management fragment through HomeModel. On a 200 response it
 * pops the current fragment and posts a CloseEvent tagged with FamilyDetailFragment's simple name,
 * so that screen can close as well. Other codes are shown through showErrorCode, and the callback
 * does no view work when mView is null.
 */
package com.symevel.smart.modules.family.presenter;

import com.symevel.business.event.CloseEvent;
import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.common.model.HomeModel;
import com.symevel.smart.modules.family.contract.FamilyContract;
import com.symevel.smart.modules.family.view.FamilyAuthorityManageFragment;
import com.symevel.smart.modules.family.view.FamilyDetailFragment;

import org.greenrobot.eventbus.EventBus;

public class FamilyAuthorityPresenterImpl extends SingleBasePresenter<FamilyAuthorityManageFragment> implements FamilyContract.AuthFamilyPresenter {

    private HomeModel mHomeModel = new HomeModel();

    @Override
    public void deleteHome(long homeId) {
        mView.showLoading();
        mHomeModel.deleteHome(homeId, new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String result, String message) {
                if (mView != null) {
                    mView.hideLoading();
                    if (code == 200) {
                        mView.popBackCurrent();
                        // The tag is the class's simple name, so a subscriber must compare against
                        // that same string.
                        EventBus.getDefault().post(new CloseEvent(FamilyDetailFragment.class.getSimpleName()));
                    } else {
                        mView.showErrorCode(code, message);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        mHomeModel = null;
    }
}
