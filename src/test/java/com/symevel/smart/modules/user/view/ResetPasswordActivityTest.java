/*
 * Resets a registered phone's password through the forgot-password screen, using the code the
 * cloud recorded under the "findPassword" purpose. Back on the login screen, the old password is
 * refused with an error toast and the new one logs in.
 */
package com.symevel.smart.modules.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.symevel.business.utils.SPUtils;
import com.symevel.smart.host.Host;
import com.symevel.smart.modules.main.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reset the password, from the login screen's "forgot" link. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

    @BeforeClass
    public static void cloud() {
        Host.cloud();
    }

    @Test
    public void theNewPasswordLogsInTheOldOneNoLonger() {
        SPUtils.keepShared("IsUsed", true);
        Host host = new Host();
        host.launch();
        host.register("13800000050", "old123");
        host.tap("tv_forget_password");
        host.settle();
        assertTrue(host.top() instanceof ResetPasswordActivity);

        host.type("et_account", "13800000050");
        host.tap("btn_verify");
        host.settle();
        // Read after settle(), once the verify request has reached the cloud.
        host.type("et_verify_code", Host.cloud().users.sentCode("13800000050", "findPassword"));
        host.type("et_password", "new456");
        host.tap("btn_submit");
        host.settle();
        assertTrue(host.top() instanceof LoginActivity);

        host.type("et_account", "13800000050");
        host.type("et_password", "old123");
        // Ticked once only: the box stays ticked after the failed login, and a second tap would
        // untick it, so the next attempt taps login alone.
        host.tap("cb_protocol");
        host.tap("btn_login");
        host.settle();
        assertEquals("账号或密码错误", host.toast());

        host.type("et_password", "new456");
        host.tap("btn_login");
        host.settle();
        assertTrue(host.top() instanceof MainActivity);
    }
}
