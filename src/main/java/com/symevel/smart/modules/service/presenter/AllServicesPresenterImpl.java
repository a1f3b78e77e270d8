/*
 * Loads and saves the services shown on the all-services screen and pushes the results to
 * AllServicesActivity. getServices reads H5 services from the ParkServiceModel singleton.
 * getSceneList asks HomeModel for the current home's scene services and splits them into ones
 * already added and ones still available. saveData sends the scene services of the user's ordered
 * list, and deleteSceneService removes one on the server; each network callback touches the view
 * only while getView() is non-null. mHomeModel is created in the constructor and set to null in
 * onDestroy, so requests are expected to run between the two.
 */
package com.symevel.smart.modules.service.presenter;

import android.text.TextUtils;

import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.smart.base.BaseActivityPresenter;
import com.symevel.smart.common.model.HomeModel;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.manager.UserManager;
import com.symevel.smart.modules.service.contract.AllServicesContract;
import com.symevel.smart.modules.service.model.ParkService;
import com.symevel.smart.modules.service.model.ParkServiceModel;
import com.symevel.smart.modules.service.view.AllServicesActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllServicesPresenterImpl extends BaseActivityPresenter<AllServicesActivity> implements AllServicesContract.AllServicesPresenter{

    private HomeModel mHomeModel;

    public AllServicesPresenterImpl(AllServicesActivity activity) {
        super(activity);
        mHomeModel = new HomeModel();
    }

    @Override
    public void getAllServices() {
    }

    @Override
    public void getServices() {
        // The returned list becomes the activity's my-services list as it is, and the view marks
        // every entry in it as added.
        List<ParkService> allH5Services = ParkServiceModel.getInstance().getAllH5Services();
        getView().showMyServices(allH5Services);
    }

    @Override
    public void getSceneServices() {
        String userId = UserManager.getInstance().getUserId();
        if (GlobalDataManager.getInstance().getCurrentHome() == null) {
            return;
        }
    }

    @Override
    public void getSceneList() {
        Home currentHome = GlobalDataManager.getInstance().getCurrentHome();
        // Without a current home no request is made, and the view still gets a null scene list,
        // which showSceneServices treats as nothing to add.
        if (currentHome == null) {
            if (getView() != null) {
                getView().showSceneServices(null);
            }
            return;
        }
        String userId = UserManager.getInstance().getUserId();

        mHomeModel.getSceneServiceList(userId, currentHome.getHomeId(), new OnHttpResultCallBack<List<ParkService>>() {
            @Override
            public void onResult(int code, List<ParkService> list, String description) {
                if (getView() != null) {
                    if (code == 200) {
                        List<ParkService> added = new ArrayList<>();
                        for (ParkService parkService : list) {
                            // Copying the scene name into name is what makes the grid show it, and
                            // it is also the value saveData later sends as sceneName.
                            parkService.setName(parkService.getSceneName());
                            // Example: for A (added), B and C (added), added becomes A and C, and
                            // after removeAll the list keeps only B.
                            if (parkService.isAdded()) {
                                added.add(parkService);
                            }
                        }
                        // The saved ones join my services; the others can be added.
                        list.removeAll(added);
                        getView().showSceneServices(added);
                        getView().showSceneList(list);
                    } else {
                        getView().showErrorCode(code, description);
                    }
                }
            }
        });
    }

    @Override
    public void saveData(List<ParkService> parkServices) {
        // 联网保存数据
        showLoading();
        String userId = UserManager.getInstance().getUserId();
        if (GlobalDataManager.getInstance().getCurrentHome() == null) {
            dismissLoading();
            return;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        int count = 0;
        for (ParkService parkService : parkServices) {
            // Services with no scene id, such as the H5 ones from getServices, are left out of the
            // request, so only scene services are saved.
            if (TextUtils.isEmpty(parkService.getSceneId())) {
                continue;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("sceneId", parkService.getSceneId());
            map.put("sceneName", parkService.getName());
            // The order counts only the kept entries and follows list order, which the user may
            // have changed by dragging: for X (no scene id), S1 and S2, the maps get order "0" for
            // S1 and "1" for S2, sent as strings.
            map.put("order", String.valueOf(count++));
            list.add(map);
        }
        mHomeModel.addCommunityService(userId, GlobalDataManager.getInstance().getCurrentHome().getHomeId(), list, new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String data, String description) {
                if (getView() != null) {
                    // Loading is dismissed before the code check, so the spinner also goes away on
                    // a failed save; on success the view leaves edit mode.
                    dismissLoading();
                    if (code == 200) {
                        getView().addSceneSuccess();
                    }
                }
            }
        });
    }

    @Override
    public void deleteSceneService(ParkService parkService, int position) {
        showLoading();
        // The request is keyed by getUsceneId, not getSceneId. The position is passed back
        // unchanged so the view can remove the same row.
        mHomeModel.deleteCommunityService(parkService.getUsceneId(), new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String data, String description) {
                if (getView() != null) {
                    getView().dismissLoading();
                    if (code == 200) {
                        getView().deleteSceneSuccess(parkService, position);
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
