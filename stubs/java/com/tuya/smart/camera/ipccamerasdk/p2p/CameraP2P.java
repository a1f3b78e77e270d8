// Stand-in for the Tuya IPC SDK (not served by a registry): one P2P link to a camera, whose session
// the stand-in cloud opens once the camera is awake; while it streams, each preview start hands the
// view a frame of the clarity's size (2 standard: 640x360, 4 high: 1280x720), and a snapshot saves
// that frame as a JPEG. The stand-in camera keeps no recordings.
package com.tuya.smart.camera.ipccamerasdk.p2p;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.camera.camerasdk.bean.TuyaVideoFrameInfo;
import com.tuya.smart.camera.camerasdk.typlayer.callback.IRegistorIOTCListener;
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.home.sdk.TuyaCloud;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class CameraP2P implements ICameraP2P {

    /** Error codes: not connected, no stream, no such recording, the cloud's "camera asleep". */
    public static final int NOT_CONNECTED = -3, NO_STREAM = -4, NO_RECORDING = -5;
    private static final String ASLEEP = "30001";

    private final String devId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<OperationDelegateCallBack> waiting = new ArrayList<>();
    private IRegistorIOTCListener view;
    private boolean connecting;
    private int sessionId = -1;
    private int width;
    private int height;

    public CameraP2P(String devId) {
        this.devId = devId;
    }

    /** Opens the session; a camera still asleep is tried again each second, ten times, while it wakes. */
    public void connect(OperationDelegateCallBack callBack) {
        if (sessionId >= 0) {
            success(callBack, "");
            return;
        }
        waiting.add(callBack);
        if (!connecting) {
            connecting = true;
            attempt(10);
        }
    }

    private void attempt(int left) {
        TuyaCloud.call("camera/connect", TuyaCloud.params("devId", devId), data -> {
            connecting = false;
            sessionId = data.getAsInt();
            for (OperationDelegateCallBack callBack : new ArrayList<>(waiting)) {
                success(callBack, "");
            }
            waiting.clear();
        }, (code, message) -> {
            if (ASLEEP.equals(code) && left > 1 && connecting) {
                main.postDelayed(() -> attempt(left - 1), 1000);
                return;
            }
            connecting = false;
            for (OperationDelegateCallBack callBack : new ArrayList<>(waiting)) {
                failure(callBack, code.matches("-?\\d+") ? Integer.parseInt(code) : NOT_CONNECTED);
            }
            waiting.clear();
        });
    }

    public void disconnect(OperationDelegateCallBack callBack) {
        connecting = false;
        width = height = 0;
        if (sessionId < 0) {
            success(callBack, "");
            return;
        }
        int closed = sessionId;
        sessionId = -1;
        TuyaCloud.call("camera/disconnect", TuyaCloud.params("devId", devId, "sessionId", closed),
                data -> success(callBack, ""), (code, message) -> success(callBack, ""));
    }

    public boolean isConnecting() {
        return connecting || sessionId >= 0;
    }

    public void generateCameraView(Object view) {
        this.view = view instanceof IRegistorIOTCListener ? (IRegistorIOTCListener) view : null;
    }

    /** Starts (or switches) the stream at the clarity and hands the view its first frame. */
    public void startPreview(int clarity, OperationDelegateCallBack callBack) {
        if (sessionId < 0) {
            failure(callBack, NOT_CONNECTED);
            return;
        }
        width = clarity == 4 ? 1280 : 640;
        height = clarity == 4 ? 720 : 360;
        if (view != null) {
            ByteBuffer y = ByteBuffer.allocate(width * height);
            ByteBuffer u = ByteBuffer.allocate(width * height / 4);
            ByteBuffer v = ByteBuffer.allocate(width * height / 4);
            view.receiveFrameYUVData(sessionId, y, u, v, new TuyaVideoFrameInfo(width, height), null);
        }
        success(callBack, "");
    }

    public void startPlayBack(OperationDelegateCallBack callBack) {
        failure(callBack, NO_RECORDING);
    }

    public void stopRecordLocalMp4(OperationDelegateCallBack callBack) {
        failure(callBack, NO_RECORDING);
    }

    /** Saves the current frame at the path as a JPEG; answers the path. */
    public void snapshot(String path, OperationDelegateCallBack callBack) {
        if (width == 0) {
            failure(callBack, NO_STREAM);
            return;
        }
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        try (FileOutputStream out = new FileOutputStream(path)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            success(callBack, path);
        } catch (IOException e) {
            failure(callBack, NO_STREAM);
        }
    }

    /** Stops the stream; the session stays. */
    public void destroyCameraBusiness() {
        width = height = 0;
    }

    public void destroyP2P() {
        view = null;
        disconnect(null);
    }

    private void success(OperationDelegateCallBack callBack, String data) {
        if (callBack != null) {
            callBack.onSuccess(sessionId, 0, data);
        }
    }

    private void failure(OperationDelegateCallBack callBack, int code) {
        if (callBack != null) {
            callBack.onFailure(sessionId, 0, code);
        }
    }
}
