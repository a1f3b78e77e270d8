/*
 * Shared base for push clients: it keeps message receivers and token listeners in lists, newest
 * first, and saves the token for each push type. Incoming messages go through onReceiveMessage,
 * which offers each one to the receivers in turn until one returns true. onNewToken ignores empty
 * or unchanged tokens. Otherwise it caches the token, saves it to shared preferences under a key
 * built from getType(), and then notifies every listener. getToken reads the saved value back only
 * after a subclass has set mContext.
 */
package com.symevel.smart.push;

import android.content.Context;

import com.symevel.business.utils.SPUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public abstract class BasePushClient implements PushClient {
    private List<PushReceiver> mReceivers;
    private List<PushTokenListener> mTokenListener;
    protected String mToken;
    protected Context mContext;

    public BasePushClient() {
        mReceivers = new ArrayList<>();
        mTokenListener = new ArrayList<>();
    }

    @Override
    public void registerReceiver(PushReceiver receiver) {
        // Inserting at index 0 means the receiver registered last sees a message first.
        mReceivers.add(0, receiver);
    }

    @Override
    public void unregisterReceiver(PushReceiver receiver) {
        mReceivers.remove(receiver);
    }

    void onReceiveMessage(Context context, String message) {
        if (mReceivers.size() == 0) {
            return;
        }
        // The loop stops at the first receiver that returns true; if every receiver returns false,
        // each one is called once.
        Iterator iterator = mReceivers.iterator();
        while (iterator.hasNext() && !((PushReceiver) iterator.next()).onReceiverMessage(context, message)) ;
    }

    /**
     * 获取token
     *
     * @return token
     */

    @Override
    public String getToken() {
        // The saved token is read only when none is cached and mContext is set, which happens in
        // initialize; before that, the cached value (null or empty) is returned.
        if ((mToken == null || mToken.length() == 0) && mContext != null) {
            mToken = getToken(getType());
        }

        return mToken;
    }

    @Override
    public void addTokenListener(PushTokenListener listener) {
        mTokenListener.add(0, listener);
    }

    @Override
    public void removeTokenListener(PushTokenListener listener) {
        mTokenListener.remove(listener);
    }

    /**
     * token 发生变动
     *
     * @param token 新的 token
     */
    @Override
    public void onNewToken(String token) {
        if (token == null || token.length() == 0) {
            return;
        }
        // An unchanged token returns before saving or notifying, so listeners fire once per
        // distinct token.
        if (Objects.equals(mToken, token)) {
            return;
        }
        mToken = token;

        putToken(getType(), token);

        for (PushTokenListener listener : mTokenListener) {
            listener.onNewToken(getType(), token);
        }
    }

    public static void putToken(int type, String token) {
        // For type 16 the key is push_type_16, so there is one stored entry per push type.
        String key = "push_type_" + type;
        SPUtils.keepShared(key, token);
    }

    public static String getToken(int type) {
        String key = "push_type_" + type;
        return SPUtils.queryValue(key);
    }


}
