package com.melsatra.dongsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;

/**
 * 设备连接，提供预览界面，视频、音频和对讲功能
 * 使用时注意要按顺序
 */
class DongDevice {

    /** 设备对象 */
    DongDeviceBase mView;

    /**
     * 获取实例
     * @param account 账户
     * @param sink 设备异步事件回调
     */
    DongDevice(DongAccount account, DongCallback.DongDeviceCallback sink) {
        // The account must already hold mUser.mIMobUser. The sink is kept in a static field of
        // DongDeviceBase, so passing one here replaces the sink of every other device object too.
        mView = new DongDeviceBase(account.mUser.mIMobUser, sink);
    }

    /**
     * 设置异步事件的回调
     *
     * @param sink 设备异步事件回调
     */
    public void setSink(DongCallback.DongDeviceCallback sink) {
        mView.setSink(sink);
    }

    @Override
    protected void finalize() {
        try {
            super.finalize();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // destroy runs after super.finalize, so an unreachable device still releases its view even
        // when destroy was never called.
        destroy();
    }

    /**
     * 释放本地资源
     */
    public void destroy() {
        mView.destroy();
    }

    /**
     * 启动连接设备
     *
     * @param context android资源管理对象上下文
     * @param surfaceView surfaceView 播放视频的surface控件
     * @param deviceInfo 设备信息对象
     * @param decodeChoose 硬解码(true) 软解(false)选择
     */
    void initDeviceConfig(Context context, SurfaceView surfaceView, DeviceInfo deviceInfo, boolean decodeChoose) {
        // The decoder is started before viewCamera so the first video callback finds the decoder,
        // device info and surface already set. Only channel 0 is viewed.
        mView.initDeviceConfig(context, surfaceView, deviceInfo, decodeChoose);
        // The return value of viewCamera is not passed back to the caller.
        mView.viewCamera(deviceInfo.dwDeviceID, 0);
    }

    /**
     * 设置回声消除延迟值。
     *
     * @param delay 回声消除延迟值
     */
    void setStreamDelayOffset(int delay) {
        mView.setStreamDelayOffset(delay);
    }

    /**
     * 获取设置的回声消除延迟值。
     *
     * @return 回声消除延迟值，未启用回声消除时为-1
     */
    int getStreamDelayOffset() {
        return mView.getStreamDelayOffset();
    }

    /**
     * 停止设备
     */
    void stopDevice() {
        // Call initDeviceConfig first, since stopping relies on the decoder it creates.
        mView.stopDevice();
    }

    /**
     * 关闭回声消除功能
     */
    void releaseTheEchoCancellation() {
        mView.releaseTheEchoCancellation();
    }

    /**
     * 获取快照
     *
     * @param flag 传给底层的选项
     * @return 快照
     */
    Bitmap getBitmap(boolean flag) {
        return mView.getBitmap(flag);
    }

    /**
     * 开始录制视频
     */
    void openRecord() {
        mView.openRecord();
    }

    /**
     * 结束录制视频
     */
    void closeRecord() {
        mView.closeRecord();
    }

    /**
     * 打开设备音频
     */
    void openPhoneSound() {
        mView.openPhoneSound();
    }

    /**
     * 关闭设备音频
     */
    void closePhoneSound() {
        mView.closePhoneSound();
    }

    /**
     * 释放和关闭audio
     * @ingroup ConnectAPI
     */
    void releaseAudio() {
        mView.releaseAudio();
    }

    /**
     * 开始对讲功能
     * @ingroup ConnectAPI
     */
    void openPhoneMic() {
        mView.openPhoneMic();
    }

    /**
     * 结束对讲功能
     * @ingroup ConnectAPI
     */
    void closePhoneMic() {
        mView.closePhoneMic();
    }

    /**
     * 获取视频宽度
     * @return 视频宽度
     */
    int getVideoWidth() {
        return mView.getVideoWidth();
    }

    /**
     * 获取视频高度
     * @return 视频高度
     */
    int getVideoHight() {
        return mView.getVideoHight();
    }
}
