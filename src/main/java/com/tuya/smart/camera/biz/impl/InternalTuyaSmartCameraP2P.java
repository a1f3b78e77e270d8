/*
 * Wraps a shared camera P2P connection so that several screens can use one device connection, with
 * counts kept per device id in CameraP2pManager. createCameraP2P takes the shared object and
 * raises the count, and a lifecycle observer lowers it when the host activity is destroyed.
 * disconnect, destroyCameraBusiness and destroyP2P act only when the manager allows it. connect
 * first sends a wireless wake request. The clarity chosen for preview or playback sets
 * customResolutions, which is used to rewrite the display size of video frames and to rescale
 * saved snapshots.
 */
package com.tuya.smart.camera.biz.impl;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk;
import com.tuya.smart.android.camera.sdk.bean.SupportResolution;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.event.ForeGroundStatusModel;
import com.tuya.smart.camera.camerasdk.bean.TuyaAudioFrameInfo;
import com.tuya.smart.camera.camerasdk.bean.TuyaVideoFrameInfo;
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.tuya.smart.camera.middleware.p2p.TuyaSmartCameraP2P;
import com.tuya.smart.camera.utils.L;
import com.tuya.smart.camera.utils.MediaScannerUtils;
import com.tuya.smart.camera.utils.chaos.CRC32;
import com.tuya.smart.camera.utils.chaos.IntToButeArray;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.List;

class InternalTuyaSmartCameraP2P extends TuyaSmartCameraP2P {
    private static final String TAG = "InternalTuyaSmartCameraP2P";
    /**
     * Held weakly so this connection object does not keep the caller's view alive; frames are
     * dropped once the view is collected.
     */
    private WeakReference<IRegistorIOTCListener> cameraView;

    /**
     * Loaded once in the constructor from the device id; each clarity change looks up its custom
     * size here.
     */
    private final List<SupportResolution.VideoResolution> supportResolutions;

    /**
     * 暂存自定义分辨率
     */
    private int[] customResolutions;

    /**
     * 唤醒时是否忽略无线唤醒指令
     */
    private boolean ignoreAwaking = false;

    /**
     * The event bus registration made here is undone in destroyP2P, so each instance should reach
     * destroyP2P to stop receiving foreground events.
     */
    InternalTuyaSmartCameraP2P(int devType, final String devId, @NonNull Activity activity ) {
        super(devType, devId);
        bindLifecycle(activity);
        //监听前后台
        TuyaSmartSdk.getEventBus().register(this);
        supportResolutions = IPCDeviceUtil.getSupportViewResolution(devId);
    }

    @Override
    public Object createCameraP2P(int iotAppId, String devId) {
        // The manager may return an object already used by another instance for the same devId;
        // increase records one more user, and the matching decrease happens in the ON_DESTROY
        // observer.
        Object cameraP2P = CameraP2pManager.getInstance().get(iotAppId, devId);
        CameraP2pManager.getInstance().increase(devId);
        return cameraP2P;
    }

    private void bindLifecycle(Activity activity) {
        // Only AppCompatActivity exposes a Lifecycle here; for any other Activity no observer is
        // added, so the count raised in createCameraP2P is not lowered by this class.
        if (activity instanceof AppCompatActivity) {
            // addObserver is posted to the UI thread because the constructor may run on another
            // thread.
            activity.runOnUiThread(() -> ((AppCompatActivity) activity).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event.equals(Lifecycle.Event.ON_DESTROY)) {
                        // The observer removes itself after the first ON_DESTROY, so the count is
                        // lowered only once per activity.
                        CameraP2pManager.getInstance().decrease(devId);
                        ((AppCompatActivity) activity).getLifecycle().removeObserver(this);
                    }
                }
            }));
        }
    }

    /**
     * 支持wireless_awake的设备在连接前先唤醒
     */
    @Override
    public void connect(String devId, final OperationDelegateCallBack callBack) {
        // Without a device bean there is no schema to inspect, so no wake is sent and the plain
        // connect still runs.
        DeviceBean deviceBean = TuyaIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        if (deviceBean != null) {
            for (SchemaBean schemaBean : deviceBean.getSchemaMap().values()) {
                // Only the first schema coded "wireless_awake" is used; the break below ends the
                // loop after it.
                if (schemaBean != null && schemaBean.code.equals("wireless_awake")) {
                    //无线唤醒
                    int sdkProvider = CameraConstant.getSdkProvider(deviceBean);
                    // Provider 3 wakes the device by publishing a data point, e.g. {"<schema id>":
                    // true}; it is skipped when no device handle exists or setIgnoreAwaking(true)
                    // was called.
                    if (sdkProvider == 3) {
                        //下发唤醒DP
                        if (iTuyaDevice != null && !ignoreAwaking) {
                            JSONObject json = new JSONObject();
                            json.put(schemaBean.id, true);
                            iTuyaDevice.publishDps(json.toString(), null);
                        }
                    } else if (2 == sdkProvider) {
                        // Provider 2 wakes the device by publishing the CRC32 checksum of the
                        // local key, turned into a byte array, on topic "m/w/" plus the devId;
                        // with no local key, nothing is sent.
                        if (deviceBean.getLocalKey() != null) {
                            byte[] aesKey = deviceBean.getLocalKey().getBytes();
                            int cryptKey = CRC32.getChecksum(aesKey);
                            String publishStr = "m/w/" + devId;
                            byte[] cypher = IntToButeArray.intToByteArray(cryptKey);
                            TuyaIPCSdk.getHomeProxy().getCameraInstance().publishWirelessWake(publishStr, cypher);
                        }
                    }
                    L.i(TAG, "IPC wireless_awake sdkProvider =" + sdkProvider);
                    break;
                }
            }
        }
        // Runs whether or not a wake was sent, so the connection attempt does not wait for the
        // device to wake.
        super.connect(devId, callBack);
    }

    @Override
    public void generateCameraView(Object view) {
        // When both checks pass, frames go through registerIOTCListener so their display size can
        // be overridden before they reach the view; otherwise the superclass handles the view
        // unchanged.
        if (mCameraP2P != null && view instanceof IRegistorIOTCListener) {
            cameraView = new WeakReference<>(((IRegistorIOTCListener) view));
            mCameraP2P.generateCameraView(registerIOTCListener);
        } else {
            super.generateCameraView(view);
        }
    }

    /**
     * 将视频帧的显示宽高替换为自定义分辨率后转发给cameraView
     */
    private final IRegistorIOTCListener registerIOTCListener = new IRegistorIOTCListener() {

        // Left empty, so audio frames are not passed on to cameraView through this listener.
        @Override
        public void receivePCMData(int sessionId, ByteBuffer pcm, TuyaAudioFrameInfo audioFrameInfo, Object custom) {
        }

        @Override
        public void receiveFrameYUVData(int sessionId, ByteBuffer y, ByteBuffer u, ByteBuffer v, TuyaVideoFrameInfo videoFrameInfo, Object customData) {
            // The override applies only when a width and height pair is set; otherwise the frame
            // keeps the size reported by the device.
            if (null != videoFrameInfo && customResolutions != null && customResolutions.length == 2) {
                videoFrameInfo.setShowWidth(customResolutions[0]);
                videoFrameInfo.setShowHeight(customResolutions[1]);
            }

            if (null != cameraView && null != cameraView.get()) {
                cameraView.get()
                        .receiveFrameYUVData(sessionId, y, u, v, videoFrameInfo, customData);
            }
        }

        @Override
        public void onSessionStatusChanged(Object custom, int sessionId, int attachState) {
        }
    };

    @Override
    public void startPreview(int clarity, OperationDelegateCallBack callBack) {
        // Set before starting the stream so the first frames already carry the custom size.
        customResolutions = IPCDeviceUtil.getCustomResolutionsByClarity(clarity, supportResolutions);
        super.startPreview(clarity, callBack);
    }

    @Override
    public void setVideoClarity(int clarity, OperationDelegateCallBack callBack) {
        customResolutions = IPCDeviceUtil.getCustomResolutionsByClarity(clarity, supportResolutions);
        super.setVideoClarity(clarity, callBack);
    }

    @Override
    public void startPlayBack(int timeInSecond, int rate, int voice, OperationDelegateCallBack listener, OperationDelegateCallBack iRegistorIOTCListener) {
        // Playback always looks up the size for clarity 4, whatever clarity is used for preview.
        customResolutions = IPCDeviceUtil.getCustomResolutionsByClarity(4, supportResolutions);
        super.startPlayBack(timeInSecond, rate, voice, listener, iRegistorIOTCListener);
    }

    @Override
    public void snapshotSilence(String localPath, String pictureName) {
        super.snapshotSilence(localPath, pictureName);
        // The file is rescaled in place after the superclass writes it to localPath plus
        // pictureName plus ".jpg".
        if (customResolutions != null && customResolutions.length == 2) {
            String filePath = localPath + pictureName + ".jpg";
            MediaFileUtils.scaleImageFile(filePath, customResolutions[0], customResolutions[1]);
        }
    }

    @Override
    public void snapshot(String filePath, Context context, ICameraP2P.PLAYMODE playmode, final OperationDelegateCallBack callBack) {
        super.snapshot(filePath, context, playmode, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String rus) {
                // The caller is told of success before the file at the returned path is rescaled.
                if (callBack != null) {
                    callBack.onSuccess(sessionId, requestId, rus);
                }
                if (customResolutions != null && customResolutions.length == 2) {
                    String filePath = rus;
                    MediaFileUtils.scaleImageFile(filePath, customResolutions[0], customResolutions[1]);
                }
            }

            @Override
            public void onFailure(int sessionId, int requestId, int err) {
                if (callBack != null) {
                    callBack.onFailure(sessionId, requestId, err);
                }
            }
        });
    }

    @Override
    public void snapshot(final String localPath, final String pictureName, Context context, final OperationDelegateCallBack callBack) {
        super.snapshot(localPath, pictureName, context, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String rus) {
                // Same order as the other snapshot overloads: notify first, then rescale the file
                // at the path given in rus.
                if (callBack != null) {
                    callBack.onSuccess(sessionId, requestId, rus);
                }
                if (customResolutions != null && customResolutions.length == 2) {
                    String filePath = rus;
                    MediaFileUtils.scaleImageFile(filePath, customResolutions[0], customResolutions[1]);
                }
            }

            @Override
            public void onFailure(int sessionId, int requestId, int err) {
                if (callBack != null) {
                    callBack.onFailure(sessionId, requestId, err);
                }
            }
        });
    }

    @Override
    public void snapshot(String filePath, Context context, ICameraP2P.PLAYMODE playmode, int picture, final OperationDelegateCallBack callBack) {
        super.snapshot(filePath, context, playmode, picture, new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String rus) {
                // As in the other overloads, the success result rus is used as the image path to
                // rescale.
                if (callBack != null) {
                    callBack.onSuccess(sessionId, requestId, rus);
                }
                if (customResolutions != null && customResolutions.length == 2) {
                    String filePath = rus;
                    MediaFileUtils.scaleImageFile(filePath, customResolutions[0], customResolutions[1]);
                }
            }

            @Override
            public void onFailure(int sessionId, int requestId, int err) {
                if (callBack != null) {
                    callBack.onFailure(sessionId, requestId, err);
                }
            }
        });
    }

    @Override
    public void stopRecordLocalMp4(final OperationDelegateCallBack callBack) {
        super.stopRecordLocalMp4(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String rus) {
                // The caller gets the value returned by notifyAlbum in place of the recorded file
                // path.
                String result = new MediaScannerUtils(TuyaSdk.getApplication()).notifyAlbum(rus, "video/mp4");
                callBack.onSuccess(sessionId, requestId, result);
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                callBack.onFailure(sessionId, requestId, errCode);
            }
        });
    }

    @Override
    public void destroyCameraBusiness() {
        // Another user of the same device may still hold the shared connection; in that case the
        // teardown is skipped.
        if (shouldDestroy()) {
            super.destroyCameraBusiness();
        } else {
            L.i(TAG, "destroyCameraBusiness ignore");
        }
    }

    @Override
    public void disconnect(OperationDelegateCallBack callBack) {
        // When other users remain, the link stays open and only this instance's inherited
        // connectCount is reset to 0.
        if (shouldDisConnect()) {
            super.disconnect(callBack);
        } else {
            L.i(TAG, "disconnect ignore");
            connectCount = 0;
        }
    }

    /**
     * Bypasses the reference check and always calls the superclass disconnect.
     */
    @Override
    public void disconnectDirect(OperationDelegateCallBack callBack) {
        super.disconnect(callBack);
    }

    /**
     * Called by the event bus registered in the constructor; when the app goes to the background
     * during a connection, it disconnects without the reference check.
     */
    public void onEvent(ForeGroundStatusModel forGroundStatusModel) {
        if (!forGroundStatusModel.isForeground() && isConnecting()) {
            //进入后台自动断开
            super.disconnect(null);
        }
    }

    @Override
    public void destroyP2P() {
        // The reference in the manager is removed only when the P2P object is really destroyed.
        if (shouldDestroy()) {
            super.destroyP2P();
            CameraP2pManager.getInstance().removeCameraReference(devId);
        } else {
            L.i(TAG, "destroyP2P ignore");
        }
        // Runs in both branches, so foreground events stop even when destruction is skipped.
        TuyaSmartSdk.getEventBus().unregister(this);
    }

    @Override
    public void clearReferenceCount() {
        // Resets the manager's count for this devId, which changes later answers from
        // shouldDestroy and shouldDisconnect.
        CameraP2pManager.getInstance().clearReferenceCount(devId);
    }

    /**
     * 当前connector是否应该调用destroy
     */
    protected boolean shouldDestroy() {
        return CameraP2pManager.getInstance().shouldDestroy(devId);
    }

    /**
     * 当前connector是否应该调用disconnect
     */
    protected boolean shouldDisConnect() {
        return CameraP2pManager.getInstance().shouldDisconnect(devId);
    }

    @Override
    public void setIgnoreAwaking(boolean ignoreAwaking) {
        // Read by connect only for provider 3; the provider 2 wake is sent whatever this value is.
        this.ignoreAwaking = ignoreAwaking;
    }
}
