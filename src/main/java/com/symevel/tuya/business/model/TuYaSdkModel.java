/*
 * Singleton helper that opens Tuya SDK pages and runs business actions for the current home. Most
 * methods build a UrlBuilder with a route name and run it through UrlRouter, or look up a
 * microservice by interface name and call it. The current home id comes from the family service,
 * which is looked up again on every use rather than cached. It also registers the device for push
 * and opens the doorbell call page for the camera push service set up in TuyaManager.
 */
package com.symevel.tuya.business.model;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.tuya.smart.activator.config.api.TuyaDeviceActivatorManager;
import com.tuya.smart.android.user.api.IQurryDomainCallback;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.scene.business.api.ITuyaSceneBusinessService;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * des : 涂鸦业务控制角色
 */
public class TuYaSdkModel {

    private static TuYaSdkModel INSTANCE = new TuYaSdkModel();
    private static final String TAG = "Reallink";
    public static TuYaSdkModel getInstance() {
        return INSTANCE;
    }

    private TuYaSdkModel() {
    }


    //region  切换家庭
    public void setCurrentFamily(HomeBean homeBean) {
        // Switches the family service's current home using the bean's id and name.
        getFamilyService().shiftCurrentFamily(homeBean.getHomeId(), homeBean.getName());
    }
    //endregion

    //region 反馈
    public void openFeedBack(Context context) {
        // The help center route opens only after the domain query for "help_center"/"main_page"
        // succeeds; on error nothing happens and no page opens.
        TuyaHomeSdk.getUserInstance().queryDomainByBizCodeAndKey("help_center", "main_page", new IQurryDomainCallback() {

            @Override
            public void onSuccess(String url) {
                UrlBuilder name = UrlRouter.makeBuilder(context, "helpCenter");
                UrlRouter.execute(name);
            }

            @Override
            public void onError(String errorCode, String error) {

            }
        });
    }
    //endregion

    //region 消息中心
    public void openMessageCenter(Context context) {
        UrlBuilder builder = new UrlBuilder(context, "messageCenter");
        UrlRouter.execute(builder);
    }
    //endregion

    //region 地图设置城市
    public void openMapActivity(Context context, int type) {
        // The builder gets a null third argument and the caller's type.
        UrlBuilder nameUrl = UrlRouter.makeBuilder(context, "map_location_setting", null, type);
        UrlRouter.execute(nameUrl);
    }
    //endregion

    //region 添加设备
    public void addDevice(Activity activity) {

        // Device activation starts for whatever home the family service currently reports.
        TuyaDeviceActivatorManager.startDeviceActiveAction(activity, getFamilyService().getCurrentHomeId());
    }
    //endregion

    //region 添加场景
    public void addScene(Activity activity, int type) {
        ITuyaSceneBusinessService sceneService = (ITuyaSceneBusinessService) MicroContext.getServiceManager().
                findServiceByInterface(ITuyaSceneBusinessService.class.getName());
        AbsBizBundleFamilyService familyService = getFamilyService();

        // Proceeds only when the scene service is found and a home is selected; for example, a
        // current home id of 0 makes the call return silently without opening anything.
        if (sceneService != null && familyService.getCurrentHomeId() != 0L) {
            sceneService.addScene(activity, familyService.getCurrentHomeId(), type);
        }
    }
    //endregion

    //region 编辑场景
    public void editScene(Activity activity, SceneBean sceneBean, int type) {
        ITuyaSceneBusinessService sceneService = (ITuyaSceneBusinessService) MicroContext.getServiceManager().
                findServiceByInterface(ITuyaSceneBusinessService.class.getName());
        AbsBizBundleFamilyService familyService = getFamilyService();
        // Same guard as addScene: no scene service or home id 0 means nothing is edited.
        if (sceneService != null && familyService.getCurrentHomeId() != 0L) {
            sceneService.editScene(activity, familyService.getCurrentHomeId(), sceneBean, type);
        }
    }
    //endregion
    //region 打开设备面板
    public void openDevicePanel(Activity context, DeviceBean deviceBean){
        AbsPanelCallerService mAbsPanelCallerService = (AbsPanelCallerService) MicroContext.getServiceManager().
                findServiceByInterface(AbsPanelCallerService.class.getName());
        // The panel is opened by the bean's devId alone; the service result is used without a null
        // check.
        mAbsPanelCallerService.goPanelWithCheckAndTip(context,
                deviceBean.devId);
    }
    //endregion

    private AbsBizBundleFamilyService getFamilyService() {
        // Looked up fresh on each call through MicroServiceManager, so whichever implementation is
        // registered at that moment is used.
        return (AbsBizBundleFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsBizBundleFamilyService.class.getName());
    }

    public void registerDevice(String deviceId, String type) {
        Log.e(TAG,"platform:" +type);
        // Push registration reports failures only through the log; success needs no action.
        TuyaHomeSdk.getPushInstance().registerDevice(deviceId, type, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                Log.e(TAG,"registerDevice:code: " + code + "error:" + error);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    public void openCameraCallRouter(String uuid, long doorbellStartTime) {
        Bundle bundle = new Bundle();
        // The keys match the ones the camera push service reads from its intent, so uuid and start
        // time pass through unchanged.
        bundle.putString("extra_camera_uuid", uuid);
        bundle.putLong("doorbell_start_time", doorbellStartTime);
        // Uses the application from MicroContext instead of a caller context, so it can be started
        // from the push service, which has no activity.
        UrlBuilder nameUrl = new UrlBuilder(MicroContext.getApplication(), "camera_action_doorbell").putExtras(bundle);
        UrlRouter.execute(nameUrl);
    }

    public void openDeviceSettingPanel(Context context, String mDevId) {
        UrlBuilder urlBuilder = new UrlBuilder(context, "panelMore");
        // The device bean is read from the SDK's data instance only to supply the panel name
        // extra, and it is used without a null check.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        Bundle bundle = new Bundle();
        bundle.putString("extra_panel_dev_id", mDevId);
        bundle.putString("extra_panel_name", deviceBean.getName());
        urlBuilder.putExtras(bundle);
        UrlRouter.execute(urlBuilder);
    }
}
