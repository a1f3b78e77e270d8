/*
 * Checks a later start from the session signIn saved: reopen leads to MainActivity, also with no
 * active network. When the stored password is refused, it leads to LoginActivity with a "密码错误"
 * toast. The network is removed through Robolectric's ConnectivityManager shadow, and the saved
 * NetworkInfo is put back before the last reopen, so that one runs online.
 */
package com.symevel.smart.modules.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.symevel.business.utils.SPUtils;
import com.symevel.smart.database.model.UserDaoManager;
import com.symevel.smart.database.table.User;
import com.symevel.smart.host.Host;
import com.symevel.smart.modules.main.view.MainActivity;
import com.symevel.smart.modules.user.view.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A later start: the saved session signs in to Tuya and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaterStartTest {

    @BeforeClass
    public static void cloud() {
        Host.cloud();
    }

    @Test
    public void theSessionOpensMainOfflineTooAndATuyaRefusalOpensLogin() {
        Host host = new Host();
        host.signIn("13800000080", "abc123");
        host.reopen();
        assertTrue(host.top() instanceof MainActivity);

        ConnectivityManager connectivity = (ConnectivityManager) host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored after the offline reopen.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        host.reopen();
        assertTrue(host.top() instanceof MainActivity);
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // The Tuya account refuses a password that is not its own.
        User user = UserDaoManager.query(host.app(), SPUtils.queryValue("userId"));
        user.setPassword("not-the-tuya-password");
        UserDaoManager.updateUser(host.app(), user);
        host.reopen();
        assertTrue(host.top() instanceof LoginActivity);
        assertEquals("密码错误", host.toast());
    }
}
