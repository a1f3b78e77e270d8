package com.tuya.smart.light.scene.domain.callback;

/** The answer of a lighting scene call, on the main thread. */
public interface ILightSceneCreateCallback<T> {
    void onSuccess(T result);

    void onFailure(String errorCode, String errorMsg);
}
