/*
 * Checks push handling against the cloud object shared by the whole class. Host.brand sets the
 * phone brand, and the brand picks the push client whose token the cloud stores for the user at
 * login. Pushes sent from another phone's account, or posted through host.push, turn into dialogs
 * and notifications. The tests then read those from Robolectric's dialog and notification shadows.
 * The helpers at the end find homes by name, build home members, and read views by id name in the
 * top window or the latest dialog.
 */
package com.symevel.smart.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.TextView;

import com.symevel.business.utils.SPUtils;
import com.symevel.cloud.HomeApi;
import com.symevel.smart.host.Host;
import com.symevel.smart.modules.user.view.LoginActivity;
import com.symevel.smart.push.huawei.HWPushClient;
import com.symevel.smart.push.oppo.OPPOPushClient;
import com.symevel.smart.push.umeng.UMengPushClient;
import com.symevel.smart.push.vivo.ViVoPushClient;
import com.symevel.smart.push.xiaomi.XMPushClient;
import com.symevel.smart.widgets.WithoutHomeDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.List;

/** Push registration, the push messages and the door call from a tapped notification. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Runs once before any test, so every Host in the class works against the same cloud.
     */
    @BeforeClass
    public static void cloud() {
        Host.cloud();
    }

    @Test
    public void theBrandsClientTokenReachesTuyaAndLogoutUnbindsIt() throws IOException {
        Host host = new Host();
        host.signIn("13800001010", "abc123");
        // A sign-in elsewhere logs this phone out, whichever client it registered before.
        host.elsewhere("13800001010", "abc123", null, null);
        host.settle();
        host.brand("Xiaomi");
        host.logIn("13800001010", "abc123");
        // Read from shared preferences after the first login and used again after the second,
        // since both logins are the same account.
        String userId = SPUtils.queryValue("userId");
        assertEquals(XMPushClient.getInstance().getToken(), Host.cloud().tuya.users.get(userId).pushTokens.get("mi"));

        host.elsewhere("13800001010", "abc123", null, null);
        host.settle();
        host.brand("samsung");
        host.logIn("13800001010", "abc123");
        assertEquals(UMengPushClient.getInstance().getToken(), Host.cloud().tuya.users.get(userId).pushTokens.get("umeng"));
        host.elsewhere("13800001010", "abc123", null, null);
        host.settle();
        assertTrue(host.top() instanceof LoginActivity);
        // The UMeng alias is deleted under the token that it was bound to.
        boolean deleted = false;
        // Looks through every log line under the tag, and any one line that starts with the prefix
        // is enough; the order of the lines doesn't matter.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PushHelper")) {
            deleted |= item.msg.startsWith("deleteAlias:true");
        }
        assertTrue(deleted);
    }

    @Test
    public void theBrandPicksThePushClient() {
        // Pairs each brand with the client class it must produce, by index. HONOR shares Huawei's
        // client, Redmi shares Xiaomi's, and samsung falls to UMeng.
        String[] brands = {"HUAWEI", "HONOR", "OPPO", "vivo", "Xiaomi", "Redmi", "samsung"};
        Class<?>[] clients = {HWPushClient.class, HWPushClient.class, OPPOPushClient.class, ViVoPushClient.class,
                XMPushClient.class, XMPushClient.class, UMengPushClient.class};
        for (int i = 0; i < brands.length; i++) {
            ShadowBuild.setBrand(brands[i]);
            // The brand is the failure message, so a mismatch names the brand that picked the
            // wrong client.
            assertSame(brands[i], clients[i], PushClientFactory.create().getClass());
        }
    }

    @Test
    public void anInvitationPushAddsTheHomeAndARemovalPushDropsIt() throws IOException {
        Host host = new Host();
        host.signIn("13800001012", "abc123");
        host.elsewhere("13800001013", "abc123", "/home/create", "{\"homeName\":\"邀请推送之家\",\"rooms\":[\"客厅\"]}");
        // Looked up by name because /home/create gives the test no id back.
        long homeId = homeId("邀请推送之家");
        host.elsewhere("13800001013", "abc123", "/member/invite",
                "{\"homeId\":" + homeId + ",\"phone\":\"13800001012\",\"roleType\":\"MEMBER\",\"content\":\"\"}");
        host.settle();
        assertEquals("您有一个待确认的邀请,13800001013邀请您加入家庭<邀请推送之家>,您确认是否加入?", dialogView("tv_confirm_message").getText().toString());
        assertEquals(1, noHomeDialogs());
        dialogView("btn_confirm_sure").performClick();
        host.settle();
        assertEquals("邀请推送之家", text(host, "tv_family_name"));
        assertEquals(0, noHomeDialogs());

        host.elsewhere("13800001013", "abc123", "/member/remove",
                "{\"homeId\":" + homeId + ",\"userId\":" + SPUtils.queryValue("userId") + ",\"content\":\"\"}");
        host.settle();
        assertEquals("13800001013将您从<邀请推送之家>中移除", dialogView("tv_content").getText().toString());
        dialogView("btn_confirm").performClick();
        host.settle();
        assertEquals("暂无家庭", text(host, "tv_family_name"));
        assertEquals(1, noHomeDialogs());
    }

    @Test
    public void theOwnerIsToldOfMembersWhoJoinByInvitationOrQrCode() throws IOException {
        Host host = new Host();
        host.signIn("13800001014", "abc123");
        host.elsewhere("13800001015", "abc123", null, null);
        HomeApi.Home home = new HomeApi.Home();
        home.homeId = 9014;
        home.tyHomeId = 9114;
        home.homeName = "主人之家";
        // The stored userId is a string, and members are keyed by long.
        home.members.put(Long.parseLong(SPUtils.queryValue("userId")), member("OWNER", "1"));
        home.members.put(Host.cloud().users.byPhone("13800001015").userId, member("MEMBER", "0"));
        Host.cloud().homes.homes.put(home.homeId, home);

        host.elsewhere("13800001015", "abc123", "/member/accept", "{\"homeId\":9014,\"status\":\"1\"}");
        host.settle();
        assertEquals("13800001015加入家庭<主人之家>成功", dialogView("tv_content").getText().toString());
        // Closes the first notice before the second push, so the next read of the latest dialog
        // sees the new one.
        dialogView("btn_confirm").performClick();
        host.elsewhere("13800001016", "abc123", "/member/join", "{\"homeId\":9014,\"phone\":\"13800001016\"}");
        host.settle();
        assertEquals("13800001016加入家庭<主人之家>成功", dialogView("tv_content").getText().toString());
    }

    @Test
    public void anAlarmShowsItsNotificationAndTipAndAUMengNotificationShows() {
        Host host = new Host();
        host.signIn("13800001017", "abc123");
        assertNull(host.push("notification", "DEVICE_ALARM", "门磁报警：前门已打开"));
        host.settle();
        List<Notification> posted = shadowOf(NotificationUtils.getManager(host.app())).getAllNotifications();
        // The alarm is the notification posted last.
        Notification alarm = posted.get(posted.size() - 1);
        assertEquals("设备报警", alarm.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(PushManager.channelIds[0], alarm.getChannelId());
        assertEquals("门磁报警：前门已打开", dialogView("tv_content").getText().toString());
        dialogView("btn_confirm").performClick();
        host.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        assertNull(host.push("umeng", "快递通知", "您的快递已到"));
        NotificationManager manager = (NotificationManager) host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().stream()
                .anyMatch(n -> "您的快递已到".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))));
        // A custom message of no kind that the app knows changes nothing.
        int dialogs = ShadowDialog.getShownDialogs().size();
        host.push("message", "UNKNOWN", "{}");
        host.settle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    /** The no-home dialogs showing: one at most, none over a home. */
    private static long noHomeDialogs() {
        // getShownDialogs keeps dialogs that were later dismissed, so only those still showing are
        // counted.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof WithoutHomeDialog && d.isShowing()).count();
    }

    private static long homeId(String name) {
        // Takes the first home with that name, in the map's order. If no home matches, get()
        // throws NoSuchElementException.
        return Host.cloud().homes.homes.values().stream().filter(h -> name.equals(h.homeName)).findFirst().get().homeId;
    }

    private static HomeApi.Member member(String roleType, String joinStatus) {
        HomeApi.Member member = new HomeApi.Member();
        member.roleType = roleType;
        member.joinStatus = joinStatus;
        return member;
    }

    /** The text of the view of that id, in the top window first. */
    private static String text(Host host, String id) {
        TextView view = (TextView) host.find(id);
        // Returns null when the id isn't found in the top window, instead of throwing.
        return view == null ? null : view.getText().toString();
    }

    /**
     * The view of that id in the latest dialog. PushDataManager shows its dialogs over the current
     * activity that ContextManager tracks, which only the first application of a test process
     * registers with: it is read here whichever activity the dialog went to.
     */
    private static TextView dialogView(String id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The id is resolved by name at run time in the dialog's own package.
        return dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id", dialog.getContext().getPackageName()));
    }
}
