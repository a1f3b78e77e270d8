/*
 * Declares the view and presenter interfaces for the family screens: the home list, creating a
 * home, home details with members and community, and room management and naming. Each presenter
 * method asks for work such as loading, creating, deleting or renaming. Results come back through
 * view callbacks such as getHomeList, addSuccess, quitSuccess or onDeleteSuccess. Home ids are
 * passed as long or Long depending on the interface.
 */
package com.symevel.smart.modules.family.contract;

import com.symevel.smart.base.BaseContract;
import com.symevel.smart.base.BaseView;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.database.table.Room;
import com.symevel.smart.modules.family.model.CommunityBean;
import com.symevel.smart.modules.family.model.MemberBean;
import com.symevel.smart.modules.family.model.RoomBean;
import com.symevel.smart.modules.family.model.RoomMultiItem;

import java.util.List;

public interface FamilyContract {

    interface FamilyView extends BaseView {

        void getHomeList(List<Home> list);

        void stopRefresh();

        void bottomView();
    }

    interface FamilyPresenter<View> extends BaseContract.BasePresenter {

        void getHomeList();

        void getLocalHomeList();
    }

    interface AuthFamilyPresenter extends BaseContract.BasePresenter{

        void deleteHome(long homeId);
    }

    interface CreateFamilyPresenter<View> extends BaseContract.BasePresenter {

        void createCommunity();

        void getCommunity();

        /**
         * Takes the coordinates as lon then lat, and the city id, community id and each elecEid
         * entry as strings.
         */
        void createFamily(String strName, double lon, double lat, String cityId, String communityId, List<String> elecEid, String buildingAddress);

        void showCommunityDialog();

        void showEditDialog(String strName);
    }

    /**
     * Does not extend BaseView, unlike FamilyView and FamilyDetailView, so it declares only the
     * four callbacks below.
     */
    interface CreateFamilyView<Presenter> {

        void setCommunityName(String communityName);

        /**
         * 提供方法供 presenter 层调用 之后返回选择的值
         */
        void selectCommunity(CommunityBean.Community c, String cityName);

        void editFamilyName(String strName);

        void addSuccess(String strName);
    }

    interface FamilyDetailPresenter<View> extends BaseContract.BasePresenter {

        void quitHome(String strName);

        void modifyFamilyName(String strName);

        /**
         * Argument order matters here: longitude before latitude, then the county, city and
         * community codes as strings.
         */
        void modifyFamilyPosition(double lon, double lt, String countyCode, String cityCode, String communityCode);

        void getMemberList(boolean user);

        void getCommunityList();

        void createCommunity();

        void showCommunityDialog();

        void showEditFamilyDialog(String strName);
    }

    interface FamilyDetailView extends BaseView {

        void quitSuccess();

        void modifyPositionSuccess(boolean select);

        void updateHome();

        /**
         * 提供方法供 presenter 层调用 之后返回选择的值
         */
        void customCommunity(String communityName);

        /**
         * 初始化家庭数据
         */
        void initFamilyData();

        void initMemberData();

        void getMemberList(List<MemberBean> list);
    }

    /**
     * Extends BaseContract.BaseView, not the top-level BaseView that FamilyView and
     * FamilyDetailView extend.
     */
    interface RoomMangeView<Presenter> extends BaseContract.BaseView {

        void getMultiItemList(List<RoomMultiItem> multiItemList);

        void stopRefresh();

        void onDeleteSuccess();
    }

    interface RoomManagePresenter<View> extends BaseContract.BasePresenter {

        void getRoomList(Long homeId, boolean isLoading);

        /**
         * Takes database Room rows, while RoomMangeView.getMultiItemList receives RoomMultiItem
         * entries.
         */
        void getMultiItemList(List<Room> roomList);

        void deleteRoom(Long roomId);

        void setRoomOrders(List<RoomBean> rooms);
    }

    interface RoomNameEditPresenter<View> extends BaseContract.BasePresenter {

        void addRoom(Long homeId, String roomName);

        void updateRoom(Long roomId, String roomName);
    }
}
