// Stand-in for the zbar QR scanner library (not served by a registry). Scanning with the camera is
// a device: startScan only keeps the callback. The scan side (e.g. a test host) reads the settings
// from getConfig() and reports the text read through
// getResultCallback().onScanSuccess(new ScanResult(text)).
package cn.bertsir.zbar;

import android.app.Activity;

import cn.bertsir.zbar.Qr.ScanResult;

public final class QrManager {

    private static final QrManager INSTANCE = new QrManager();

    private QrConfig mConfig;
    private OnScanResultCallback mResultCallback;

    private QrManager() {
    }

    public static QrManager getInstance() {
        return INSTANCE;
    }

    public QrManager init(QrConfig config) {
        mConfig = config;
        return this;
    }

    /** Starts waiting for a scan for activity; its result goes to callback. */
    public void startScan(Activity activity, OnScanResultCallback callback) {
        mResultCallback = callback;
    }

    /** The settings of the scan asked for last. */
    public QrConfig getConfig() {
        return mConfig;
    }

    /** Where the scan side reports the text read. */
    public OnScanResultCallback getResultCallback() {
        return mResultCallback;
    }

    public interface OnScanResultCallback {
        void onScanSuccess(ScanResult result);
    }
}
