/*
 * Umeng push as a single BasePushClient instance. initialize starts PushHelper.init, and the token
 * arrives later through PushHelper's register callback calling onNewToken. logoutPush removes the
 * alias that PushHelper bound.
 */
package com.symevel.smart.push.umeng;

import android.content.Context;

import com.symevel.business.utils.LogUtils;
import com.symevel.smart.push.BasePushClient;
import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushAliasCallback;

public class UMengPushClient extends BasePushClient {


    private static UMengPushClient instance;

    /**
     * Lazily builds the single instance; the second null check inside the lock stops two threads
     * from each creating one.
     */
    public static UMengPushClient getInstance() {
        if (instance == null) {
            synchronized (UMengPushClient.class) {
                if (instance == null) {
                    instance = new UMengPushClient();
                }
            }
        }
        return instance;
    }

    private UMengPushClient() {
    }

    @Override
    public void initialize(Context context) {
        mContext = context.getApplicationContext();

        if (mContext != null) {
            // 主进程中在子线程初始化，其他进程直接初始化
            if (UMUtils.isMainProgress(mContext)) {
                // In the main process, init runs on a new background thread, so initialize returns
                // before registration has even started.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        PushHelper.init(mContext);
                    }
                }).start();
            } else {
                PushHelper.init(mContext);
            }
        }
    }

    @Override
    public void logoutPush() {
        if (mContext != null) {
            // Deletes the alias that PushHelper.setAlias bound: the device token, under the same
            // alias type string.
            String mAlias = getToken();
            PushAgent mPushAgent = PushAgent.getInstance(mContext);
            mPushAgent.deleteAlias(mAlias, "TUYA_SMART", new UPushAliasCallback() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    // The result is only logged; logout does not wait for it or retry.
                    LogUtils.e("PushHelper", "deleteAlias:" + isSuccess + message);
                }
            });
        }
    }


    @Override
    public String getPushChanel() {
        return "umeng";
    }

    @Override
    public int getType() {
        return 4;
    }


}
