/*
 * Scans QR payloads through Host.scan and checks what the cloud records. Tests run in name order,
 * so the family test, starting with "a", runs before the device test, as its javadoc requires.
 * JUnit builds a new instance per test, so each test gets its own Host. The family test has
 * another phone create two homes, then joins one with a MEMBER_ADD code. It also checks the
 * refusals of a repeat scan, a missing home and plain text, and takes over the second home with an
 * "HT" code. The device test binds two devices and refuses the same screen token twice.
 */
package com.symevel.smart.modules.qrcode.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.symevel.cloud.HomeApi;
import com.symevel.smart.host.Host;
import com.symevel.smart.host.OtherPhone;
import com.symevel.smart.modules.main.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/** Scanning a QR code to join or take over a family, or to bind a device; anything else is refused. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScanQRCodeActivityTest {

    private final Host host = new Host();

    @BeforeClass
    public static void cloud() {
        Host.cloud();
    }

    /**
     * The outer JSON's "content" is itself a JSON string, so its quotes are escaped; memberAdd(5,
     * "A", "139") gives
     * {"title":"MEMBER_ADD","content":"{\"homeId\":5,\"homeName\":\"A\",\"phone\":\"139\"}"}.
     */
    private static String memberAdd(long homeId, String homeName, String phone) {
        return "{\"title\":\"MEMBER_ADD\",\"content\":\"{\\\"homeId\\\":" + homeId + ",\\\"homeName\\\":\\\"" + homeName
                + "\\\",\\\"phone\\\":\\\"" + phone + "\\\"}\"}";
    }

    /**
     * Reads the family name shown on the "家居" tab, the family the app now has current.
     */
    private String familyName() {
        host.tap("家居");
        host.settle();
        return ((TextView) host.find("tv_family_name")).getText().toString();
    }

    /**
     * Runs first in its process: the dialogs of family codes show on the activity that the app's
     * ContextManager follows, which only the first app of a process registers with.
     */
    @Test
    public void aFamilyCodeJoinsOrTakesOverTheHomeAndAnythingElseIsRefused() {
        OtherPhone owner = new OtherPhone("13900000650");
        long homeId = owner.createHome("扫码家", "客厅");
        long otherId = owner.createHome("移交码家", "客厅");
        host.signIn("13800000650", "abc123");
        // The user's cloud id is the key into a home's members map, used below to check role and
        // join status.
        long self = Host.cloud().users.byPhone("13800000650").userId;
        host.tap("添加家庭");
        host.scan(memberAdd(homeId, "扫码家", "13900000650"));
        host.settle();
        host.tap("btn_confirm_sure");
        host.settle();
        HomeApi.Member member = Host.cloud().homes.homes.get(homeId).members.get(self);
        assertEquals("MEMBER", member.roleType);
        assertEquals("1", member.joinStatus);
        assertEquals("扫码家", familyName());

        host.tap("我的");
        host.tap("家庭管理");
        host.tap("加入家庭");
        host.scan(memberAdd(homeId, "扫码家", "13900000650"));
        host.settle();
        host.tap("btn_confirm_sure");
        host.settle();
        // Scanning the same code again is refused because the user is already a member; homeId +
        // 1000 names a home that is expected not to exist.
        assertEquals("该用户已是家庭成员", host.toast());
        host.tap("加入家庭");
        host.scan(memberAdd(homeId + 1000, "没了家", "13900000650"));
        host.settle();
        host.tap("btn_confirm_sure");
        host.settle();
        assertEquals("家庭不存在", host.toast());
        host.tap("加入家庭");
        host.scan("hello");
        host.settle();
        assertEquals("无效二维码", host.toast());

        host.tap("加入家庭");
        // The handover code carries the home as "id" and its name as "n"; after it the scanner
        // becomes OWNER and the former owner is ADMIN.
        host.scan("{\"title\":\"HT\",\"content\":\"{\\\"id\\\":" + otherId + ",\\\"n\\\":\\\"移交码家\\\"}\"}");
        host.settle();
        host.tap("btn_confirm_sure");
        host.settle();
        assertEquals("您已成为该家庭的所有者", ((TextView) host.find("tv_content")).getText().toString());
        host.tap("确定");
        host.settle();
        HomeApi.Home home = Host.cloud().homes.homes.get(otherId);
        assertEquals("OWNER", home.members.get(self).roleType);
        assertEquals("ADMIN", home.members.get(owner.userId).roleType);
        assertTrue(host.find("移交码家").isShown());
    }

    @Test
    public void deviceCodesBindAnNbSwitchAndACentralScreenOnce() {
        // The home is created with the same phone that signs in next, so the devices bound below
        // are recorded in it.
        long homeId = new OtherPhone("13800000652").createHome("设备家", "客厅");
        HomeApi.Home home = Host.cloud().homes.homes.get(homeId);
        host.signIn("13800000652", "abc123");
        host.tap("扫一扫");
        host.scan("https://t.tuya.com/nb/8861");
        host.settle();
        // A device code keeps the scanner open on a confirm screen; submitting binds it as type
        // "nb", with the scanned text as its code, and returns to main.
        assertTrue(host.top() instanceof ScanQRCodeActivity);
        host.tap("btn_submit");
        host.settle();
        assertTrue(host.top() instanceof MainActivity);
        assertEquals("nb", home.devices.get(0).type);
        assertEquals("https://t.tuya.com/nb/8861", home.devices.get(0).code);

        host.tap("扫一扫");
        host.scan("tuyaSmart--qrLogin?token=screen42");
        host.settle();
        host.tap("btn_submit");
        host.settle();
        assertEquals("绑定成功", host.toast());
        // A "qrLogin" code binds by its token value; the second scan of the same token is refused,
        // and the home keeps 2 devices.
        assertEquals("screen42", home.devices.get(1).code);

        host.tap("扫一扫");
        host.scan("tuyaSmart--qrLogin?token=screen42");
        host.settle();
        host.tap("btn_submit");
        host.settle();
        assertEquals("设备已被其他用户绑定", host.toast());
        assertEquals(2, home.devices.size());
        host.back();
        host.settle(500);

        host.tap("扫一扫");
        host.scan("123456789012345678");
        host.settle();
        // A code that nothing binds is shown as it is, with no button.
        assertTrue(host.find("123456789012345678").isShown());
        assertNull(host.find("btn_submit"));
    }
}
