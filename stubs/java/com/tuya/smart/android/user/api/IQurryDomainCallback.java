// Stand-in for the smart-home SDK (not served by a registry): the answer of a page address query.
package com.tuya.smart.android.user.api;

public interface IQurryDomainCallback {
    void onSuccess(String url);

    void onError(String errorCode, String error);
}
