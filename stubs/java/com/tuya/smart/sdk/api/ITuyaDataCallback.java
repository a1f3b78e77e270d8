// Stand-in for the smart-home SDK (not served by a registry): the data a call brings, on the main thread.
package com.tuya.smart.sdk.api;

public interface ITuyaDataCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorMessage);
}
