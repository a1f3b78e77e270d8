/*
 * Two listener interfaces through which the app receives device connection, playback and traffic
 * events and the door-open result.
 */
package com.melsatra.dongsdk;

/**
 * 异步事件回调接口，事件在主线程回调
 */
public class DongCallback {

    /** 设备连接和播放事件 */
    public interface DongDeviceCallback {
        int onAuthenticate(int mode);

        int onConnect(int mode);

        int onViewError(int mode);

        int onVideoSucc();

        int onPlayError(int result, String description);

        int onTrafficStatistics(float upstream, float downstream);
    }

    /** 设备控制和设置的结果 */
    public interface DongDeviceSettingCallback {
        /**
         * DongDeviceSettingBase posts this call to the main thread and ignores the int it returns.
         */
        int onOpenDoor(int mode);
    }
}
