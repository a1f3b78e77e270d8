// Stand-in for the intercom SDK's native part (not served by a registry): a view of a device through
// a user's session. The platform here has one device, a door station: viewing it connects, sends a
// picture and keeps the line for that view; its one output opens the door. It streams to one view at
// a time, so a second view gets play error 2 until the first is destroyed. It has no recordings,
// settings or Wi-Fi: those requests answer UNSUPPORTED.
package com.melsatra.jnisdk;

public class IMobView {
    /** The door station's device id on the platform. */
    public static final int DOOR_STATION_ID = 1;
    /** The door station's output that opens the door. */
    public static final int DOOR_OUTPUT = 1;
    public static final int UNSUPPORTED = -1;
    private static final int FRAME_WIDTH = 64, FRAME_HEIGHT = 48, FRAME_COLOR = 0xFF3A6EA5;

    /** The view the door station streams to, if any. */
    private static IMobView sViewer;
    private MobClientSink.IMobViewSink mSink;
    private MobClientSink.IMobSettingSink mSettingSink;

    public IMobView(IMobUser user, MobClientSink.IMobViewSink sink) {
        mSink = sink;
    }

    public void setSink(MobClientSink.IMobViewSink sink) {
        mSink = sink;
    }

    public void setSettingSink(MobClientSink.IMobSettingSink sink) {
        mSettingSink = sink;
    }

    /** Connects to the device and starts its video on the channel; the events go to the sink. */
    public int viewCamera(int deviceId, int channel) {
        if (deviceId != DOOR_STATION_ID) {
            mSink.onViewError(this, 404);
            return -1;
        }
        synchronized (IMobView.class) {
            if (sViewer != null && sViewer != this) {
                mSink.onPlayError(this, 2, "设备忙");
                return -1;
            }
            sViewer = this;
        }
        mSink.onConnect(this, 1, new InfoDevConnectSucc());
        mSink.onAuthenticate(this, 0);
        byte[] frame = new byte[FRAME_WIDTH * FRAME_HEIGHT * 4];
        for (int i = 0; i < frame.length; i += 4) {
            frame[i] = (byte) (FRAME_COLOR >> 16);
            frame[i + 1] = (byte) (FRAME_COLOR >> 8);
            frame[i + 2] = (byte) FRAME_COLOR;
            frame[i + 3] = (byte) (FRAME_COLOR >>> 24);
        }
        mSink.onVideoData(this, new InfoMediaData(frame, FRAME_WIDTH, FRAME_HEIGHT));
        return 0;
    }

    /** Sends the phone's microphone to the device; only the view holding the line is heard. */
    public synchronized int sendAudioData(byte[] data, int length) {
        return sViewer == this ? 0 : -1;
    }

    /** Drives an output of the device; the result of opening the door goes to the setting sink. */
    public int doControl(int controlNo) {
        if (sViewer != this || controlNo != DOOR_OUTPUT) {
            return -1;
        }
        if (mSettingSink != null) {
            mSettingSink.onOpenDoor(this, 0);
        }
        return 0;
    }

    /** Plays the channel live; the door station has one channel. */
    public int realtimePlayWithChannelId(int channel, int pixelType) {
        return sViewer == this && channel == 0 ? 0 : -1;
    }

    /** Releases the view and, if it held it, the door station's line. */
    public void destroy() {
        synchronized (IMobView.class) {
            if (sViewer == this) {
                sViewer = null;
            }
        }
    }

    public int systemCommand(short command, int para) {
        return UNSUPPORTED;
    }

    public int setPassword(String oldPassword, String newPassword) {
        return UNSUPPORTED;
    }

    public int setDeviceName(String deviceName) {
        return UNSUPPORTED;
    }

    public int getQuality(int index) {
        return UNSUPPORTED;
    }

    public int setQuality(int index, int quality) {
        return UNSUPPORTED;
    }

    public int getBCHS() {
        return UNSUPPORTED;
    }

    public int setBCHS(int bright, int contrast, int hue, int saturation) {
        return UNSUPPORTED;
    }

    public int getAudioQuality() {
        return UNSUPPORTED;
    }

    public int setAudioQuality(short type, short audioInfo) {
        return UNSUPPORTED;
    }

    public int getDayInfo() {
        return UNSUPPORTED;
    }

    public int getHourInfo(int date) {
        return UNSUPPORTED;
    }

    public int getMinuteInfo(int date, int hour) {
        return UNSUPPORTED;
    }

    public int playbackPlay(int position) {
        return UNSUPPORTED;
    }

    public int getRegisterInfo() {
        return UNSUPPORTED;
    }

    public int setRegisterInfo(String registerInfo) {
        return UNSUPPORTED;
    }

    public int pause() {
        return UNSUPPORTED;
    }

    public int seek(int position) {
        return UNSUPPORTED;
    }

    public int resume() {
        return UNSUPPORTED;
    }

    public int stop(int para) {
        return UNSUPPORTED;
    }

    public int playMotion(int playPos) {
        return UNSUPPORTED;
    }

    public int playSpeed(byte speed) {
        return UNSUPPORTED;
    }

    public int getWifiList() {
        return UNSUPPORTED;
    }

    public int setPlatformWifi(String ssid, String pass, String encryption, String auth) {
        return UNSUPPORTED;
    }

    public int forgetPlatformWifi(String ssid, String bssid, String netSecurity) {
        return UNSUPPORTED;
    }

    public int setDeviceAP(String ssid, String pass) {
        return UNSUPPORTED;
    }
}
