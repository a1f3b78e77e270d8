/*
 * Drives the account-and-security page through Host against the cloud that cloud() prepares once
 * per class. openAccountSecurity signs a user in with "abc123" and taps through "我的", "设置" and
 * "账号与安全". Each test uses its own phone number. One test changes the password and checks that only
 * the new one logs in afterwards. The other cancels the account with a verification code and
 * checks that the next login undoes the cancel.
 */
package com.symevel.smart.modules.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.symevel.smart.host.Host;
import com.symevel.smart.modules.main.view.MainActivity;
import com.symevel.smart.modules.user.view.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Modify the password and cancel the account, from the settings' account page. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityFragmentTest {

    @BeforeClass
    public static void cloud() {
        Host.cloud();
    }

    /**
     * Returns a host already on the account page, so callers go on tapping from there.
     */
    private static Host openAccountSecurity(String phone) {
        Host host = new Host();
        host.signIn(phone, "abc123");
        host.tap("我的");
        host.tap("设置");
        host.settle();
        host.tap("账号与安全");
        host.settle();
        return host;
    }

    @Test
    public void aWrongOldPasswordIsRefusedTheNewOneThenLogsIn() {
        Host host = openAccountSecurity("13800000920");
        host.tap("修改密码");
        host.settle();
        host.type("et_password", "wrong12");
        host.type("et_new_password", "abc456");
        host.type("et_new_password_agin", "abc456");
        host.tap("btn_submit");
        host.settle();
        // After the refusal the form stays filled, so only the old password is typed again below;
        // both new-password fields keep "abc456".
        assertEquals("原密码错误", host.toast());

        host.type("et_password", "abc123");
        host.tap("btn_submit");
        host.settle();
        host.tap("btn_confirm");
        host.settle();
        // The confirm dialog leads back to login, where the old password is refused and the new
        // one reaches main, so the change was kept in the cloud.
        assertTrue(host.top() instanceof LoginActivity);
        host.logIn("13800000920", "abc123");
        assertEquals("账号或密码错误", host.toast());
        host.logIn("13800000920", "abc456");
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void theCancelAfterTipAndCodeIsUndoneAtTheNextLogin() {
        Host host = openAccountSecurity("13800000921");
        host.tap("注销账号");
        host.settle();
        // The logout button starts disabled; settle(4000) comes before the tap so that the tap on
        // it can go through.
        assertFalse(host.find("btn_logout").isEnabled());
        host.settle(4000);
        host.tap("btn_logout");
        host.settle();
        host.tap("btn_verify");
        host.settle();
        host.type("et_verify_code", "000000");
        host.tap("btn_submit");
        host.settle();
        // An all-zero code is refused; the right one is read from the cloud's record of the code
        // sent to this phone for "cancelUser".
        assertEquals("验证码错误", host.toast());
        host.type("et_verify_code", Host.cloud().users.sentCode("13800000921", "cancelUser"));
        host.tap("btn_submit");
        host.settle();
        host.tap("确认注销");
        host.settle();
        assertTrue(host.top() instanceof LoginActivity);

        host.logIn("13800000921", "abc123");
        assertTrue(host.top() instanceof MainActivity);
        // The first login after the cancel reaches main and shows "注销已撤销"; the login after it,
        // below, must not show it.
        assertNotNull(host.find("注销已撤销"));
        host.tap("btn_confirm");
        host.settle();
        // The cloud undid it too: the login after this one tells of no cancel.
        host.tap("我的");
        host.tap("constrainlayout_mine");
        host.settle();
        // Signs out from the profile page and confirms with "确定", so the next logIn starts from
        // the login screen.
        host.tap("btn_logout");
        host.tap("确定");
        host.settle();
        host.logIn("13800000921", "abc123");
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(null, host.find("注销已撤销"));
    }
}
