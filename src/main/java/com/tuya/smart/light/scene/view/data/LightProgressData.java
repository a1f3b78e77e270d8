package com.tuya.smart.light.scene.view.data;

/** One light's value on the range panel; secondary for a mixed light's colour part. */
public class LightProgressData {
    private String deviceId;
    private int progress;
    private boolean secondary;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isSecondary() {
        return secondary;
    }

    public void setSecondary(boolean secondary) {
        this.secondary = secondary;
    }
}
