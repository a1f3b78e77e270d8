package com.symevel.smart.push.jguang;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import com.symevel.business.utils.LogUtils;

import java.util.Set;

/**
 * Handles the JPush tag, alias and mobile-number results that MyJPushMessageReceiver forwards: each
 * result is logged, and a tag or alias operation that timed out is sent again through
 * JPushInterface, with the same sequence number, after a minute.
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "JIGUANG";
    /** JPush error code of an operation that timed out; other failures are not retried. */
    private static final int ERROR_TIMEOUT = 6002;
    private static final long RETRY_DELAY_MS = 60 * 1000L;
    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    private TagAliasOperatorHelper() {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
        log("tags", message);
        if (message.getErrorCode() == ERROR_TIMEOUT) {
            // An empty tag set is what cleanTags reports, so the retry clears the tags again.
            Context appContext = context.getApplicationContext();
            Set<String> tags = message.getTags();
            mHandler.postDelayed(() -> {
                if (tags == null || tags.isEmpty()) {
                    JPushInterface.cleanTags(appContext, message.getSequence());
                } else {
                    JPushInterface.setTags(appContext, message.getSequence(), tags);
                }
            }, RETRY_DELAY_MS);
        }
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        log("check tags", message);
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        log("alias", message);
        if (message.getErrorCode() == ERROR_TIMEOUT) {
            // A result without an alias comes from deleteAlias.
            Context appContext = context.getApplicationContext();
            String alias = message.getAlias();
            mHandler.postDelayed(() -> {
                if (alias == null) {
                    JPushInterface.deleteAlias(appContext, message.getSequence());
                } else {
                    JPushInterface.setAlias(appContext, message.getSequence(), alias);
                }
            }, RETRY_DELAY_MS);
        }
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        log("mobile number", message);
    }

    private static void log(String operation, JPushMessage message) {
        LogUtils.e(TAG, operation + " result: sequence=" + message.getSequence() + ", code="
                + message.getErrorCode() + ", alias=" + message.getAlias() + ", tags=" + message.getTags());
    }
}
