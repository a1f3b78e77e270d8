/*
 * Turns incoming Umeng messages into system notifications. onMessage parses the JSON found in the
 * "body" intent extra into a UMessage. getNotification then posts that message's title and text
 * through NotificationManager, using a high-importance channel on Android 8.0 and above.
 */
package com.symevel.smart.push.umeng;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.symevel.business.utils.LogUtils;
import com.symevel.smart.R;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class UMengPushMessageService extends UmengMessageService {
    private static final String TAG = "PushHelper";

    /**
     * 创建通知消息
     */
    public void getNotification(Context context, String title, String body) {
        Notification.Builder mBuilder;
        NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);//获取通知管理
        // Seconds since the epoch, cut to int. Two messages within the same second share an ID, so
        // the second replaces the first; for example, 5000 ms and 5999 ms both give ID 5.
        int mNotificationId = (int) (System.currentTimeMillis() / 1000L);//唯一标记ID
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {//8,0以上
            String channelId = "channel_id";//通道id
            String channelName = "channel_name";//通道名称
            int importance = NotificationManager.IMPORTANCE_HIGH;//重要程度
            // Creating a channel whose ID already exists keeps the existing channel, so it can be
            // created again on every message.
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName,
                    importance);
            if (mNM != null) mNM.createNotificationChannel(mChannel);
            mBuilder = new Notification.Builder(context, channelId);
            mBuilder
                    .setSmallIcon(R.drawable.icon_logo)//设置小图标，上方通知区域的图标
                    .setWhen(System.currentTimeMillis())//设置收到时间
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))//收到的消息的图标，左侧图标
                    .setContentTitle(title)//设置标题
                    .setContentText(body)//设置内容
                    .setAutoCancel(true); //设置点击过后是否消失
            //发送通知
            mNM.notify(mNotificationId, mBuilder.build());
        } else {
            // Below Android 8.0 there are no channels, and the large icon is the app logo instead
            // of the launcher icon.
            mBuilder = new Notification.Builder(context);
            mBuilder
                    .setSmallIcon(R.drawable.icon_logo)//设置小图标，上方通知区域的图标
                    .setWhen(System.currentTimeMillis())//设置收到时间
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_logo))//收到的消息的图标，左侧图标
                    .setContentTitle(title)//设置标题
                    .setContentText(body)//设置内容
                    .setAutoCancel(true); //设置点击过后是否消失
            //发送通知
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {//4.1.0以上
                // A notification is posted only on API 16 and above, where Builder.build() exists;
                // on older versions the message is not shown.
                mNM.notify(mNotificationId, mBuilder.build());
            }
        }
    }

    /**
     * 处理推送信息
     */
    @Override
    public void onMessage(final Context context, final Intent intent) {
        // Any failure in parsing or building the notification is caught and printed, and the
        // message is dropped.
        try {
            String message = intent.getStringExtra("body");
            // A missing or empty "body" extra returns without posting anything.
            if (TextUtils.isEmpty(message)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(message);
            UMessage uMessage = new UMessage(jsonObject);
            getNotification(context, uMessage.title, uMessage.text);
            // Logging happens after the notification is posted, so a failure here does not stop it
            // being shown.
            LogUtils.e(TAG, "onMessage:" + Uri.parse(uMessage.custom).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
