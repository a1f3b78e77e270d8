// Stand-in for the smart-home SDK (not served by a registry): the answer of a call, on the main thread.
package com.tuya.smart.home.sdk.callback;

public interface ITuyaResultCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
