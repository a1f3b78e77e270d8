/*
 * A single instance whose four callbacks each pass a label and the JPushMessage to one log method.
 * That method writes the sequence, error code, alias and tags at error level under the JIGUANG
 * tag.
 */
package com.symevel.smart.push.jguang;

import android.content.Context;

import com.symevel.business.utils.LogUtils;

import cn.jpush.android.api.JPushMessage;

/**
 * Logs the JPush tag, alias and mobile-number results that MyJPushMessageReceiver forwards.
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "JIGUANG";
    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Private, so the instance from getInstance is the only one.
     */
    private TagAliasOperatorHelper() {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
        log("tags", message);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        log("check tags", message);
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        log("alias", message);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        log("mobile number", message);
    }

    private static void log(String operation, JPushMessage message) {
        // Every result is logged at error level, successes too; the error code in the line is what
        // tells them apart.
        LogUtils.e(TAG, operation + " result: sequence=" + message.getSequence() + ", code="
                + message.getErrorCode() + ", alias=" + message.getAlias() + ", tags=" + message.getTags());
    }
}
