// Stand-in for the vivo push SDK (not served by a registry): the push client.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.util.VivoPushException;

import java.util.UUID;

/**
 * turnOnPush issues the reg id on first use (it is kept for the process) and turns push on;
 * binding an alias succeeds (state 0) only while push is on, else reports state 1. Results are
 * reported on the calling thread.
 */
public class PushClient {
    private static PushClient sInstance;
    private String mRegId;
    private boolean mPushOn;

    public static synchronized PushClient getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushClient();
        }
        return sInstance;
    }

    /** The stand-in has no app id or key to check. */
    public void initialize() throws VivoPushException {
    }

    public synchronized void turnOnPush(IPushActionListener listener) {
        if (mRegId == null) {
            mRegId = UUID.randomUUID().toString().replace("-", "");
        }
        mPushOn = true;
        listener.onStateChanged(0);
    }

    public synchronized void turnOffPush(IPushActionListener listener) {
        mPushOn = false;
        listener.onStateChanged(0);
    }

    /** The reg id, or null before push was first turned on. */
    public synchronized String getRegId() {
        return mRegId;
    }

    public synchronized void bindAlias(String alias, IPushActionListener listener) {
        listener.onStateChanged(mPushOn ? 0 : 1);
    }
}
