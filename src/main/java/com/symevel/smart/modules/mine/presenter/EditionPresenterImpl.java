/*
 * Loads the version list from the server into the fragment and hands a chosen VersionBean to
 * UpgradeManager to update the app. The list request shows loading. Then, if the view is still
 * attached, it hides loading and either passes the list on for a 200 code or shows the error code
 * and message.
 */
package com.symevel.smart.modules.mine.presenter;

import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.common.model.SymevelModel;
import com.symevel.smart.manager.UpgradeManager;
import com.symevel.smart.modules.mine.contract.EditionContract;
import com.symevel.smart.modules.mine.model.VersionBean;
import com.symevel.smart.modules.mine.setting.EditionFragment;

import java.util.List;

public class EditionPresenterImpl extends SingleBasePresenter<EditionFragment> implements EditionContract.EditionPresenter {
    @Override
    public void onDestroy() {

    }

    @Override
    public void update(VersionBean bean) {
        // Uses the fragment's activity, so this should be called only while the fragment is
        // attached.
        UpgradeManager.getInstance().update(mView.getActivity(), bean);
    }

    @Override
    public void getVersionList() {
        mView.showLoading();
        // A new SymevelModel is created per request; nothing is kept between calls.
        SymevelModel symevelModel = new SymevelModel();
        symevelModel.getVersionList(new OnHttpResultCallBack<List<VersionBean>>() {
            @Override
            public void onResult(int code, List<VersionBean> data, String msg) {
                if(mView!=null) {
                    mView.hideLoading();
                    if(code==200) {
                        // The list from the reply is passed to the view as received.
                        mView.getVersionList(data);
                    }else {
                        mView.showErrorCode(code,msg);
                    }
                }
            }
        });
    }
}
