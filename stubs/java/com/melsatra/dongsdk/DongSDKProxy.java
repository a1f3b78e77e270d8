// Stand-in for the intercom SDK (not served by a registry): its request and callback API.
package com.melsatra.dongsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.melsatra.dongsdk.AbstractDongCallbackProxy.DongAccountCallbackImp;
import com.melsatra.dongsdk.AbstractDongCallbackProxy.DongDeviceCallbackImp;
import com.melsatra.dongsdk.AbstractDongCallbackProxy.DongDeviceSettingCallbackImp;
import com.melsatra.jnisdk.InfoUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Acts as the intercom platform with one door station. It keeps the registered callbacks and
 * answers requests through them on the main thread, as the device would: a login authenticates
 * the user, a device-list request from the platform reports a new list (read back with
 * requestGetDeviceListFromCache), starting play reports the first video and an unlock reports the
 * door open. The stand-in carries no media, so sound, microphone, realtime-play and stop requests
 * change nothing, and it has no LAN account: the LAN calls use the platform account's callbacks.
 */
public final class DongSDKProxy {
    private static final DeviceInfo DOOR_STATION = new DeviceInfo(1, "Door station");
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static final List<DongAccountCallbackImp> sAccountCallbacks = new CopyOnWriteArrayList<>();
    private static final List<DongDeviceCallbackImp> sDeviceCallbacks = new CopyOnWriteArrayList<>();
    private static final List<DongDeviceSettingCallbackImp> sSettingCallbacks = new CopyOnWriteArrayList<>();
    private static volatile List<DeviceInfo> sCachedDevices = Collections.emptyList();
    private static volatile boolean sDeviceInit;
    private static volatile boolean sDeviceSettingInit;

    /** Logs the account in: the account callbacks are told that the user is authenticated. */
    static void login() {
        InfoUser user = new InfoUser();
        answer(sAccountCallbacks, callback -> callback.onAuthenticate(user));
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

    public static void requestStartPlayDevice(Context context, SurfaceView surfaceView, DeviceInfo deviceInfo,
                                              boolean decodeUseH264) {
        answer(sDeviceCallbacks, DongDeviceCallbackImp::onVideoSucc);
    }

    public static void requestRealtimePlay(int mode) {
    }

    public static void requestOpenPhoneSound() {
    }

    public static void requestClosePhoneSound() {
    }

    public static void requestOpenPhoneMic() {
    }

    public static void requestClosePhoneMic() {
    }

    public static void requestStopDeice() {
    }

    /** Unlocks the door of the device being viewed; the setting callbacks are told it opened. */
    public static void requestDOControl() {
        answer(sSettingCallbacks, callback -> callback.onOpenDoor(0));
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
