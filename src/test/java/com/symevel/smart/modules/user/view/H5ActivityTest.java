/*
 * Opens each protocol link from the login and register screens and checks the H5Activity it
 * reaches. Setting "IsUsed" first skips the agreement dialog, so launch lands on login. assertPage
 * taps a link by its title text, then checks that the toolbar shows that title and that the
 * WebView's last loaded URL is the page string.
 */
package com.symevel.smart.modules.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.symevel.business.utils.SPUtils;
import com.symevel.smart.R;
import com.symevel.smart.host.Host;
import com.symevel.smart.modules.mine.H5Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The protocol pages, from the links of the login and register screens. */
@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {

    @BeforeClass
    public static void cloud() {
        Host.cloud();
    }

    @Test
    public void theLinksOpenTheirPages() {
        SPUtils.keepShared("IsUsed", true);
        Host host = new Host();
        host.launch();
        assertPage(host, R.string.userProtocol, R.string.userProtocolHtml);
        host.back();
        host.settle();
        assertPage(host, R.string.secretProtocol, R.string.secretProtocolHtml);
        host.back();
        // Back from the second page returns to login, where tv_register opens the register screen
        // and its user-protocol link.
        host.tap("tv_register");
        host.settle();
        assertPage(host, R.string.userProtocol, R.string.userProtocolHtml);
    }

    /**
     * title and page are string resource ids, resolved through the app so they match whatever the
     * link and the page show.
     */
    private static void assertPage(Host host, int title, int page) {
        host.tap(host.app().getString(title));
        host.settle();
        assertTrue(host.top() instanceof H5Activity);
        assertEquals(host.app().getString(title), ((TextView) host.find("toolbar_center_text")).getText().toString());
        assertEquals(host.app().getString(page), shadowOf((WebView) host.find("webView")).getLastLoadedUrl());
    }
}
