// Stand-in for the HMS push SDK (not served by a registry): push token of the app instance.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

/**
 * getToken issues a token on first use and returns that same token until deleteToken, after which
 * the next getToken issues a new one.
 */
public class HmsInstanceId {
    private static HmsInstanceId sInstance;
    private String mToken;

    public static synchronized HmsInstanceId getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HmsInstanceId();
        }
        return sInstance;
    }

    public synchronized String getToken(String appId, String scope) throws ApiException {
        if (mToken == null) {
            mToken = UUID.randomUUID().toString().replace("-", "");
        }
        return mToken;
    }

    public synchronized void deleteToken(String appId, String scope) throws ApiException {
        mToken = null;
    }
}
