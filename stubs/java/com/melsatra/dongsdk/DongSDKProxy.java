// Stand-in for the intercom SDK (not served by a registry): its request and callback API.
package com.melsatra.dongsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.melsatra.dongsdk.AbstractDongCallbackProxy.DongAccountCallbackImp;
import com.melsatra.dongsdk.AbstractDongCallbackProxy.DongDeviceCallbackImp;
import com.melsatra.dongsdk.AbstractDongCallbackProxy.DongDeviceSettingCallbackImp;
import com.melsatra.jnisdk.IMobUser;
import com.melsatra.jnisdk.IMobView;
import com.melsatra.jnisdk.InfoUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Acts as the intercom platform with one door station. It keeps the registered callbacks and
 * answers requests through them on the main thread, as the platform would: a login authenticates
 * the user, a device-list request from the platform reports a new list (read back with
 * requestGetDeviceListFromCache) and a ring of the door station calls the user. The device requests
 * go to the project's DongDevice and DongDeviceSetting over the station's native stand-in
 * (com.melsatra.jnisdk.IMobView): starting play connects and shows its picture, sound and microphone
 * switch the phone's side, an unlock opens the door and stopping releases the device. It has no LAN
 * account: the LAN calls use the platform account's callbacks.
 */
public final class DongSDKProxy {
    private static final DeviceInfo DOOR_STATION = new DeviceInfo(IMobView.DOOR_STATION_ID, "Door station");
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static final List<DongAccountCallbackImp> sAccountCallbacks = new CopyOnWriteArrayList<>();
    private static final List<DongDeviceCallbackImp> sDeviceCallbacks = new CopyOnWriteArrayList<>();
    private static final List<DongDeviceSettingCallbackImp> sSettingCallbacks = new CopyOnWriteArrayList<>();
    private static volatile List<DeviceInfo> sCachedDevices = Collections.emptyList();
    private static volatile boolean sDeviceInit;
    private static volatile boolean sDeviceSettingInit;
    private static DongAccount sAccount;
    private static DongDevice sDevice;
    private static DongDeviceSetting sDeviceSetting;

    /** Hands the events of the device being viewed to the registered device callbacks. */
    private static final DongCallback.DongDeviceCallback DEVICE_EVENTS = new DongCallback.DongDeviceCallback() {
        @Override
        public int onAuthenticate(int mode) {
            sDeviceCallbacks.forEach(callback -> callback.onAuthenticate(mode));
            return 0;
        }

        @Override
        public int onConnect(int mode) {
            sDeviceCallbacks.forEach(callback -> callback.onConnect(mode));
            return 0;
        }

        @Override
        public int onViewError(int mode) {
            sDeviceCallbacks.forEach(callback -> callback.onViewError(mode));
            return 0;
        }

        @Override
        public int onVideoSucc() {
            sDeviceCallbacks.forEach(DongDeviceCallbackImp::onVideoSucc);
            return 0;
        }

        @Override
        public int onPlayError(int result, String description) {
            sDeviceCallbacks.forEach(callback -> callback.onPlayError(result, description));
            return 0;
        }

        @Override
        public int onTrafficStatistics(float upstream, float downstream) {
            sDeviceCallbacks.forEach(callback -> callback.onTrafficStatistics(upstream, downstream));
            return 0;
        }
    };

    /** Hands the results of device control to the registered setting callbacks. */
    private static final DongCallback.DongDeviceSettingCallback SETTING_EVENTS = mode -> {
        sSettingCallbacks.forEach(callback -> callback.onOpenDoor(mode));
        return 0;
    };

    /** Logs the account in: the account callbacks are told that the user is authenticated. */
    static void login() {
        InfoUser user = new InfoUser();
        user.mIMobUser = new IMobUser();
        sAccount = new DongAccount(user);
        answer(sAccountCallbacks, callback -> callback.onAuthenticate(user));
    }

    /** The door station rings: the account callbacks are told that it calls the user. */
    public static void ring() {
        answer(sAccountCallbacks, callback -> callback.onCall(new ArrayList<>(Collections.singletonList(DOOR_STATION))));
    }

    public static boolean initCompleteDongAccountLan() {
        return false;
    }

    public static void registerAccountCallback(DongAccountCallbackImp callback) {
        sAccountCallbacks.add(callback);
    }

    public static void unRegisterAccountCallback(DongAccountCallbackImp callback) {
        sAccountCallbacks.remove(callback);
    }

    public static void registerAccountLanCallback(DongAccountCallbackImp callback) {
        registerAccountCallback(callback);
    }

    public static void unRegisterAccountLanCallback(DongAccountCallbackImp callback) {
        unRegisterAccountCallback(callback);
    }

    public static boolean initCompleteDongDevice() {
        return sDeviceInit;
    }

    public static void initDongDevice(DongDeviceCallbackImp callback) {
        sDeviceInit = true;
        registerDongDeviceCallback(callback);
    }

    public static void registerDongDeviceCallback(DongDeviceCallbackImp callback) {
        sDeviceCallbacks.add(callback);
    }

    public static void unRegisterDongDeviceCallback(DongDeviceCallbackImp callback) {
        sDeviceCallbacks.remove(callback);
    }

    public static boolean initCompleteDongDeviceSetting() {
        return sDeviceSettingInit;
    }

    public static void initDongDeviceSetting(DongDeviceSettingCallbackImp callback) {
        sDeviceSettingInit = true;
        registerDongDeviceSettingCallback(callback);
    }

    public static void registerDongDeviceSettingCallback(DongDeviceSettingCallbackImp callback) {
        sSettingCallbacks.add(callback);
    }

    public static void unRegisterDongDeviceSettingCallback(DongDeviceSettingCallbackImp callback) {
        sSettingCallbacks.remove(callback);
    }

    /**
     * Registers (add 1) or removes (add 0) a push token through which the platform would reach the
     * user; the stand-in platform pushes nothing, so it keeps none.
     */
    public static void requestSetPushInfo(int add, int pushType, String token) {
    }

    public static void requestGetDeviceListFromPlatform() {
        sCachedDevices = Collections.singletonList(DOOR_STATION);
        answer(sAccountCallbacks, DongAccountCallbackImp::onNewListInfo);
    }

    /** The device list last fetched from the platform; empty before the first fetch. */
    public static ArrayList<DeviceInfo> requestGetDeviceListFromCache() {
        return new ArrayList<>(sCachedDevices);
    }

    /** Connects to the device and shows its video on the surface; nothing before a login. */
    public static void requestStartPlayDevice(Context context, SurfaceView surfaceView, DeviceInfo deviceInfo,
                                              boolean decodeUseH264) {
        if (sAccount == null) {
            return;
        }
        sDevice = new DongDevice(sAccount, DEVICE_EVENTS);
        sDeviceSetting = new DongDeviceSetting(sDevice, SETTING_EVENTS);
        sDevice.initDeviceConfig(context, surfaceView, deviceInfo, decodeUseH264);
    }

    public static void requestRealtimePlay(int mode) {
        if (sDeviceSetting != null) {
            sDeviceSetting.realtimePlayWithChannelId(0, mode);
        }
    }

    public static void requestOpenPhoneSound() {
        if (sDevice != null) {
            sDevice.openPhoneSound();
        }
    }

    public static void requestClosePhoneSound() {
        if (sDevice != null) {
            sDevice.closePhoneSound();
        }
    }

    public static void requestOpenPhoneMic() {
        if (sDevice != null) {
            sDevice.openPhoneMic();
        }
    }

    public static void requestClosePhoneMic() {
        if (sDevice != null) {
            sDevice.closePhoneMic();
        }
    }

    /** Stops the device being viewed and releases it. */
    public static void requestStopDeice() {
        if (sDevice != null) {
            sDevice.stopDevice();
            sDeviceSetting.destroy();
            sDevice.destroy();
            sDevice = null;
            sDeviceSetting = null;
        }
    }

    /** Unlocks the door of the device being viewed; the setting callbacks are told it opened. */
    public static void requestDOControl() {
        if (sDeviceSetting != null) {
            sDeviceSetting.doControl(IMobView.DOOR_OUTPUT);
        }
    }

    /** Delivers an event to the callbacks registered when it runs, on the main thread. */
    private static <T> void answer(List<T> callbacks, Consumer<T> event) {
        sHandler.post(() -> {
            for (T callback : callbacks) {
                event.accept(callback);
            }
        });
    }
}
