// Stand-in for the intercom SDK (not served by a registry): base classes of its callback handlers.
package com.melsatra.dongsdk;

import com.melsatra.jnisdk.InfoUser;

import java.util.ArrayList;

/**
 * Handlers extend the nested classes and override the events they need; every event returns 0
 * and does nothing by default.
 */
public abstract class AbstractDongCallbackProxy {

    /** Account events. */
    public static class DongAccountCallbackImp {
        public int onAuthenticate(InfoUser user) {
            return 0;
        }

        public int onUserError(int code) {
            return 0;
        }

        /** A new device list is ready; read it with DongSDKProxy.requestGetDeviceListFromCache. */
        public int onNewListInfo() {
            return 0;
        }

        /** Devices are calling the user. */
        public int onCall(ArrayList<DeviceInfo> devices) {
            return 0;
        }

        public int onLoginOtherPlace(String place) {
            return 0;
        }
    }

    /** Events of the device being viewed. */
    public static class DongDeviceCallbackImp implements DongCallback.DongDeviceCallback {
        public int onAuthenticate(int mode) {
            return 0;
        }

        public int onConnect(int mode) {
            return 0;
        }

        public int onViewError(int mode) {
            return 0;
        }

        /** The first video of the device has arrived: playing has started. */
        public int onVideoSucc() {
            return 0;
        }

        public int onPlayError(int result, String description) {
            return 0;
        }

        public int onTrafficStatistics(float upstream, float downstream) {
            return 0;
        }
    }

    /** Results of device control and settings. */
    public static class DongDeviceSettingCallbackImp implements DongCallback.DongDeviceSettingCallback {
        public int onOpenDoor(int mode) {
            return 0;
        }
    }
}
