package com.symevel.smart.push;

import android.content.Context;

/**
 * Receivers are tried newest first; see BasePushClient.onReceiveMessage.
 */
public interface PushReceiver {
    // 1. 返回 false，消息会继续传给下一个 Receiver
    // 2. 返回 true, 消息就不会再向下传递。
    boolean onReceiverMessage(Context context, String message);
}
