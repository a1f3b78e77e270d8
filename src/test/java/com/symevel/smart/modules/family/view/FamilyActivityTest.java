/*
 * Drives the family-management screens in a Robolectric app against an in-process cloud. Other
 * phones set up homes, invitations, memberships and roles by calling the cloud directly, and the
 * signed-in host then taps through the list, the detail, the member pages and the authority page.
 * Each test checks two things: what the screen shows, and the cloud's home objects, which the
 * app's requests change in place. Every test uses its own phone numbers, so the homes and users in
 * the shared cloud do not collide between tests.
 */
package com.symevel.smart.modules.family.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.symevel.cloud.HomeApi;
import com.symevel.smart.database.model.RoomDaoManager;
import com.symevel.smart.host.Host;
import com.symevel.smart.host.OtherPhone;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The family list, a family's detail, its members and its authority. */
@RunWith(RobolectricTestRunner.class)
public class FamilyActivityTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own Host and app while the
     * cloud stays shared.
     */
    private final Host host = new Host();

    /**
     * Reaches the cloud once before any test; the tests then read and change its homes and users
     * through the same call.
     */
    @BeforeClass
    public static void cloud() {
        Host.cloud();
    }

    /** Signs in the phone, which has made a home of its own beforehand, and opens 我的 → 家庭管理. */
    private HomeApi.Home signInWithHome(String phone, String homeName) {
        // The home is created by a separate client before sign-in, so the app finds it among the
        // user's homes when it first loads them.
        OtherPhone self = new OtherPhone(phone);
        long homeId = self.createHome(homeName, "客厅", "主卧");
        // Gives the home a community and a geo name, so the locate step in the rename test can
        // show that the community survives a new location.
        self.call("/home/locate", "{\"homeId\":" + homeId + ",\"communityName\":\"翠湖小区\",\"geoName\":\"&北京\"}");
        host.signIn(phone, "abc123");
        openFamilies();
        return home(homeId);
    }

    private void openFamilies() {
        host.tap("我的");
        host.tap("家庭管理");
        host.settle();
        // Stops the helper at once if the two taps no longer land on the family list.
        assertTrue(host.top() instanceof FamilyActivity);
    }

    private static HomeApi.Home home(long homeId) {
        // Returns the cloud's live object for the home, or null once the home is dismissed, as the
        // quit-and-dismiss test expects.
        return Host.cloud().homes.homes.get(homeId);
    }

    @Test
    public void anInvitationShowsPendingInTheListAndIsAccepted() {
        OtherPhone owner = new OtherPhone("13900000610");
        long homeId = owner.createHome("邀请家", "客厅");
        // Makes the invitee's account exist before the invite; the invite-by-phone test shows that
        // an unregistered number is refused.
        new OtherPhone("13800000610");
        owner.call("/member/invite", "{\"homeId\":" + homeId + ",\"phone\":\"13800000610\",\"roleType\":\"MEMBER\"}");
        host.signIn("13800000610", "abc123");
        // Puts aside the invitation dialog shown after sign-in, so the taps reach the tabs beneath
        // it.
        host.back();
        openFamilies();
        assertEquals("待确认", ((TextView) host.find("tv_auth_status")).getText().toString());

        host.tap("邀请家");
        host.tap("接受");
        host.settle();
        // Joining is recorded as join status "1", where a fresh invite is "0".
        assertEquals("1", home(homeId).members.get(Host.cloud().users.byPhone("13800000610").userId).joinStatus);
        assertTrue(host.find("邀请家").isShown());
        // Once the invitation is accepted, the home is still listed but its pending label is gone.
        assertNull(host.find("待确认"));
    }

    @Test
    public void theDetailRenamesAndLocatesTheHomeKeepingItsCommunity() {
        // The current home is the first listed; the one edited is not it, and its rooms were never loaded.
        long current = new OtherPhone("13800000611").createHome("新家", "书房");
        HomeApi.Home home = signInWithHome("13800000611", "老家");
        host.tap("老家");
        host.settle();
        // The room count shows that the detail loaded this home's rooms, even though it is not the
        // current home.
        assertTrue(host.find("2个房间").isShown());

        host.tap("家庭名称");
        host.type("et_edit_content", "新老家");
        host.tap("btn_edit_confirm");
        host.settle();
        // The rename went through the cloud, since the live home object now carries the new name.
        assertEquals("新老家", home.homeName);
        assertEquals("设置成功", host.toast());
        assertTrue(host.find("2个房间").isShown());
        // Storing one home's rooms keeps the other's.
        assertEquals(1, RoomDaoManager.queryRoomByHomeId(host.app(), current).size());

        host.tap("家庭位置");
        host.settle();
        // The search narrows the city list by its first character before the city is tapped.
        host.type("et_search", "杭");
        host.tap("杭州");
        host.settle();
        // The chosen city is stored with the same "&" prefix as the geo name set up at the start.
        assertEquals("&杭州", home.geoName);
        // Setting a location leaves the community from the setup untouched.
        assertEquals("翠湖小区", home.communityName);
    }

    @Test
    public void quittingTheCurrentHomeMovesTheTabsToTheNextAndTheOwnerDismissesIt() {
        OtherPhone owner = new OtherPhone("13900000612");
        long theirs = owner.createHome("别人家", "客厅");
        OtherPhone self = new OtherPhone("13800000612");
        // The user joins someone else's home before creating their own, so the other home is
        // listed first and is the current one.
        self.call("/member/join", "{\"homeId\":" + theirs + ",\"phone\":\"13800000612\"}");
        long own = self.createHome("自家", "客厅");
        host.signIn("13800000612", "abc123");
        host.tap("家居");
        assertEquals("别人家", ((TextView) host.find("tv_family_name")).getText().toString());
        openFamilies();

        host.tap("别人家");
        host.settle();
        // A plain member's detail has no authority row; only the owner reaches it in the later
        // steps.
        assertNull(host.find("家庭权限"));
        host.tap("tv_quit_family");
        host.tap("btn_confirm_sure");
        host.settle();
        // Quitting removes the user from the home's members in the cloud.
        assertFalse(home(theirs).members.containsKey(self.userId));
        host.back();
        // The extra wait lets the Home tab switch its current home after the list closes.
        host.settle(500);
        assertEquals("自家", ((TextView) host.find("tv_family_name")).getText().toString());

        openFamilies();
        host.tap("自家");
        host.settle();
        // The owner cannot quit, so the quit button is absent and the home is dismissed from the
        // authority page.
        assertNull(host.find("tv_quit_family"));
        host.tap("家庭权限");
        host.tap("btn");
        assertTrue(host.find("解散后家庭内的设备、场景和成员都将被移除，确定解散吗？").isShown());
        host.tap("btn_confirm_sure");
        host.settle();
        // A dismissed home is removed from the cloud entirely, so the lookup returns null.
        assertNull(home(own));
    }

    @Test
    public void theOwnerMakesAMemberAnAdminThenRemovesIt() {
        HomeApi.Home home = signInWithHome("13800000613", "成员家");
        OtherPhone member = new OtherPhone("13900000613");
        member.call("/member/join", "{\"homeId\":" + home.homeId + ",\"phone\":\"13900000613\"}");
        host.tap("成员家");
        host.settle();
        // The member's row is found by the phone number it shows.
        host.tap("13900000613");
        host.tap("家庭身份");
        host.tap("管理员");
        host.settle();
        // Changing the identity is a grant in the cloud, and the member page shows the new role
        // straight away.
        assertEquals("ADMIN", home.members.get(member.userId).roleType);
        assertTrue(host.find("管理员").isShown());

        host.tap("移除成员");
        host.tap("btn_confirm_sure");
        host.settle();
        assertFalse(home.members.containsKey(member.userId));
        // Removing the member deletes it from the cloud map and shows the deletion toast.
        assertEquals("删除成功", host.toast());
    }

    @Test
    public void anAdminCanNotRemoveTheOwnerButCanRemoveAMember() {
        OtherPhone owner = new OtherPhone("13900000614");
        long homeId = owner.createHome("权限家", "客厅");
        OtherPhone self = new OtherPhone("13800000614");
        OtherPhone member = new OtherPhone("13900000615");
        self.call("/member/join", "{\"homeId\":" + homeId + ",\"phone\":\"13800000614\"}");
        member.call("/member/join", "{\"homeId\":" + homeId + ",\"phone\":\"13900000615\"}");
        // The owner grants the signed-in user ADMIN before the app starts, so the screens open
        // with admin rights.
        owner.call("/member/grant", "{\"homeId\":" + homeId + ",\"userId\":" + self.userId + ",\"roleType\":\"ADMIN\"}");
        host.signIn("13800000614", "abc123");
        openFamilies();
        host.tap("权限家");
        host.settle();
        host.tap("13900000614");
        // An admin viewing the owner's page gets no remove button.
        assertNull(host.find("移除成员"));
        host.tap("家庭身份");
        // Nor does the identity list offer a plain-member role for the owner.
        assertNull(host.find("普通成员"));
        host.back();
        host.settle(500);
        host.tap("13900000615");
        // On an ordinary member's page, the same admin does get the remove button.
        assertTrue(host.find("移除成员").isShown());
    }

    @Test
    public void anInviteByPhoneIsRefusedForAnUnknownPhoneAndAMember() {
        HomeApi.Home home = signInWithHome("13800000616", "请客家");
        OtherPhone guest = new OtherPhone("13900000616");
        host.tap("请客家");
        host.settle();
        host.tap("添加成员");
        host.type("et_phone", "13900000699");
        host.tap("btn_member_invite");
        host.settle();
        // A number with no account is refused before anything is written to the home.
        assertEquals("该手机号未注册", host.toast());

        host.type("et_phone", "13900000616");
        host.tap("btn_member_invite");
        host.settle();
        assertEquals("邀请已发送", host.toast());
        // An invite adds the guest at once as a MEMBER with join status "0", pending.
        assertEquals("0", home.members.get(guest.userId).joinStatus);
        assertEquals("MEMBER", home.members.get(guest.userId).roleType);

        host.tap("btn_member_invite");
        host.settle();
        // Inviting the same number again is refused, because a pending invitee already counts as a
        // member.
        assertEquals("该用户已是家庭成员", host.toast());
    }

    @Test
    public void theOwnerHandsTheHomeToAMemberAndBecomesAnAdmin() {
        HomeApi.Home home = signInWithHome("13800000617", "移交家");
        OtherPhone member = new OtherPhone("13900000617");
        member.call("/member/join", "{\"homeId\":" + home.homeId + ",\"phone\":\"13900000617\"}");
        host.tap("移交家");
        host.settle();
        host.tap("家庭权限");
        host.tap("移交给家庭成员");
        host.settle();
        host.tap("13900000617");
        host.tap("btn");
        // The confirmation names the chosen member by the phone number shown in the list.
        assertEquals("确定将家庭移交给13900000617吗？", ((TextView) host.find("tv_confirm_message")).getText().toString());
        host.tap("btn_confirm_sure");
        host.settle();
        assertEquals("OWNER", home.members.get(member.userId).roleType);
        // After the handover the old owner is not left without a role: it becomes an ADMIN.
        assertEquals("ADMIN", home.members.get(Host.cloud().users.byPhone("13800000617").userId).roleType);
        assertEquals("家庭移交成功", ((TextView) host.find("tv_content")).getText().toString());
    }
}
