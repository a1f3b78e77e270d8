/*
 * Declares the main screen's presenter and view pair. The presenter side lists the start-up, home
 * list, upgrade check, login, push token, family location, log deletion and file permission
 * operations. The view side adds nothing to the base view.
 */
package com.symevel.smart.modules.main.contract;

import com.symevel.smart.base.BaseContract;
import com.symevel.smart.database.table.Home;

public interface MainContract {

    interface Presenter<View> extends BaseContract.BasePresenter{
        void start();

        void showWithOutHomeDialog();

        void getVersionData();

        void getLocalHomeList();

        void getHomeList();

        void initUserStatus();

        void initDongSDK();

        void loginTuya();

        void confirmJoinHome(Home home);

        void pushTokenToTuya();

        void modifyFamilyLocation(double lat, double lon, String address, String cityName);

        void deleteLog();

        void checkFilePermission();
    }

    interface View<Presenter> extends BaseContract.BaseView {

    }
}
