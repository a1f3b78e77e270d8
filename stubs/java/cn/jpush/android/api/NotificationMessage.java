// Stand-in for the JPush SDK (not served by a registry): a notification message.
package cn.jpush.android.api;

import java.io.Serializable;

public class NotificationMessage implements Serializable {
    public String notificationTitle;
    public String notificationContent;
}
