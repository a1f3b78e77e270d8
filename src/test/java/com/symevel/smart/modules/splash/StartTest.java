/*
 * Walks the first launch from SplashActivity and its SecretIndicationDialog. Declining exits and
 * leaves "IsUsed" false. Agreeing sets it and opens LoginActivity. A later reopen goes straight to
 * login with no dialog showing. Host.exitStatus catches the exit that declining causes and returns
 * its status, 0 here.
 */
package com.symevel.smart.modules.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.symevel.business.utils.SPUtils;
import com.symevel.smart.host.Host;
import com.symevel.smart.modules.user.view.LoginActivity;
import com.symevel.smart.modules.user.view.SecretIndicationDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start, from the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void cloud() {
        Host.cloud();
    }

    @Test
    public void declineExitsAgreeOpensLoginAndALaterStartAsksNoMore() {
        Host host = new Host();
        host.launch();
        assertTrue(host.top() instanceof SplashActivity);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SecretIndicationDialog);

        // Declining ends the process: the exit is caught here so that the user can start again.
        assertEquals(0, Host.exitStatus(() -> assertNull(host.tap("btn_disagree"))));
        assertTrue(host.top().isFinishing());
        assertFalse(SPUtils.queryBooleanValue("IsUsed"));

        // The flag was not set, so the reopened app shows the dialog again.
        host.reopen();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(host.tap("btn_agree"));
        host.settle();
        assertTrue(SPUtils.queryBooleanValue("IsUsed"));
        assertTrue(host.top() instanceof LoginActivity);

        // With "IsUsed" now true, this start lands on login without the dialog.
        host.reopen();
        assertTrue(host.top() instanceof LoginActivity);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
