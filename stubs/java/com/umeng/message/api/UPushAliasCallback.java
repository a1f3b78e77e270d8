// Stand-in for the UMeng push SDK (not served by a registry): alias operation result.
package com.umeng.message.api;

public interface UPushAliasCallback {
    void onMessage(boolean isSuccess, String message);
}
