// Stand-in for the smart-home SDK (not served by a registry): the outcome of a call, on the main thread.
package com.tuya.smart.sdk.api;

public interface IResultCallback {
    void onError(String code, String error);

    void onSuccess();
}
