/*
 * Wraps one IMobView connection for control, playback, Wi-Fi and settings requests, passing each
 * request's arguments to the view and returning its code. It registers itself as the view's
 * setting sink, so the view's door-open result arrives at onOpenDoor, which re-posts it to the
 * main looper for the DongDeviceSettingCallback. Construction registers it, setSink swaps the
 * callback and registers again, and destroy unregisters.
 */
package com.melsatra.dongsdk;

import android.os.Handler;
import android.os.Looper;

import com.melsatra.jnisdk.IMobView;
import com.melsatra.jnisdk.MobClientSink;

/**
 * 设备控制和设置的容器，请求交给设备的 IMobView，结果在主线程回调
 */
class DongDeviceSettingBase implements MobClientSink.IMobSettingSink {

    /** 内部用消息处理类 */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** 设备连接 */
    private IMobView mIMobView;

    /** 异步回调接口 */
    private DongCallback.DongDeviceSettingCallback mSink;

    /**
     * mIMobView must be assigned before setSink runs, because setSink registers this object with
     * the view at once.
     */
    DongDeviceSettingBase(IMobView iMobView, DongCallback.DongDeviceSettingCallback sink) {
        mIMobView = iMobView;
        setSink(sink);
    }

    /**
     * Changing the callback also re-registers with the view. A null sink leaves the registration
     * in place, and onOpenDoor then returns -1 and drops the result.
     */
    void setSink(DongCallback.DongDeviceSettingCallback sink) {
        mSink = sink;
        mIMobView.setSettingSink(this);
    }

    /** 不再接收结果，设备连接由 DongDevice 释放 */
    void destroy() {
        // Only unregisters. mSink stays set, so a task already posted can still deliver a result.
        mIMobView.setSettingSink(null);
    }

    /**
     * Returns -1 when no callback is set, otherwise 0 once the result is queued. Delivery happens
     * later, on the main thread.
     */
    @Override
    public int onOpenDoor(IMobView iMobView, int result) {
        if (mSink == null) {
            return -1;
        }
        mHandler.post(() -> {
            // Checked again inside the task because setSink(null) may run between posting and
            // execution.
            if (mSink != null) {
                mSink.onOpenDoor(result);
            }
        });
        return 0;
    }

    /**
     * This and every method below returns the view's code directly. Of the view's results, this
     * class only forwards the door-open one to the callback.
     */
    int realtimePlayWithChannelId(int channel, int pixelType) {
        return mIMobView.realtimePlayWithChannelId(channel, pixelType);
    }

    int systemCommand(short command, int para) {
        return mIMobView.systemCommand(command, para);
    }

    int setPassword(String oldPassword, String newPassword) {
        return mIMobView.setPassword(oldPassword, newPassword);
    }

    int setDeviceName(String deviceName) {
        return mIMobView.setDeviceName(deviceName);
    }

    int doControl(int controlNo) {
        return mIMobView.doControl(controlNo);
    }

    int getQuality(int index) {
        return mIMobView.getQuality(index);
    }

    int setQuality(int index, int quality) {
        return mIMobView.setQuality(index, quality);
    }

    int getBCHS() {
        return mIMobView.getBCHS();
    }

    int setBCHS(int bright, int contrast, int hue, int saturation) {
        return mIMobView.setBCHS(bright, contrast, hue, saturation);
    }

    int getAudioQuality() {
        return mIMobView.getAudioQuality();
    }

    int setAudioQuality(short type, short audioInfo) {
        return mIMobView.setAudioQuality(type, audioInfo);
    }

    int getDayInfo() {
        return mIMobView.getDayInfo();
    }

    int getHourInfo(int date) {
        return mIMobView.getHourInfo(date);
    }

    int getMinuteInfo(int date, int hour) {
        return mIMobView.getMinuteInfo(date, hour);
    }

    int playbackPlay(int position) {
        return mIMobView.playbackPlay(position);
    }

    int getRegisterInfo() {
        return mIMobView.getRegisterInfo();
    }

    int setRegisterInfo(String registerInfo) {
        return mIMobView.setRegisterInfo(registerInfo);
    }

    int pause() {
        return mIMobView.pause();
    }

    int seek(int position) {
        return mIMobView.seek(position);
    }

    int resume() {
        return mIMobView.resume();
    }

    int stop(int para) {
        return mIMobView.stop(para);
    }

    int playMotion(int playPos) {
        return mIMobView.playMotion(playPos);
    }

    int playSpeed(byte speed) {
        return mIMobView.playSpeed(speed);
    }

    int GetWifiList() {
        return mIMobView.getWifiList();
    }

    int SetPlatformWifi(String ssid, String pass, String encryption, String auth) {
        return mIMobView.setPlatformWifi(ssid, pass, encryption, auth);
    }

    int ForgetPlatformWifi(String ssid, String bssid, String netSecurity) {
        return mIMobView.forgetPlatformWifi(ssid, bssid, netSecurity);
    }

    int SetDeviceAP(String ssid, String pass) {
        return mIMobView.setDeviceAP(ssid, pass);
    }
}
