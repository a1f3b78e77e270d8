/*
 * Covers registration reached from the login screen's link, with each test starting on the
 * register screen of a fresh Host built by the @Before method. One test registers with the code
 * read from the cloud and then logs in with the new account. One checks that an already registered
 * phone gets no code. One checks when the submit button turns on and that the code must have six
 * digits.
 */
package com.symevel.smart.modules.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.symevel.business.utils.SPUtils;
import com.symevel.smart.R;
import com.symevel.smart.host.Host;
import com.symevel.smart.modules.main.view.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Register, from the login screen's link. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * Built again for every test by openRegister, so no screen state carries from one test to the
     * next.
     */
    private Host host;

    @BeforeClass
    public static void cloud() {
        Host.cloud();
    }

    @Before
    public void openRegister() {
        // Set before launch(); the test then taps the register link on the screen that launch
        // shows.
        SPUtils.keepShared("IsUsed", true);
        host = new Host();
        host.launch();
        host.tap("tv_register");
        host.settle();
        assertTrue(host.top() instanceof RegisterActivity);
    }

    @Test
    public void registersWithTheSentCodeThenLoginShowsThePhoneAndLogsIn() {
        host.type("et_account", "13800000040");
        host.tap("btn_verify");
        host.settle();
        // The code is read after settle(), once the verify request has reached the cloud, under
        // the "register" purpose.
        host.type("et_verify_code", Host.cloud().users.sentCode("13800000040", "register"));
        host.type("et_password", "abc123");
        host.tap("cb_protocol");
        host.tap("btn_submit");
        host.settle();
        // Registering returns to the login screen with the new phone filled in, in 3-4-4 groups.
        assertTrue(host.top() instanceof LoginActivity);
        assertEquals("138 0000 0040", ((TextView) host.find("et_account")).getText().toString());

        // The test types the password and ticks the agreement box again on the login screen before
        // it taps login.
        host.type("et_password", "abc123");
        host.tap("cb_protocol");
        host.tap("btn_login");
        host.settle();
        assertTrue(host.top() instanceof MainActivity);
    }

    @Test
    public void aRegisteredPhoneGetsNoCode() {
        host.register("13800000041", "abc123");
        host.type("et_account", "13800000041");
        host.tap("btn_verify");
        host.settle();
        assertEquals("该手机号已注册", host.toast());
    }

    @Test
    public void theButtonWaitsForTheFieldsAndTheBoxAndTheCodeNeedsSixDigits() {
        host.type("et_account", "13800000042");
        // Five digits, one short, so once the box is ticked the code is the only thing wrong.
        host.type("et_verify_code", "12345");
        host.type("et_password", "abc123");
        // All three fields are filled, yet the button stays off until the agreement box is ticked.
        assertFalse(host.find("btn_submit").isEnabled());
        host.tap("cb_protocol");
        assertTrue(host.find("btn_submit").isEnabled());
        host.tap("btn_submit");
        // The toast is there without a settle(), so the six-digit check runs on the tap itself.
        assertEquals(host.app().getString(R.string.number_verify_code_error), host.toast());
    }
}
