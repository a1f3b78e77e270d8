// Stand-in for the Tuya IPC SDK (not served by a registry): the connector that a camera screen
// holds. It makes its P2P link in createCameraP2P, which a subclass may share, and hands each
// operation on to that link; the camera's data points go out through the home SDK's device.
package com.tuya.smart.camera.middleware.p2p;

import android.content.Context;

import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.ipccamerasdk.p2p.CameraP2P;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.home.sdk.TuyaCloud;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.Map;

public class TuyaSmartCameraP2P {

    protected final String devId;
    protected final CameraP2P mCameraP2P;
    protected final CameraDevice iTuyaDevice;
    /** This connector's connect calls since it last disconnected. */
    protected int connectCount;

    public TuyaSmartCameraP2P(int devType, String devId) {
        this.devId = devId;
        mCameraP2P = (CameraP2P) createCameraP2P(devType, devId);
        iTuyaDevice = new CameraDevice(devId);
    }

    /** A link of this connector's own. */
    public Object createCameraP2P(int iotAppId, String devId) {
        return new CameraP2P(devId);
    }

    public void connect(String devId, OperationDelegateCallBack callBack) {
        connectCount++;
        mCameraP2P.connect(callBack);
    }

    public void disconnect(OperationDelegateCallBack callBack) {
        connectCount = 0;
        mCameraP2P.disconnect(callBack);
    }

    public void disconnectDirect(OperationDelegateCallBack callBack) {
        disconnect(callBack);
    }

    public boolean isConnecting() {
        return mCameraP2P.isConnecting();
    }

    public void generateCameraView(Object view) {
        mCameraP2P.generateCameraView(view);
    }

    public void startPreview(int clarity, OperationDelegateCallBack callBack) {
        mCameraP2P.startPreview(clarity, callBack);
    }

    public void setVideoClarity(int clarity, OperationDelegateCallBack callBack) {
        mCameraP2P.startPreview(clarity, callBack);
    }

    public void startPlayBack(int timeInSecond, int rate, int voice, OperationDelegateCallBack listener, OperationDelegateCallBack iRegistorIOTCListener) {
        mCameraP2P.startPlayBack(listener);
    }

    /** Saves the picture as localPath + pictureName + ".jpg", telling no one. */
    public void snapshotSilence(String localPath, String pictureName) {
        mCameraP2P.snapshot(localPath + pictureName + ".jpg", null);
    }

    public void snapshot(String filePath, Context context, ICameraP2P.PLAYMODE playmode, OperationDelegateCallBack callBack) {
        mCameraP2P.snapshot(filePath, callBack);
    }

    public void snapshot(String localPath, String pictureName, Context context, OperationDelegateCallBack callBack) {
        mCameraP2P.snapshot(localPath + pictureName + ".jpg", callBack);
    }

    public void snapshot(String filePath, Context context, ICameraP2P.PLAYMODE playmode, int picture, OperationDelegateCallBack callBack) {
        mCameraP2P.snapshot(filePath, callBack);
    }

    public void stopRecordLocalMp4(OperationDelegateCallBack callBack) {
        mCameraP2P.stopRecordLocalMp4(callBack);
    }

    public void destroyCameraBusiness() {
        mCameraP2P.destroyCameraBusiness();
    }

    public void destroyP2P() {
        mCameraP2P.destroyP2P();
    }

    /** A connector's link is its own: there is no count to clear. */
    public void clearReferenceCount() {
    }

    /** Every wake is sent here; a subclass may skip some. */
    public void setIgnoreAwaking(boolean ignoreAwaking) {
    }

    /** The camera as a smart-home device: data points given as JSON by id, e.g. {"149":true}. */
    public static final class CameraDevice {
        private final String devId;

        CameraDevice(String devId) {
            this.devId = devId;
        }

        public void publishDps(String dps, IResultCallback callback) {
            Map<String, Object> values = TuyaCloud.GSON.fromJson(dps, Map.class);
            TuyaHomeSdk.newDeviceInstance(devId).publishCommands(values, callback != null ? callback : new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                }

                @Override
                public void onSuccess() {
                }
            });
        }
    }
}
