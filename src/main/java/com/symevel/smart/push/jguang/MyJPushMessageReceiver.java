/*
 * Receives JPush broadcasts and routes them into the app. Tag, alias and mobile-number results go
 * to the TagAliasOperatorHelper singleton before the base class sees them. Custom pass-through
 * messages are dispatched by title to PushDataManager or to a version check. Ordinary
 * notifications are shown both in the status bar and as an alert dialog. The remaining callbacks
 * log, some after calling the base class.
 */
package com.symevel.smart.push.jguang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.symevel.business.constants.EnumConstants;
import com.symevel.business.utils.LogUtils;
import com.symevel.smart.common.model.SymevelModel;
import com.symevel.smart.manager.PushDataManager;
import com.symevel.smart.push.NotificationUtils;

/**
 * 1. JPushMessageReceiver 是个抽象类,该类继承了 BroadcastReceiver。需要开发者自定义一个他的子类 Receiver,并在 AndroidManifest.xml 里配置相关内容。
 * 自定义的 Receiver 类名需要替换掉配置里面 receiver 的 android:name 再加上他所在的包名成为完整类名。
 */
public class MyJPushMessageReceiver extends JPushMessageReceiver {
    /**
     * Log tag shared by every callback in this receiver.
     */
    private static final String TAG = "JIGUANG";

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Each operation result is forwarded to the shared helper singleton first, then to the
        // base receiver.
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
        LogUtils.e(TAG, "onCheckTagOperatorResult： " + jPushMessage.getAlias());
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        //alias相关操作结果
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
        LogUtils.e(TAG, "onAliasOperatorResult： " + jPushMessage.getAlias());
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
        LogUtils.e(TAG, "onMobileNumberOperatorResult： " + jPushMessage.getAlias());
    }

    /**
     * 自定义消息 当收到透传就会回调这个接口，包括sdk的透传
     *
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        LogUtils.e(TAG, "onMessage==title" + customMessage.title);
        LogUtils.e(TAG, "onMessage==message" + customMessage.message);
        LogUtils.e(TAG, "onMessage==type" + customMessage.contentType);
        // The title selects the action and the message is passed unchanged as its payload. equals
        // is called on the constant, so a null title matches no branch, and any unknown title
        // falls through so the message is ignored.
        String title = customMessage.title;
        String message = customMessage.message;

        if (EnumConstants.JPushTitle.REPEAT_LOGIN.getValue().equals(title)) {//重复登录，被迫退出
            // A repeat-login message triggers a version request with a null argument instead of
            // using the message body.
            new SymevelModel().getVersion(null);
        } else if (EnumConstants.JPushTitle.MEMBER_ADD.getValue().equals(title)) {//用户将您加入官家，请您核对,避免添加错误状态

            PushDataManager.getInstance().acceptHome(message);
        } else if (EnumConstants.JPushTitle.MEMBER_CONFIRM.getValue().equals(title)) {//您已加入xxx

            PushDataManager.getInstance().addHomeSuccess(message);//刷新家庭信息
        } else if (EnumConstants.JPushTitle.MEMBER_DELETE.getValue().equals(title)) {//您已被移出xxx
            PushDataManager.getInstance().deleteMember(message);//移除成员
        } else if (EnumConstants.JPushTitle.MEMBER_ADD_QRCODE.getValue().equals(title)) {  //加入成员
            // A QR-code join is handled the same way as a confirmed membership, through
            // addHomeSuccess.
            PushDataManager.getInstance().addHomeSuccess(message);
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage nMessage) {
        super.onNotifyMessageOpened(context, nMessage);
        LogUtils.e(TAG, "[onNotifyMessageOpened] " + nMessage);

    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        LogUtils.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        Bundle bundle = intent.getExtras();
        // The action extra is read, but only its absence is logged; a non-null value leads to no
        // further action.
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        if (nActionExtra == null) {
            LogUtils.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
        }
    }

    /**
     * 普通通知，用来处理报警
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        LogUtils.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
        // Every arrived notification is shown whatever its title; only the device-alarm title is
        // swapped for a fixed display title first.
        String title = notificationMessage.notificationTitle;
        String content = notificationMessage.notificationContent;

        if (EnumConstants.JPushTitle.DEVICE_ALARM.getValue().equals(title)) {
            title = "设备报警";
        }
            /*
              通知显示在状态栏
             */
        NotificationUtils.showOrdinaryNotification(context, title, content);
        // The same title and content go to both the status-bar notification and the in-app alert
        // dialog.
        PushDataManager.getInstance().showAlertDialog(title, content);//显示告警内容
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        LogUtils.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    /**
     * The registration id is logged and not stored or forwarded.
     */
    @Override
    public void onRegister(Context context, String registrationId) {
        // 这里可以获取注册 id 的回调
        LogUtils.e(TAG, "[onRegister] " + registrationId);

    }

    /**
     * 这里可以收到 连接状态变更事件
     */
    @Override
    public void onConnected(Context context, boolean connected) {
        // The connected flag reports whether the JPush connection is now up; it is only logged.
        LogUtils.e(TAG, "[onConnected] " + connected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
        LogUtils.e(TAG, "[onCommandResult] " + cmdMessage.msg);
    }

    /**
     * Logs the message body and its extra, separated by ===.
     */
    private void processCustomMessage(Context context, CustomMessage customMessage) {
        LogUtils.e(TAG, customMessage.message + "===" + customMessage.extra);

    }
}
