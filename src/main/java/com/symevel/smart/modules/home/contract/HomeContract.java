/*
 * Defines the view and presenter interface pairs for the home screens: the device tab, the guard
 * center and the home page, plus the room-transfer pair in TransferRoomContract. Every presenter
 * here extends BaseContract.BasePresenter. Presenters fetch data asynchronously and return results
 * through the view methods, which are named get… or with…/without….
 */
package com.symevel.smart.modules.home.contract;

import com.symevel.smart.base.BaseContract;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.database.table.Room;
import com.symevel.smart.modules.device.model.MultiDeviceItem;
import com.symevel.smart.modules.home.model.GuardStatusBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;
import java.util.Map;

public interface HomeContract {


    interface TabHomeDeviceView {

        void getMultiDeviceItemList(List<MultiDeviceItem> multiDeviceItemList);
    }

    interface TabHomeDevicePresenter extends BaseContract.BasePresenter {

        void queryDeviceList();

        void sortDeviceItemType(List<DeviceBean> deviceBeans, List<GroupBean> groupBeans);

        void unbindDeviceList(List<String> devId);

        void controlDevice(String devId, Map<String, Object> dps);
    }


    interface GuardDeviceCenterView {
        /**
         * Receives the guard summary only on a code 200 reply; on other replies it is not called
         * at all.
         */
        void getDefenceStatus(GuardStatusBean statusBean);
    }

    interface GuardDevicePresenter extends BaseContract.BasePresenter {
        void getDefenceStatus(Long homeId);
    }

    interface View extends BaseContract.BaseView {

        void initData();

        void getGuardStatus(GuardStatusBean guardStatusBean);

        void onAuthority();

        void withFamily(Home home);

        void withoutFamily();

        void getRoomList(List<Room> roomList);

    }

    interface Presenter extends BaseContract.BasePresenter {

        /**
         * Results reach View.getRoomList only on code 200.
         */
        void getRoomList(long homeId);

        void getGuardDeviceStatus(long homeId);

        void updateDefence(Home home, String securyType);

        /**
         * In HomePresenterImpl, true also reloads the room list after the reply, whatever its
         * code.
         */
        void getHomeDetail(boolean family);

        void addDeviceListener();

        void registerDevListener();

        void unRegisterDevListener();

        /**
         * Posts the SDK's cached DeviceBean for this id on EventBus.
         */
        void updateDevice(String devId);

    }
}
