/*
 * Drives the SMS-code login from start to finish through the Host harness. A registered phone
 * opens the code-login screen from the login screen's link and asks for a code. A wrong code is
 * refused, and the sent code then logs in. The same code, sent again straight to UserModel, is
 * refused. The sent code is read back from Host.cloud().users, so the screens must talk to the
 * same cloud object that the class setup creates.
 */
package com.symevel.smart.modules.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.symevel.business.utils.SPUtils;
import com.symevel.smart.common.model.UserModel;
import com.symevel.smart.host.Host;
import com.symevel.smart.modules.main.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log in with an SMS code, from the login screen's link. */
@RunWith(RobolectricTestRunner.class)
public class LoginWithVerifyActivityTest {

    @BeforeClass
    public static void cloud() {
        Host.cloud();
    }

    @Test
    public void aWrongCodeIsRefusedTheSentOneLogsInOnce() {
        SPUtils.keepShared("IsUsed", true);
        Host host = new Host();
        host.launch();
        host.register("13800000030", "abc123");
        host.type("et_account", "13800000030");
        host.tap("tv_login_with_verify");
        host.settle();
        assertTrue(host.top() instanceof LoginWithVerifyActivity);
        // The phone typed on the login screen carries over to the code-login screen, shown in
        // 3-4-4 groups with spaces.
        assertEquals("138 0000 0030", ((TextView) host.find("et_account")).getText().toString());

        host.tap("btn_verify");
        host.settle();
        String code = Host.cloud().users.sentCode("13800000030", "codeLogin");
        assertNotNull(code);
        // Once a code has been sent, the verify button is off, so a second request can't be fired
        // at once.
        assertFalse(host.find("btn_verify").isEnabled());

        // Picks a code that can't match the sent one: a sent "000000" gets "111111", and any other
        // code gets "000000".
        host.type("et_verify_code", code.equals("000000") ? "111111" : "000000");
        host.tap("btn_submit");
        host.settle();
        assertEquals("验证码错误", host.toast());
        assertTrue(host.top() instanceof LoginWithVerifyActivity);

        host.type("et_verify_code", code);
        host.tap("btn_submit");
        host.settle();
        assertTrue(host.top() instanceof MainActivity);

        // The code is used up.
        int[] result = {0};
        // Calls the model directly, without the screens. The lambda stores the result code in a
        // one-element array because a lambda may only capture an effectively final local.
        new UserModel().verifyCodeLogin(host.app(), "13800000030", code, (resultCode, user, message) -> result[0] = resultCode);
        host.settle();
        assertEquals(18003, result[0]);
    }
}
