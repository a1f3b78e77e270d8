// Stand-in for the zbar QR scanner library (not served by a registry): the settings of the scan
// screen, read by the scan side from QrManager.getConfig().
package cn.bertsir.zbar;

/**
 * Any field not set through the Builder stays false, 0 or null in this stub, while the library's
 * QrConfig gives many of them its own starting values, such as a title and a description text.
 */
public class QrConfig {

    public String desText;
    public String titleText;
    public String openAlbumText;
    public boolean showDes;
    public boolean showLight;
    public boolean showTitle;
    public boolean showAlbum;
    public boolean playSound;
    public boolean needCrop;
    public boolean onlyCenter;
    public boolean showZoom;
    public boolean autoZoom;
    public boolean fingerZoom;
    public boolean doubleEngine;
    public boolean looperScan;
    public boolean autoLight;
    public boolean showVibrator;
    public int titleTextColor;
    public int titleBackgroundColor;
    public int lightImageRes;
    public int cornerColor;
    public int lineColor;
    public int lineSpeed;
    public int scanType;
    public int scanViewType;
    public int screenOrientation;
    public int looperWaitTime;
    public int scanLineStyle;

    public static class Builder {
        private final QrConfig c = new QrConfig();

        public Builder setDesText(String v) { c.desText = v; return this; }
        public Builder setTitleText(String v) { c.titleText = v; return this; }
        public Builder setOpenAlbumText(String v) { c.openAlbumText = v; return this; }
        public Builder setShowDes(boolean v) { c.showDes = v; return this; }
        public Builder setShowLight(boolean v) { c.showLight = v; return this; }
        public Builder setShowTitle(boolean v) { c.showTitle = v; return this; }
        public Builder setShowAlbum(boolean v) { c.showAlbum = v; return this; }
        public Builder setPlaySound(boolean v) { c.playSound = v; return this; }
        public Builder setNeedCrop(boolean v) { c.needCrop = v; return this; }
        public Builder setIsOnlyCenter(boolean v) { c.onlyCenter = v; return this; }
        public Builder setShowZoom(boolean v) { c.showZoom = v; return this; }
        public Builder setAutoZoom(boolean v) { c.autoZoom = v; return this; }
        public Builder setFingerZoom(boolean v) { c.fingerZoom = v; return this; }
        public Builder setDoubleEngine(boolean v) { c.doubleEngine = v; return this; }
        public Builder setLooperScan(boolean v) { c.looperScan = v; return this; }
        public Builder setAutoLight(boolean v) { c.autoLight = v; return this; }
        public Builder setShowVibrator(boolean v) { c.showVibrator = v; return this; }
        public Builder setTitleTextColor(int v) { c.titleTextColor = v; return this; }
        public Builder setTitleBackgroudColor(int v) { c.titleBackgroundColor = v; return this; }
        public Builder setLightImageRes(int v) { c.lightImageRes = v; return this; }
        public Builder setCornerColor(int v) { c.cornerColor = v; return this; }
        public Builder setLineColor(int v) { c.lineColor = v; return this; }
        public Builder setLineSpeed(int v) { c.lineSpeed = v; return this; }
        public Builder setScanType(int v) { c.scanType = v; return this; }
        public Builder setScanViewType(int v) { c.scanViewType = v; return this; }
        public Builder setScreenOrientation(int v) { c.screenOrientation = v; return this; }
        public Builder setLooperWaitTime(int v) { c.looperWaitTime = v; return this; }
        public Builder setScanLineStyle(int v) { c.scanLineStyle = v; return this; }

        public QrConfig create() {
            return c;
        }
    }
}
