/*
 * Receives callbacks from the Xiaomi push SDK for pass-through and notification messages,
 * notification clicks and command results, and logs each message as JSON. A click carrying a
 * "mi_link" extra is forwarded to PushManager. A successful register command gives the
 * registration id to the push client as its new token and posts it on the EventBus. Other
 * callbacks record the latest topic, alias, account or accept-time arguments in instance fields.
 */
package com.symevel.smart.push.xiaomi;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.symevel.business.utils.GsonUtils;
import com.symevel.business.utils.LogUtils;
import com.symevel.smart.R;
import com.symevel.smart.common.eventbus.PushEvent;
import com.symevel.smart.push.PushClientFactory;
import com.symevel.smart.push.PushManager;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class XiaomiMessageReceiver extends PushMessageReceiver {
    private static final String TAG = "XiaomiMessageReceiver";

    /**
     * Registration id from a successful register result in onReceiveRegisterResult.
     */
    private String mRegId;
    /**
     * Start and end of the accept-time window, taken from the first and second arguments of an
     * accept-time command.
     */
    private String mStartTime;
    private String mEndTime;
    private String mAlias;
    private String mAccount;
    private String mTopic;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // A topic takes precedence: the alias is recorded only when the message has no topic.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        Message.obtain();
        LogUtils.e(TAG, "onReceivePassThroughMessage:" + GsonUtils.toJsonString(message));
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        LogUtils.e(TAG, "onNotificationMessageClicked: " + GsonUtils.toJsonString(message));
        // The link is forwarded to PushManager only when this extra is present and non-empty.
        String miLink = message.getExtra().get("mi_link");
        if (!TextUtils.isEmpty(miLink)) {
            LogUtils.e(TAG, "mi_link: " + miLink);
            PushManager.clickNotification(context, miLink);
        }
    }

    @Override
    public void onNotificationMessageArrived(final Context context, MiPushMessage message) {
        LogUtils.e(TAG, "onNotificationMessageArrived:  " + GsonUtils.toJsonString(message));
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        LogUtils.e(TAG, "onCommandResult:" + GsonUtils.toJsonString(message));
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Short argument lists give null instead of throwing; with a single argument, cmdArg1 is
        // set and cmdArg2 is null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Result code 0 marks success; a failed command leaves every field as it was.
            if (message.getResultCode() == 0L) {
                // The cast throws ClassCastException if the factory returns a client of another
                // type.
                XMPushClient xmPushClient = (XMPushClient) PushClientFactory.create();
                xmPushClient.onNewToken(cmdArg1);
                // Subscribers get the registration id as the event's data.
                PushEvent<String> pushEvent = new PushEvent<>(PushEvent.EventType.PushTokenEvent);
                pushEvent.setData(cmdArg1);
                EventBus.getDefault().post(pushEvent);
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                // Unset stores its argument just as set does, so afterwards the field holds the
                // removed alias rather than null.
                mAlias = cmdArg1;
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                // Both bounds come from one command, so they are always replaced together, with
                // mEndTime null if only one argument arrived.
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(final Context context, MiPushCommandMessage message) {
        LogUtils.e(TAG, "onReceiveRegisterResult:" + GsonUtils.toJsonString(message));
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // Only register results are handled; for any other command just the reason is read.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                context.getString(R.string.register_success);
            } else {
                context.getString(R.string.fail);
            }
        } else {
            message.getReason();
        }

    }

    /**
     * Formats the current time as month-day and 12-hour clock time without an AM/PM marker, e.g.
     * 14:05:09 on 14 March gives "03-14 02:05:09".
     */
    private static String getSimpleDate() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        return format.format(new Date());
    }
}
