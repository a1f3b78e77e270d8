/*
 * Backs the community screen: it requests weather and the current home's scene services over HTTP
 * and passes the results to the CommunityFragment view. getWeather() with no argument reads the
 * current home from GlobalDataManager and either tells the view to show its no-family or
 * no-weather state or forwards the home's city id to getWeather(cityId). getParkServiceList()
 * needs a current home and the user id, and it keeps only the added services before handing them
 * to the view. onDestroy drops the HomeModel that getParkServiceList relies on.
 */
package com.symevel.smart.modules.community.presenter;

import android.text.TextUtils;

import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.smart.base.BasePresenter;
import com.symevel.smart.common.model.HomeModel;
import com.symevel.smart.common.model.SymevelModel;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.manager.UserManager;
import com.symevel.smart.modules.community.contract.CommunityContract;
import com.symevel.smart.modules.community.model.WeatherBean;
import com.symevel.smart.modules.community.view.CommunityFragment;
import com.symevel.smart.modules.service.model.ParkService;

import java.util.ArrayList;
import java.util.List;

public class CommunityPresenterImpl extends BasePresenter<CommunityFragment> implements CommunityContract.Presenter {

    /**
     * Created in the constructor and nulled in onDestroy, so getParkServiceList works only between
     * the two.
     */
    private HomeModel homeModel;


    public CommunityPresenterImpl(CommunityFragment view) {
        super(view);
        homeModel = new HomeModel();
    }

    @Override
    public void onDestroy() {
        homeModel=null;
    }


    @Override
    public void getWeather(String cityId) {
        SymevelModel symevelModel = new SymevelModel();
        // Each call makes its own SymevelModel. The callback checks getView() because the result
        // may arrive after the view has detached.
        symevelModel.getWeather(cityId, new OnHttpResultCallBack<WeatherBean>() {
            @Override
            public void onResult(int code, WeatherBean weatherBean, String errorMsg) {
                if (getView() != null) {
                    // Only code 200 counts as success; a 200 with a null bean is dropped without a
                    // message, while any other code goes to showErrorCode with the server text.
                    if (200 == code) {
                        if (weatherBean != null) {
                            getView().getWeather(weatherBean);
                        }
                    } else {
                        getView().showErrorCode(code, errorMsg);
                    }
                }

            }
        });
    }

    @Override
    public void getParkServiceList() {
        String userId = UserManager.getInstance().getUserId();
        Home home = GlobalDataManager.getInstance().getCurrentHome();
        // Without a current home there is no home id to query, so no request is sent and the view
        // keeps its present list.
        if (home == null) {
            return;
        }
        // The home's scene services; those the user added are among the common functions.
        homeModel.getSceneServiceList(userId, home.getHomeId(), new OnHttpResultCallBack<List<ParkService>>() {
            @Override
            public void onResult(int code, List<ParkService> list, String description) {
                // A non-200 code is ignored here, so the view shows no error for a failed service
                // request.
                if (getView() != null && code == 200) {
                    List<ParkService> added = new ArrayList<>();
                    for (ParkService parkService : list) {
                        // Every item's display name is replaced by its scene name before
                        // filtering, but only items with isAdded() true reach the view.
                        parkService.setName(parkService.getSceneName());
                        if (parkService.isAdded()) {
                            added.add(parkService);
                        }
                    }
                    getView().getParkServiceList(added);
                }
            }
        });
    }


    @Override
    public void getWeather() {
        Home home = GlobalDataManager.getInstance().getCurrentHome();
        // No home gives the create-or-join header; a home with an empty city id gives the welcome
        // header instead of a weather request.
        if (home == null) {
            getView().withoutFamily();
            return;
        }

        if (!TextUtils.isEmpty(home.getCityId())) {
            getWeather(home.getCityId());
        } else {
            getView().withoutWeather();
        }


    }
}
