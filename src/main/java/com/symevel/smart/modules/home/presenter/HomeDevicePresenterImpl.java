/*
 * Builds the device tab's list for the current room and sends Tuya commands. queryDeviceList reads
 * that room's Tuya devices and groups from the home cached in GlobalDataManager.
 * sortDeviceItemType merges them with own-cloud devices from the local database into
 * MultiDeviceItem entries tagged with DeviceItemType values, then hands the list to the fragment.
 * unbindDeviceList and controlDevice call the Tuya SDK once per device, and their results arrive
 * later through IResultCallback.
 */
package com.symevel.smart.modules.home.presenter;

import android.content.Context;

import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.MyApplication;
import com.symevel.smart.base.BasePresenter;
import com.symevel.smart.database.model.DeviceDaoManager;
import com.symevel.smart.database.table.Device;
import com.symevel.smart.database.table.Room;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.modules.device.model.MultiDeviceItem;
import com.symevel.smart.modules.device.model.ProductConfig;
import com.symevel.smart.modules.home.contract.HomeContract;
import com.symevel.smart.modules.home.model.DeviceItemType;
import com.symevel.smart.modules.home.view.TabHomeDeviceFragment;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeDevicePresenterImpl extends BasePresenter<TabHomeDeviceFragment> implements HomeContract.TabHomeDevicePresenter {

    public HomeDevicePresenterImpl(TabHomeDeviceFragment tabHomeDeviceFragment) {
        super(tabHomeDeviceFragment);
    }


    @Override
    public void onDestroy() {

    }

    /**
     * Builds the item list for the current room from the cached Tuya home. Does nothing until that
     * home and its rooms have loaded: after the last home is gone there is no current room until
     * the next home's room list comes back.
     */
    public void queryDeviceList() {

        if (GlobalDataManager.getInstance().getTYHomeBean() == null || GlobalDataManager.getInstance().getCurrentRoom() == null) {
            return;
        }

        Room room = GlobalDataManager.getInstance().getCurrentRoom();

        List<DeviceBean> deviceBeanList = new ArrayList<>();
        List<GroupBean> groupBeanList = new ArrayList<>();

        // If no Tuya room matches, both lists stay empty, so only own-cloud devices from the
        // database can appear.
        RoomBean roomBean = GlobalDataManager.getInstance().getTyRoomBeanByRoomId(room);
        if (roomBean != null) {
            deviceBeanList.addAll(roomBean.getDeviceList());

            // A null group list is skipped, which leaves the room with no groups.
            if (roomBean.getGroupList() != null){
                groupBeanList.addAll(roomBean.getGroupList());
            }

        }

        sortDeviceItemType(deviceBeanList, groupBeanList);

    }


    /**
     * Groups come first, then devices, each in the order given, then the room's own-cloud devices.
     * The view is called even when the result is empty.
     */
    public void sortDeviceItemType(List<DeviceBean> deviceBeans, List<GroupBean> groupBeans) {

        List<MultiDeviceItem> result = new ArrayList<>();

        /**
         * 添加群组
         */
        for (GroupBean item : groupBeans) {

            MultiDeviceItem entity = new MultiDeviceItem();
            entity.setDevice(item);
            entity.setItemType(DeviceItemType.TYPE_GROUP);

            result.add(entity);
        }


        /**
         * 添加设备
         */
        for (DeviceBean item : deviceBeans) {

            // Hiding uses the device type map, while the product config attached below comes from
            // the separate product config map.
            ProductConfig typeConfig = GlobalDataManager.getInstance().getDeviceTypeMap().get(item.getProductId());
            // Only an exact "Hide" product code drops a device. A device with no entry in the type
            // map is kept.
            if (typeConfig != null && "Hide".equals(typeConfig.getProductCode())){
                continue;
            }
            
            MultiDeviceItem entity = new MultiDeviceItem();
            entity.setDevice(item);
            entity.setItemType(DeviceItemType.TYPE_TUYA_DEVICE);
            // The config is null when the product id is missing from the map.
            entity.setProductConfig(GlobalDataManager.getInstance().getProductConfigMap().get(item.getProductId()));

            result.add(entity);
        }

        /**
         * 添加自有云设备：本地数据库中当前房间（全部：当前家庭）的设备
         */
        Room room = GlobalDataManager.getInstance().getCurrentRoom();
        if (room != null) {
            // Reads the current home directly, so a current room must never be set without a
            // current home.
            long homeId = GlobalDataManager.getInstance().getCurrentHome().getHomeId();
            Context context = MyApplication.getInstance();
            // Example: for the whole-home room, isHome() is true and every device of the home is
            // listed; for any other room, only that room's devices in this home are listed.
            for (Device item : room.isHome() ? DeviceDaoManager.queryByHomeId(context, homeId)
                    : DeviceDaoManager.queryByRoomId(context, homeId, room.getRoomId())) {
                MultiDeviceItem entity = new MultiDeviceItem();
                entity.setDevice(item);
                entity.setItemType(DeviceItemType.TYPE_DEVICE);
                result.add(entity);
            }
        }

        if (getView() != null) {
            getView().getMultiDeviceItemList(result);
        }

    }

    @Override
    public void unbindDeviceList(List<String> devId) {

        // Each removal is sent independently, and an empty list sends nothing. Each failure shows
        // its own toast with the SDK's message, so three failures give three toasts. Successes are
        // silent.
        for (String item : devId) {

            TuyaHomeSdk.newDeviceInstance(item).removeDevice(new IResultCallback() {
                @Override
                public void onError(String code, String error) {

                    if (getView() != null) {
                        getView().showEmptyToast(error, CustomerToast.ToastType.Fail);
                    }
                }

                @Override
                public void onSuccess() {

                }
            });
        }
    }

    @Override
    public void controlDevice(String devId, Map<String, Object> dps) {

        // The dps map is sent as given. A failure toasts the SDK's error text, and a success
        // toasts a fixed confirmation.
        TuyaHomeSdk.newDeviceInstance(devId).publishCommands(dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) {

                if (getView() != null) {
                    getView().showEmptyToast(error, CustomerToast.ToastType.Fail);
                }
            }

            @Override
            public void onSuccess() {

                if (getView() != null) {
                    getView().showEmptyToast("发送控制指令成功", CustomerToast.ToastType.Success);
                }
            }
        });
    }
}
