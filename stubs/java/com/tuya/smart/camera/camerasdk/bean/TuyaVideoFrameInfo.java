// Stand-in for the Tuya camera SDK (not served by a registry): a video frame's size and the size to
// show it at.
package com.tuya.smart.camera.camerasdk.bean;

public class TuyaVideoFrameInfo {
    private final int width;
    private final int height;
    private int showWidth;
    private int showHeight;

    public TuyaVideoFrameInfo(int width, int height) {
        this.width = width;
        this.height = height;
        showWidth = width;
        showHeight = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getShowWidth() {
        return showWidth;
    }

    public void setShowWidth(int showWidth) {
        this.showWidth = showWidth;
    }

    public int getShowHeight() {
        return showHeight;
    }

    public void setShowHeight(int showHeight) {
        this.showHeight = showHeight;
    }
}
