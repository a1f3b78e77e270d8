/*
 * Fetches a home's guard status through a new HomeModel and hands it to the fragment. The fragment
 * receives it only when the reply code is 200 and a view is attached; every other reply is
 * dropped.
 */
package com.symevel.smart.modules.home.presenter;

import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.common.model.HomeModel;
import com.symevel.smart.modules.home.contract.HomeContract;
import com.symevel.smart.modules.home.model.GuardStatusBean;
import com.symevel.smart.modules.home.view.GuardDeviceCenterFragment;

public class GuardDeviceCenterPresenterImpl extends SingleBasePresenter<GuardDeviceCenterFragment> implements HomeContract.GuardDevicePresenter {

    @Override
    public void onDestroy() {

    }

    @Override
    public void getDefenceStatus(Long homeId) {

        HomeModel homeModel = new HomeModel();

        homeModel.getGuardStatus(homeId, new OnHttpResultCallBack<GuardStatusBean>() {
            @Override
            public void onResult(int code, GuardStatusBean result, String msg) {

                // With no view there is nothing to update, so the reply is discarded, including a
                // successful one.
                if (mView == null) {
                    return;
                }

                if (code == 200) {
                    mView.getDefenceStatus(result);
                }

            }
        });
    }
}
