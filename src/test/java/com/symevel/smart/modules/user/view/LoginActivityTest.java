/*
 * Tests the login form; openLogin runs before each test and marks the app used, so launch lands on
 * LoginActivity. One test logs in with a wrong and then the right password for a registered phone.
 * A successful login must store userId and token in SPUtils, write a local user row and register a
 * push token in the cloud. Other tests cover the button's enabled rule and the clear icon at a
 * field's end. The last checks format errors that are told by toast with no settle.
 */
package com.symevel.smart.modules.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.symevel.business.utils.SPUtils;
import com.symevel.smart.R;
import com.symevel.smart.database.model.UserDaoManager;
import com.symevel.smart.host.Host;
import com.symevel.smart.modules.main.view.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log in with phone and password, from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private Host host;

    @BeforeClass
    public static void cloud() {
        Host.cloud();
    }

    @Before
    public void openLogin() {
        SPUtils.keepShared("IsUsed", true);
        host = new Host();
        host.launch();
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void aWrongPasswordIsRefusedTheRightOneOpensMain() {
        // register creates the account in the cloud first; cb_protocol is ticked because the
        // button stays disabled without it.
        host.register("13800000010", "abc123");
        host.type("et_account", "13800000010");
        host.type("et_password", "wrong12");
        host.tap("cb_protocol");
        host.tap("btn_login");
        host.settle();
        assertEquals("账号或密码错误", host.toast());
        assertTrue(host.top() instanceof LoginActivity);

        host.type("et_password", "abc123");
        host.tap("btn_login");
        host.settle();
        assertTrue(host.top() instanceof MainActivity);
        String userId = SPUtils.queryValue("userId");
        assertFalse(SPUtils.queryValue("token").isEmpty());
        assertNotNull(UserDaoManager.query(host.app(), userId));
        // Push registration at sign-in: the token reached the Tuya stand-in.
        assertFalse(Host.cloud().tuya.users.get(userId).pushTokens.isEmpty());
    }

    @Test
    public void theButtonWaitsForElevenDigitsSixCharactersAndTheTickedBox() {
        // Ten digits keep the button disabled; eleven enable it, five password characters disable
        // it again, and the second tap unticks the box, which disables it too.
        host.type("et_account", "1380000001");
        host.type("et_password", "abc123");
        host.tap("cb_protocol");
        assertFalse(host.find("btn_login").isEnabled());
        host.type("et_account", "13800000011");
        assertTrue(host.find("btn_login").isEnabled());
        host.type("et_password", "abc12");
        assertFalse(host.find("btn_login").isEnabled());
        host.type("et_password", "abc123");
        host.tap("cb_protocol");
        assertFalse(host.find("btn_login").isEnabled());
    }

    @Test
    public void aTapAtTheEndOfAFieldClearsItOnlyWhileItsIconShows() {
        host.type("et_account", "13800000011");
        TextView account = (TextView) host.find("et_account");
        host.find("et_password").requestFocus();
        tapEnd(account);
        // The field shows the number grouped as "138 0000 0011"; unfocused, the end tap leaves it,
        // and once focused the same tap clears it.
        assertEquals("138 0000 0011", account.getText().toString());
        account.requestFocus();
        tapEnd(account);
        assertEquals("", account.getText().toString());
    }

    private static void tapEnd(View field) {
        long now = SystemClock.uptimeMillis();
        // A point half the field's height left of its right padding; for width 300, padding 10 and
        // height 40 that is 300 - 10 - 20 = 270.
        float x = field.getWidth() - field.getPaddingRight() - field.getHeight() / 2f;
        // A down and an up at the same time and place, at mid-height, make one tap.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, field.getHeight() / 2f, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, field.getHeight() / 2f, 0));
    }

    @Test
    public void wrongFormatsAreToldBeforeAnyRequest() {
        // A number starting with 2 and a 21-character password are told by toast right after the
        // tap, with no settle, so no answer from the cloud is awaited.
        host.type("et_account", "23800000011");
        host.type("et_password", "abc123");
        host.tap("cb_protocol");
        host.tap("btn_login");
        assertEquals(host.app().getString(R.string.account_error), host.toast());
        host.type("et_account", "13800000011");
        host.type("et_password", "abcdefghij0123456789x");
        host.tap("btn_login");
        assertEquals(host.app().getString(R.string.password_format_error), host.toast());
    }
}
