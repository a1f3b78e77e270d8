/*
 * Tests the main screen after sign-in: its four tabs, the dialogs it opens at start, the
 * back-press exit, and the return to login when the session ends. State is arranged in the shared
 * cloud, either by writing a home or a release into it or by posting a sign-in over HTTP as
 * another phone would. The app is then restarted so it meets that state.
 */
package com.symevel.smart.modules.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.symevel.business.utils.CommonUtil;
import com.symevel.business.utils.SPUtils;
import com.symevel.cloud.HomeApi;
import com.symevel.smart.R;
import com.symevel.smart.host.Host;
import com.symevel.smart.modules.user.view.LoginActivity;
import com.symevel.smart.widgets.ConfirmDialog;
import com.symevel.smart.widgets.WithoutHomeDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The main screen after sign-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void cloud() {
        Host.cloud();
    }

    @Test
    public void fourTabsAndTheNoHomeDialogThenBackTwiceExits() {
        Host host = new Host();
        host.signIn("13800000070", "abc123");
        assertTrue(host.top() instanceof MainActivity);
        TabLayout tabs = (TabLayout) host.find("main_tab");
        // Each tab title is read from the custom view of its tab.
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"社区", "家居", "智能", "我的"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.item_title)).getText());
        }
        // A new user with no home is met by the no-home dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof WithoutHomeDialog);
        host.back();
        host.settle(500);
        // The first back closes the dialog, the second shows the exit toast, and the third exits
        // with status 0.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        host.back();
        host.settle(500);
        assertEquals("再按一次退出程序", host.toast());
        assertEquals(0, Host.exitStatus(host::back));
    }

    @Test
    public void aPendingInvitationAsksToJoinAndANewVersionOffersTheUpgrade() {
        Host host = new Host();
        host.signIn("13800000071", "abc123");
        HomeApi.Home home = new HomeApi.Home();
        home.homeId = 7001;
        home.homeName = "邀请之家";
        HomeApi.Member invited = new HomeApi.Member();
        invited.roleType = "MEMBER";
        invited.joinStatus = "0";
        // The user is only invited, with join status "0", to a home written straight into the
        // cloud.
        home.members.put(Long.parseLong(SPUtils.queryValue("userId")), invited);
        Host.cloud().homes.homes.put(home.homeId, home);
        // Publishes a newer version, which the restart must offer as an upgrade.
        host.release("V1.1.0", 20230701, "修复问题");
        try {
            host.reopen();
        } finally {
            // Removes the release even when the restart fails, so later tests do not meet the
            // upgrade; it is taken to be the first entry.
            Host.cloud().users.versions.remove(0);
        }
        assertNotNull(host.find("tv_version_title"));
        boolean invitation = false;
        // Several dialogs open at start, so every shown dialog is checked for an invitation that
        // is still showing, not just the latest.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            invitation |= dialog instanceof ConfirmDialog && dialog.isShowing();
        }
        assertTrue(invitation);
    }

    @Test
    public void aSessionEndedElsewhereLogsOut() throws IOException {
        Host host = new Host();
        host.signIn("13800000072", "abc123");
        assertTrue(host.top() instanceof MainActivity);
        // The same account signs in on another phone, which ends this phone's session.
        post("/v3/user/login", "{\"params\":{\"phone\":\"13800000072\",\"password\":\"" + CommonUtil.getMD5("abc123") + "\"}}");
        host.reopen();
        // On restart the app finds its session gone and opens the login screen instead of the Home
        // tab.
        assertTrue(host.top() instanceof LoginActivity);
        assertNull(host.find("tv_family_name"));
    }


    private static void post(String path, String body) throws IOException {
        // The leading slash is dropped because the cloud's base URL supplies it.
        HttpURLConnection connection = (HttpURLConnection) new URL(Host.cloud().baseUrl() + path.substring(1)).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response makes sure the request completes; HttpURLConnection throws
        // IOException here on an error status.
        connection.getInputStream().close();
    }
}
