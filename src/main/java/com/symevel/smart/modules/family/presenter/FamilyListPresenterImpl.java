/*
 * Loads the family list for FamilyListFragment, either from the server through getFamilyList or
 * from local storage through queryFamilyList. Both paths stop the fragment's refresh indicator
 * whenever the view still exists, even on failure, and pass the resulting Home list to
 * getHomeList.
 */
package com.symevel.smart.modules.family.presenter;

import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.common.model.HomeModel;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.modules.family.contract.FamilyContract;
import com.symevel.smart.modules.family.view.FamilyListFragment;

import java.util.List;

public class FamilyListPresenterImpl extends SingleBasePresenter<FamilyListFragment> implements FamilyContract.FamilyPresenter {

    private HomeModel mHomeModel = new HomeModel();

    @Override
    public void onDestroy() {
        mHomeModel = null;
    }

    @Override
    public void getHomeList() {
        mHomeModel.getFamilyList(mView.getContext(), new OnHttpResultCallBack<List<Home>>() {
            @Override
            public void onResult(int code, List<Home> result, String message) {
                if (mView != null) {
                    mView.stopRefresh();
                    if (code == 200) {
                        mView.getHomeList(result);
                    } else if (code == 10001) {
                        mView.getHomeList(result);
                    } else {
                        mView.showErrorCode(code, message);
                    }
                }
            }
        });
    }

    @Override
    public void getLocalHomeList() {
        // The local query shows no error on a non-200 code; the view is only told to stop
        // refreshing.
        mHomeModel.queryFamilyList(mView.getContext(), new OnHttpResultCallBack<List<Home>>() {
            @Override
            public void onResult(int code, List<Home> result, String message) {
                if (mView != null) {
                    mView.stopRefresh();
                    if (code == 200) {
                        mView.getHomeList(result);
                    }
                }
            }
        });
    }
}
