/*
 * Receives a push client's type constant together with each new, distinct, non-empty token.
 */
package com.symevel.smart.push;

public interface PushTokenListener {
    void onNewToken(int type, String token);
}
