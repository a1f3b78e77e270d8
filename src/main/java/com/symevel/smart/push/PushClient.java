package com.symevel.smart.push;

import android.content.Context;

/**
 * Type values are persisted as token key suffixes and reported with tokens, so existing numbers
 * must not change.
 */
public interface PushClient {
    int PUSH_TYPE_Umeng = 4;
    int PUSH_TYPE_XIAOMI = 8;
    int PUSH_TYPE_HUAWEI = 9;
    int PUSH_TYPE_MEIZU = 10;
    int PUSH_TYPE_VIVO = 14;
    int PUSH_TYPE_OPPO = 15;
    int PUSH_TYPE_JIGUANG = 16;

    /**
     * 实例化 Push
     */
    void initialize(Context context);

    /**
     * 注销 Push 信息。
     */
    void logoutPush();

    /**
     * 获取 Push 类型
     */
    int getType();

    /**
     * 对应推送类型的频道
     */
    String getPushChanel();

    /**
     * 注册接收消息 Receiver
     */
    void registerReceiver(PushReceiver receiver);

    /**
     * 注销接收消息 Receiver
     */
    void unregisterReceiver(PushReceiver receiver);

    /**
     * 获取 Push Token
     */
    String getToken();

    /**
     * 当 token 发生变化
     */
    void onNewToken(String token);

    void addTokenListener(PushTokenListener listener);

    void removeTokenListener(PushTokenListener listener);
}
