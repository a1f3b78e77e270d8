/*
 * Singleton push client backed by the JPush SDK, reporting PUSH_TYPE_JIGUANG. initialize keeps the
 * application context, starts the SDK and passes its registration ID to onNewToken, which saves
 * the ID and notifies listeners. logoutPush clears the SDK's tags and alias.
 */
package com.symevel.smart.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.symevel.smart.MyApplication;
import com.symevel.smart.common.model.UserModel;

final class JGPushClient extends BasePushClient {
    private static JGPushClient instance;

    public static JGPushClient getInstance() {
        // Double-checked lazy creation: the lock is taken only while no instance exists yet.
        if (instance == null) {
            synchronized (JGPushClient.class) {
                if (instance == null) {
                    instance = new JGPushClient();
                }
            }
        }

        return instance;
    }

    private JGPushClient() {

    }

    @Override
    public void initialize(Context context) {
        // Setting mContext lets BasePushClient.getToken fall back to the stored token.
        mContext = context.getApplicationContext();
        JPushInterface.setDebugMode(false);
        JPushInterface.init(mContext);
        // If the registration ID is still empty here, onNewToken ignores it.
        final String token = JPushInterface.getRegistrationID(context);

        onNewToken(token);
    }

    @Override
    public void logoutPush() {
        // 清除标签和别名
        JPushInterface.cleanTags(MyApplication.getInstance(), UserModel.SEQUENCE_1);
        JPushInterface.deleteAlias(MyApplication.getInstance(), UserModel.SEQUENCE_2);
    }

    @Override
    public int getType() {
        return PUSH_TYPE_JIGUANG;
    }

    @Override
    public String getPushChanel() {
        return "";
    }
}
