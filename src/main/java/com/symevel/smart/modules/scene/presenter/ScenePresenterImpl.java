/*
 * Loads every scene of the current home through the Tuya scene manager and hands the list to the
 * SceneListFragment. On failure it shows the error message as a failure toast instead. No request
 * is made when no current home is set.
 */
package com.symevel.smart.modules.scene.presenter;

import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.base.BasePresenter;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.modules.scene.contract.SceneContact;
import com.symevel.smart.modules.scene.view.SceneListFragment;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import java.util.List;

public class ScenePresenterImpl extends BasePresenter<SceneListFragment> implements SceneContact.ScenePresenter {

    public ScenePresenterImpl(SceneListFragment sceneFragment) {
        super(sceneFragment);
    }

    /**
     * 获取当前家庭所有的场景
     */
    @Override
    public void getSceneList() {
        final Home home = GlobalDataManager.getInstance().getCurrentHome();
        // With no current home the method returns quietly, so the view gets neither a list nor a
        // toast.
        if (home == null) return;
        TuyaHomeSdk.getSceneManagerInstance().getSceneList(home.getTyHomeId(), new ITuyaResultCallback<List<SceneBean>>() {
            @Override
            public void onSuccess(List<SceneBean> result) {
                // The callback can run after the fragment has gone, so each path checks the view
                // first and drops the result if it is null.
                if (getView() != null)
                    getView().getSceneList(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (getView() != null)
                    getView().showEmptyToast(errorMessage, CustomerToast.ToastType.Fail);
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
