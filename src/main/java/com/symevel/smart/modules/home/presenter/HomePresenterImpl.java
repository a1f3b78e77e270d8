package com.symevel.smart.modules.home.presenter;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.symevel.business.constants.EnumConstants;
import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.business.utils.LogUtils;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.base.BasePresenter;
import com.symevel.smart.common.model.HomeModel;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.database.table.Room;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.modules.home.contract.HomeContract;
import com.symevel.smart.modules.home.view.HomeFragment;
import com.symevel.smart.push.DoorCallData;
import com.symevel.tuya.business.model.TuYaSdkModel;
import com.tuya.smart.activator.config.api.ITuyaDeviceActiveListener;
import com.tuya.smart.activator.config.api.TuyaDeviceActivatorManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomePresenterImpl extends BasePresenter<HomeFragment> implements HomeContract.Presenter {

    private static final String TAG = "HomePresenterImpl";

    private HomeModel homeModel;
    /**
     * Time of the last home detail request, used by the throttle. Starting at 0 lets the first
     * call through.
     */
    private long homeDetailTime = 0;

    /**
     * Devices whose listeners are registered. unRegisterDevListener walks this same list, so it
     * must be replaced only after unregistering.
     */
    private List<DeviceBean> deviceBeanList = new ArrayList<>();
    /**
     * Last event time per device id, used to hold back rapid dp updates.
     */
    private Map<String, Long> deviceStatusMap = new HashMap<>();

    public HomePresenterImpl(HomeFragment view) {
        super(view);
        homeModel = new HomeModel();
    }

    /**
     * After homeModel is nulled, getRoomList and getHomeDetail return at once. Device instances
     * are destroyed for every device of the cached home, not only the tracked ones.
     */
    @Override
    public void onDestroy() {
        homeModel = null;
        unRegisterDevListener();

        HomeBean homeBean = GlobalDataManager.getInstance().getTYHomeBean();
        if (homeBean != null) {
            for (DeviceBean deviceBean : homeBean.getDeviceList()) {
                TuyaHomeSdk.newDeviceInstance(deviceBean.getDevId()).onDestroy();
            }
        }
    }

    @Override
    public void getGuardDeviceStatus(long homeId) {

    }

    @Override
    public void updateDefence(Home home, String securyType) {

    }

    @Override
    public void getRoomList(long homeId) {

        if (homeModel == null) {
            return;
        }

        homeModel.queryRoomList(getContext(), true, homeId, new OnHttpResultCallBack<List<Room>>() {
            @Override
            public void onResult(int code, List<Room> result, String msg) {

                if (getView() == null) {
                    return;
                }

                if (200 == code) {

                    getView().getRoomList(result);

                }

            }
        });
    }


    @Override
    public void getHomeDetail(boolean isGetRoom) {

        Home home = GlobalDataManager.getInstance().getCurrentHome();
        if (home == null || homeModel == null){
            return;
        }
        
        // Homes whose join status equals Zero never request details.
        if (EnumConstants.NumberValue.Zero.getValue().equals(home.getJoinStatus())) {
            return;
        }

        // throttle: at most one request every two seconds
        if (System.currentTimeMillis() - homeDetailTime < DateUtils.SECOND_IN_MILLIS * 2) {
            return;
        }

        // The time is stamped before the request, so calls within two seconds are dropped even if
        // this one fails. A call at 10000 ms blocks all calls until 12000 ms.
        homeDetailTime = System.currentTimeMillis();

        homeModel.getTyHomeDetail(home, isGetRoom, new OnHttpResultCallBack<HomeBean>() {
            @Override
            public void onResult(int code, HomeBean result, String msg) {

                // This runs on every reply, failures included. A door call still in progress has
                // its camera call opened, once.
                DoorCallData doorCallData = GlobalDataManager.getInstance().getDoorCallData();
                if (doorCallData != null && doorCallData.isCalling()) {
                    GlobalDataManager.getInstance().setDoorCallData(null);
                    TuYaSdkModel.getInstance().openCameraCallRouter(doorCallData.getDeviceId(), doorCallData.getStartTime());
                }

                // The room list is fetched whatever code the home detail reply carries.
                if (isGetRoom) {
                    getRoomList(home.getHomeId());
                }

                // Old listeners must be removed before the list is replaced. Otherwise they stay
                // registered for devices no longer tracked.
                if (code == 200) {
                    unRegisterDevListener();
                    deviceBeanList.clear();
                    deviceBeanList.addAll(result.getDeviceList());
                    registerDevListener();
                }

                // Any non-empty message is shown as a failure toast, whatever the code.
                if (!TextUtils.isEmpty(msg)) {
                    if (getView() != null) {
                        getView().showEmptyToast(msg, CustomerToast.ToastType.Fail);
                    }
                }
            }
        });
    }

    @Override
    public void addDeviceListener() {
        // Newly activated devices and room changes refresh the home detail. The two-second
        // throttle can swallow bursts of these.
        TuyaDeviceActivatorManager.setListener(new ITuyaDeviceActiveListener() {
            @Override
            public void onDevicesAdd(List<String> devIds) {
                LogUtils.e("onDevicesAdd");
                getHomeDetail(false);
            }

            @Override
            public void onOpenDevicePanel(String devId) {
            }

            @Override
            public void onRoomDataUpdate() {
                LogUtils.e("onRoomDataUpdate");
                getHomeDetail(false);
            }


        });
    }

    @Override
    public void registerDevListener() {

        for (DeviceBean deviceBean : deviceBeanList) {

            // Seeding with the current time means dp updates in the first two seconds after
            // registering are not forwarded.
            deviceStatusMap.put(deviceBean.getDevId(), System.currentTimeMillis());

            TuyaHomeSdk.newDeviceInstance(deviceBean.getDevId()).registerDevListener(new IDevListener() {
                @Override
                public void onDpUpdate(String devId, String dpStr) {
                    LogUtils.e(TAG, "onDpUpdate: devId = " + devId + ", dpStr = " + dpStr);


                    // A device with no recorded time counts from 0, so its first update always
                    // passes.
                    Long lastTime = new Long(0);
                    if (deviceStatusMap.get(devId) != null) {
                        lastTime = deviceStatusMap.get(devId);
                    }
                    deviceStatusMap.put(devId, System.currentTimeMillis());

                    // Every update resets the time, so a steady stream faster than two seconds is
                    // never forwarded. With the seed at 0 ms, updates at 1500 ms and 2500 ms are
                    // both held back.
                    if (System.currentTimeMillis() - lastTime >= DateUtils.SECOND_IN_MILLIS * 2) {
                        updateDevice(devId);
                    }

                }

                @Override
                public void onRemoved(String devId) {
                    // A removal refreshes the whole home, which re-registers all listeners.
                    getHomeDetail(false);
                }

                @Override
                public void onStatusChanged(String devId, boolean online) {
                    LogUtils.e(TAG, "onStatusChanged:" + "devId = " + devId + ",online = " + online);
                    // Status and info changes are forwarded without throttling.
                    updateDevice(devId);
                }

                @Override
                public void onNetworkStatusChanged(String devId, boolean status) {
                    LogUtils.e(TAG, "onNetworkStatusChanged:devId = " + devId + ",status = " + status);
                    updateDevice(devId);
                }

                @Override
                public void onDevInfoUpdate(String devId) {
                    LogUtils.e(TAG, "onDevInfoUpdate:devId = " + devId);
                    updateDevice(devId);
                }
            });
        }

    }

    @Override
    public void unRegisterDevListener() {

        // Clearing the times means the next registration reseeds every device.
        deviceStatusMap.clear();

        for (DeviceBean deviceBean : deviceBeanList) {
            TuyaHomeSdk.newDeviceInstance(deviceBean.getDevId()).unRegisterDevListener();
        }
    }

    public void updateDevice(String devId){

        // Nothing is posted if the SDK no longer holds a bean for this id.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean != null) {
            EventBus.getDefault().post(deviceBean);
        }
    }

}
