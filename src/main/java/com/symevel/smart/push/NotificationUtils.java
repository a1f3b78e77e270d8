/*
 * Builds and posts high-priority notifications on the first channel that open the message screen
 * when tapped. getBuilder makes sure the channels exist through PushManager.createChanel, then
 * returns a fresh builder preset with count, time, priority, auto-cancel and vibration. Each
 * showOrdinaryNotification then sets title, text, sound and icon, builds the notification and
 * posts it under a new id. The builder and notification manager are static fields shared by all
 * callers.
 */
package com.symevel.smart.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.symevel.smart.R;
import com.symevel.smart.base.ViewPagerActivity;

public class NotificationUtils {
    /**
     * Used as the notification id, not a channel. It is incremented before each post, so the first
     * notification gets id 2 and each later one a new id; they stack instead of replacing each
     * other.
     */
    private static int channelID = 1;
    public final static int NotificationNumber = 1;
    private static NotificationManager mManager;//管理类
    /**
     * Replaced on every getBuilder call, so it holds the builder handed out last.
     */
    private static NotificationCompat.Builder mBuilder;//构建类


    /**
     * Each call creates a new builder, on the common channel, and replaces the shared one.
     */
    public static NotificationCompat.Builder getBuilder(Context mContext) {
        // On Android O and later a channel must exist before a notification posted to it is shown;
        // the builder below targets channelIds[0].
        PushManager.createChanel();
        mBuilder = new NotificationCompat.Builder(mContext, PushManager.channelIds[0]);
        //设置进入通知栏后，列表项右边的小红点
        mBuilder.setNumber(NotificationNumber)
                //消息产生的时间
                .setWhen(System.currentTimeMillis())
                //设置通知的优先级
                .setPriority(NotificationCompat.PRIORITY_MAX)
                //是否自动清除通知栏消息
                .setAutoCancel(true)
                //默认振动
                .setDefaults(Notification.DEFAULT_VIBRATE);

        return mBuilder;
    }

    public static NotificationManager getManager(Context mContext) {
        // Double-checked lazy lookup: the first caller's context is used to fetch the system
        // NotificationManager, and later calls reuse it.
        if (mManager == null) {
            synchronized (NotificationUtils.class) {
                if (mManager == null) {
                    mManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                }
            }
        }

        return mManager;
    }

    /**
     * 普通通知
     *
     * @param mContext 上下文
     * @param title    标题
     * @param content  内容
     */
    public static void showOrdinaryNotification(Context mContext, String title, String content) {
        // Later setters override the defaults from getBuilder; in particular, DEFAULT_SOUND
        // replaces the preset DEFAULT_VIBRATE.
        mBuilder = getBuilder(mContext);
        mBuilder.setContentTitle(title)
                .setContentText(content)
                .setContentIntent(getDefaultIntent(mContext, Notification.FLAG_AUTO_CANCEL | PendingIntent.FLAG_IMMUTABLE))// 通知点击后所触发的PendingIntent
                .setNumber(NotificationNumber)
                .setTicker(title)
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setSmallIcon(R.drawable.icon_logo);

        Notification mNotification = mBuilder.build();
        // id 每个通知的唯一Id
        channelID++;
        mManager = getManager(mContext);
        // Posting under a fresh id keeps earlier notifications visible.
        mManager.notify(channelID, mNotification);
    }

    /**
     * Same as the three-argument form, but the tap intent carries the raw message as the "message"
     * extra and uses FLAG_UPDATE_CURRENT.
     */
    public static void showOrdinaryNotification(Context mContext, String title, String content, String message) {
        mBuilder = getBuilder(mContext);
        mBuilder.setContentTitle(title)
                .setContentText(content)
                .setContentIntent(getIntent(mContext, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, message))// 通知点击后所触发的PendingIntent
                .setNumber(NotificationNumber)
                .setTicker(title)
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setSmallIcon(R.drawable.icon_logo);

        Notification mNotification = mBuilder.build();
        // id 每个通知的唯一Id
        channelID++;
        mManager = getManager(mContext);
        mManager.notify(channelID, mNotification);
    }

    /**
     * 默认点击的 PendingIntent
     *
     * @param mContext 上下文
     * @param flags    PendingIntent 标志
     * @return PendingIntent
     */
    public static PendingIntent getDefaultIntent(Context mContext, int flags) {
        Intent intent = ViewPagerActivity.buildIntent(mContext, ViewPagerActivity.ActivityType.MessageActivity, null);
        // Both helpers build the intent with the same arguments and request code 1. PendingIntent
        // matching ignores extras, so FLAG_UPDATE_CURRENT in getIntent overwrites the message
        // extra of any earlier matching PendingIntent still held by a notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 1, intent, flags);
        return pendingIntent;
    }

    public static PendingIntent getIntent(Context mContext, int flags, String message) {
        Intent intent = ViewPagerActivity.buildIntent(mContext, ViewPagerActivity.ActivityType.MessageActivity, null);
        intent.putExtra("message", message);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 1, intent, flags);
        return pendingIntent;
    }
}
