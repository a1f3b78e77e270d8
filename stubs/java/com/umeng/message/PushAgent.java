// Stand-in for the UMeng push SDK (not served by a registry): registration and aliases.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * register issues the device token (one per process) and reports it to the callback on the
 * calling thread. Aliases are kept per alias type. The stand-in receives no messages of its own
 * (a host delivers them by starting the app's UmengMessageService), so it shows no notifications
 * and the handler and display settings have nothing to act on.
 */
public class PushAgent {
    private static PushAgent sInstance;
    private String mDeviceToken;
    private final Map<String, String> mAliases = new HashMap<>();

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    /** Key and secret would be checked by the real service; the stand-in accepts any. */
    public static void setup(Context context, String appKey, String messageSecret) {
    }

    public synchronized void register(UPushRegisterCallback callback) {
        if (mDeviceToken == null) {
            mDeviceToken = UUID.randomUUID().toString().replace("-", "");
        }
        callback.onSuccess(mDeviceToken);
    }

    /** Binds alias under the type, replacing the alias bound there before. */
    public synchronized void setAlias(String alias, String type, UPushAliasCallback callback) {
        mAliases.put(type, alias);
        callback.onMessage(true, "alias " + alias + " set");
    }

    /** Succeeds only when alias is the one bound under the type. */
    public synchronized void deleteAlias(String alias, String type, UPushAliasCallback callback) {
        boolean bound = mAliases.remove(type, alias);
        callback.onMessage(bound, bound ? "alias " + alias + " deleted" : "alias " + alias + " not bound");
    }

    public void setResourcePackageName(String packageName) {
    }

    public void setPullUpEnable(boolean enable) {
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }
}
