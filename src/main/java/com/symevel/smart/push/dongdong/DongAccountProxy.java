/*
 * Reacts to account callbacks from the Dong SDK by updating the shared static state in
 * DongConfiguration and starting follow-up work. A successful authentication stores the user,
 * registers push and asks the platform for the device list. A user error reinitialises the SDK,
 * and a list change reloads devices from the cache. An incoming call records its first device and
 * announces it on the default EventBus.
 */
package com.symevel.smart.push.dongdong;

import com.melsatra.configuration.DongConfiguration;
import com.melsatra.dongsdk.AbstractDongCallbackProxy;
import com.melsatra.dongsdk.DeviceInfo;
import com.melsatra.dongsdk.DongSDK;
import com.melsatra.dongsdk.DongSDKProxy;
import com.melsatra.jnisdk.InfoUser;
import com.symevel.smart.common.eventbus.TalkEvent;
import com.symevel.smart.push.PushManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 咚咚事件回调
 */

public class DongAccountProxy extends AbstractDongCallbackProxy.DongAccountCallbackImp {
    private final static String TAG = "DongAccountProxy";

    @Override
    public int onAuthenticate(InfoUser mUserInfo) {
        DongConfiguration.mUserInfo = mUserInfo;
        PushManager.registerPushInfo();//登录成功，同步进行推送服务的注册
        DongSDKProxy.requestGetDeviceListFromPlatform();
        return 0;
    }

    @Override
    public int onUserError(int i) {
        DongSDK.reInitDongSDK();
        return 0;
    }

    @Override
    public int onNewListInfo() {
        DongSDKProxy.requestGetDeviceListFromCache();
        return super.onNewListInfo();
    }


    @Override
    public int onCall(ArrayList<DeviceInfo> arrayList) {
        // An empty list posts no TalkEvent and leaves the stored device unchanged, but
        // super.onCall still runs.
        if (arrayList.size() > 0) {
            DongConfiguration.mDeviceInfo = arrayList.get(0);
            //发送咚咚通话消息
            EventBus.getDefault().post(new TalkEvent());
        }
        return super.onCall(arrayList);
    }
}
