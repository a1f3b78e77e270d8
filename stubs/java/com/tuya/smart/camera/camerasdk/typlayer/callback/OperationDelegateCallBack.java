// Stand-in for the Tuya camera SDK (not served by a registry): the outcome of a camera operation,
// on the main thread.
package com.tuya.smart.camera.camerasdk.typlayer.callback;

public interface OperationDelegateCallBack {
    void onSuccess(int sessionId, int requestId, String data);

    void onFailure(int sessionId, int requestId, int errCode);
}
