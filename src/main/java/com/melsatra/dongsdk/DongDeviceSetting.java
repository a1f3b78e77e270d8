package com.melsatra.dongsdk;

/**
 * 设备控制和设置
 * 
 */
class DongDeviceSetting {

    /** 内部对象 */
    private DongDeviceSettingBase mSetup;

    /**
     * @param device
     *            要设置的设备
     * @param callback
     *            异步事件回调
     */
    DongDeviceSetting(DongDevice device, DongCallback.DongDeviceSettingCallback callback) {
        // Built on the device's IMobView, so settings commands share the device's view.
        mSetup = new DongDeviceSettingBase(device.mView.mIMobView, callback);
    }

    /**
     * 设置异步事件回调处理
     *
     * @param callback 异步事件回调
     */
    public void setSink(DongCallback.DongDeviceSettingCallback callback) {
        // Replaces the callback for later events.
        mSetup.setSink(callback);
    }

    /**
     * 功能：资源释放。 使用说明：当不需要再进行监控播放时候，可以调用该接口，释放内部资源。
     */
    public void destroy() {
        mSetup.destroy();
    }

    /**
     * 功能：播放指定通道的监控画面。
     * 
     * @param channel
     *            通道
     * @param pixelType
     *            画面类型
     * @return 错误码
     */
    int realtimePlayWithChannelId(int channel, int pixelType) {
        // Every method here returns the base class result unchanged.
        return mSetup.realtimePlayWithChannelId(channel, pixelType);
    }

    /**
     * 功能：发送系统控制命令。
     * 
     * @param command
     *            命令
     * @param para
     *            参数
     * @return 错误码
     */
    int systemCommand(short command, int para) {
        // command is a short and para an int, passed as given.
        return mSetup.systemCommand(command, para);
    }

    /**
     * 功能：修改设备密码。
     * 
     * @param oldPassword
     *            旧密码
     * @param newPassword
     *            新密码
     * @return 错误码
     */
    int setPassword(String oldPassword, String newPassword) {
        return mSetup.setPassword(oldPassword, newPassword);
    }

    /**
     * 功能：设置设备名称。
     * 
     * @param deviceName
     *            设备名称
     * @return 错误码
     */
    int setDeviceName(String deviceName) {
        return mSetup.setDeviceName(deviceName);
    }

    /**
     * 功能：对设备控制。
     * 
     * @param controlNo
     *            控制命令
     * @return 错误码
     */
    int doControl(int controlNo) {
        return mSetup.doControl(controlNo);
    }

    /**
     * 功能：获取设备质量设置。
     * @return 错误码
     */
    int getQuality() {
        // Always queries index 0.
        return mSetup.getQuality(0);
    }

    /**
     * 功能：设置机器质量设置。
     * 
     * @param quality
     *            质量
     * @return 错误码
     */
    int setQuality(int quality) {
        // Always sets index 0; only quality varies.
        return mSetup.setQuality(0, quality);
    }

    /**
     * 功能：获取机器亮度设置。
     * 
     * @return 错误码
     */
    int getBCHS() {
        return mSetup.getBCHS();
    }

    /**
     * 功能：设置机器亮度设置，其余三项取50。
     * 
     * @param bright
     *            亮度
     * @return 错误码
     */
    int setBCHS(int bright) {
        // The other three values are sent as 50 on every call, whatever getBCHS last reported.
        return mSetup.setBCHS(bright, 50, 50, 50);
    }

    /**
     * 功能：获取音频质量设置。
     * 
     * @return 错误码
     */
    int getAudioQuality() {
        return mSetup.getAudioQuality();
    }

    /**
     * 功能：设置音频质量设置。
     * 
     * @param audioInfo
     *            音频设置
     * @return 错误码
     */
    int setAudioQuality(short audioInfo) {
        // Only audioInfo varies. The first argument is the fixed value 0x0065 on every call.
        return mSetup.setAudioQuality((short) 0x0065, audioInfo);
    }

    /**
     * 功能：获取录像信息查询（按天）。
     * 
     * @return 错误码
     */
    int getDayInfo() {
        return mSetup.getDayInfo();
    }

    /**
     * 功能：获取录像信息查询（按小时）。
     * 
     * @param date
     *            日期
     * @return 错误码
     */
    int getHourInfo(int date) {
        return mSetup.getHourInfo(date);
    }

    /**
     * 功能：获取录像信息查询（按分钟）。
     * 
     * @param date
     *            日期
     * @param hour
     *            小时
     * @return 错误码
     */
    int getMinuteInfo(int date, int hour) {
        // date and hour are passed through with no range check.
        return mSetup.getMinuteInfo(date, hour);
    }

    /**
     * 功能：回放视频。
     * 
     * @param position
     *            位置
     * @return 错误码
     */
    int playbackPlay(int position) {
        return mSetup.playbackPlay(position);
    }

    /**
     * 功能：获取注册信息。
     * 
     * @return 错误码
     */
    int getRegisterInfo() {
        return mSetup.getRegisterInfo();
    }

    /**
     * 功能：设置注册信息。
     * 
     * @param registerInfo
     *            注册信息
     * @return 错误码
     */
    int setRegisterInfo(String registerInfo) {
        return mSetup.setRegisterInfo(registerInfo);
    }

    /**
     * 功能：暂停视频。
     * 
     * @return 错误码
     */
    int pause() {
        return mSetup.pause();
    }

    /**
     * 功能：设置视频起始时间。
     * 
     * @param position
     *            位置
     * @return 错误码
     */
    int seek(int position) {
        return mSetup.seek(position);
    }

    /**
     * 功能：继续播放视频。
     * 
     * @return 错误码
     */
    int resume() {
        return mSetup.resume();
    }

    /**
     * 功能：停止播放视频。
     * 
     * @param para
     *            参数
     * @return 错误码
     */
    int stop(int para) {
        return mSetup.stop(para);
    }

    /**
     * 功能：设置播放方向。
     * 
     * @param playPos
     *            播放方向
     * @return 错误码
     */
    int playMotion(int playPos) {
        return mSetup.playMotion(playPos);
    }

    /**
     * 功能：设置播放速度。
     * 
     * @param speed
     *            播放速度
     * @return 错误码
     */
    int playSpeed(byte speed) {
        // speed is a byte, so only values from -128 to 127 can be passed.
        return mSetup.playSpeed(speed);
    }

    /**
     * 获取设备wifi列表
     * 
     * @return 底层返回值
     */
    int getWifiList() {
        // This and the wifi methods below delegate to capitalised base method names.
        return mSetup.GetWifiList();
    }

    /**
     * 设置设备wifi
     * 
     * @param ssid
     *            路由名称
     * @param pass
     *            密码
     * @param pehrypt
     *            加密类型
     * @param auth
     *            验证方法
     * @return 底层返回值
     */
    int setPlatformWifi(String ssid, String pass, String pehrypt, String auth) {
        return mSetup.SetPlatformWifi(ssid, pass, pehrypt, auth);
    }

    /**
     * 忘记设备wifi
     * 
     * @param ssid
     *            路由名称
     * @param bssid
     *            标识号
     * @param netSecurity
     *            加密类型
     * @return 底层返回值
     */
    int forgetPlatformWifi(String ssid, String bssid, String netSecurity) {
        return mSetup.ForgetPlatformWifi(ssid, bssid, netSecurity);
    }

    /**
     * 设置设备wifi热点
     * 
     * @param ssid
     *            路由名称
     * @param pass
     *            密码
     * 
     * @return 底层返回值
     */
    int setDeviceAP(String ssid, String pass) {
        return mSetup.SetDeviceAP(ssid, pass);
    }

}
