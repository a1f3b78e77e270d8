// Stand-in for the JPush SDK (not served by a registry): registration and alias/tag operations.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.JPushMessageReceiver;

import java.io.Serializable;
import java.util.Collections;
import java.util.Set;
import java.util.UUID;

/**
 * init issues the registration id (one per process). Alias and tag operations succeed and their
 * results reach the app's JPushMessageReceiver as a broadcast of {@link JPushMessageReceiver#ACTION}.
 * The phone keeps one alias; the push service's side (a host) hands messages to {@link #receive},
 * which passes on those sent to this phone in the same broadcast.
 */
public class JPushInterface {
    private static String sRegistrationId = "";
    private static volatile String sAlias;

    /** The stand-in writes no SDK log, so the debug switch has nothing to change. */
    public static void setDebugMode(boolean debug) {
    }

    public static synchronized void init(Context context) {
        if (sRegistrationId.isEmpty()) {
            sRegistrationId = UUID.randomUUID().toString();
        }
    }

    /** Empty until init has run. */
    public static synchronized String getRegistrationID(Context context) {
        return sRegistrationId;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
        send(context, JPushMessageReceiver.KIND_ALIAS, new JPushMessage(sequence, alias, null, 0));
    }

    public static void deleteAlias(Context context, int sequence) {
        sAlias = null;
        send(context, JPushMessageReceiver.KIND_ALIAS, new JPushMessage(sequence, null, null, 0));
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        send(context, JPushMessageReceiver.KIND_TAGS, new JPushMessage(sequence, null, tags, 0));
    }

    public static void cleanTags(Context context, int sequence) {
        send(context, JPushMessageReceiver.KIND_TAGS,
                new JPushMessage(sequence, null, Collections.<String>emptySet(), 0));
    }

    /**
     * A custom message reaches the phone: the app's receiver gets it if it was sent to this phone's
     * alias, or to no alias (to the phone's registration id).
     */
    public static void receive(Context context, String alias, CustomMessage message) {
        if (alias == null || alias.equals(sAlias)) {
            send(context, JPushMessageReceiver.KIND_CUSTOM, message);
        }
    }

    /** A notification reaches the phone: the app's receiver is told it arrived. */
    public static void receive(Context context, NotificationMessage message) {
        send(context, JPushMessageReceiver.KIND_NOTIFICATION, message);
    }

    private static void send(Context context, String kind, Serializable message) {
        context.sendBroadcast(new Intent(JPushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_KIND, kind)
                .putExtra(JPushMessageReceiver.EXTRA_MESSAGE, message));
    }
}
