// Stand-in cloud: the pushes the server sends through JPush. The app binds its session token as the
// JPush alias at sign-in, so a push goes to the alias of the receiver's token; the phone's push
// service (the host) takes them from here and delivers them.
package com.symevel.cloud;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PushApi {

    /** A JPush custom message: the title names its kind, the message is its content. */
    public static class Push {
        public final String alias;
        public final String title;
        public final String message;

        Push(String alias, String title, String message) {
            this.alias = alias;
            this.title = title;
            this.message = message;
        }
    }

    private final List<Push> outbox = new ArrayList<>();
    private final StandInCloud cloud;

    PushApi(StandInCloud cloud) {
        this.cloud = cloud;
    }

    /** The pushes sent since the last take, oldest first. */
    public synchronized List<Push> take() {
        List<Push> sent = new ArrayList<>(outbox);
        outbox.clear();
        return sent;
    }

    /** The account signed in on another phone: the session of its old token is told (REPEAT_LOGIN). */
    public void loggedInElsewhere(String oldToken) {
        send(oldToken, "REPEAT_LOGIN", "您的账号已在其他设备登录");
    }

    /**
     * An invitation to the home with a role (MEMBER_ADD_PHONE), to the invitee. Here and below,
     * notice is the text that the acting app sent for the message centre.
     */
    public void invited(HomeApi.Home home, UserApi.Account inviter, UserApi.Account invitee, String roleType, String notice) {
        Map<String, Object> content = content(home);
        content.put("roleType", roleType);
        content.put("inviteName", name(inviter));
        content.put("invitePhone", inviter.phone);
        send(invitee, home, "MEMBER_ADD_PHONE", StandInCloud.GSON.toJson(content), notice);
    }

    /**
     * A member joined the home (MEMBER_ADD_PHONE_SUCCESS after an invitation, MEMBER_ADD_QRCODE by
     * the home's QR code), to its other owner and admins; invitePhone is the member's.
     */
    public void joined(HomeApi.Home home, UserApi.Account member, boolean byQrCode, String notice) {
        Map<String, Object> content = content(home);
        content.put("invitePhone", member.phone);
        home.members.forEach((userId, other) -> {
            if (userId != member.userId && "1".equals(other.joinStatus) && !"MEMBER".equals(other.roleType)) {
                send(cloud.users.byUserId(userId), home, byQrCode ? "MEMBER_ADD_QRCODE" : "MEMBER_ADD_PHONE_SUCCESS",
                        StandInCloud.GSON.toJson(content), notice);
            }
        });
    }

    /** A member was removed from the home (MEMBER_DELETE), to that member; userName is who removed it. */
    public void removed(HomeApi.Home home, UserApi.Account by, UserApi.Account member, String notice) {
        Map<String, Object> content = content(home);
        content.put("userName", name(by));
        send(member, home, "MEMBER_DELETE", StandInCloud.GSON.toJson(content), notice);
    }

    private static Map<String, Object> content(HomeApi.Home home) {
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("homeId", home.homeId);
        content.put("homeName", home.homeName);
        return content;
    }

    /** The name the server shows for a user: the nickname, else the user name. */
    static String name(UserApi.Account account) {
        return account.nickName != null ? account.nickName : account.userName;
    }

    /** Sends a push of the home to the user, and keeps it as a notice for the message centre. */
    private void send(UserApi.Account to, HomeApi.Home home, String title, String message, String notice) {
        send(to.token, title, message);
        cloud.notices.add(to.userId, home.homeId, "1", title, notice, null);
    }

    /** Sends to a signed-in session; a user who is signed in nowhere gets nothing. */
    private synchronized void send(String alias, String title, String message) {
        if (alias != null) {
            outbox.add(new Push(alias, title, message));
            System.out.println("[cloud] push " + title + " to " + alias + ": " + message);
        }
    }
}
