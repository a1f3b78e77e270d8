// Stand-in for the JPush SDK (not served by a registry): a notification message.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
}
