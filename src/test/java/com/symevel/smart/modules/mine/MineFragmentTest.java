/*
 * Checks the Mine tab: the phone in the header, the four rows, the new-message dot on the first
 * row, and the Tuya pages opened from the rows. An unread alarm is set in the cloud's Tuya user,
 * and switching tabs makes the tab check it again. Opening the message centre clears the dot.
 */
package com.symevel.smart.modules.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symevel.business.utils.SPUtils;
import com.symevel.smart.host.Host;
import com.tuya.smart.api.router.RouteActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab: the user's header, its rows, the new-message dot and the Tuya pages. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @BeforeClass
    public static void cloud() {
        Host.cloud();
    }

    @Test
    public void theHeaderRowsAndDotLeadToTheirPages() {
        Host host = new Host();
        host.signIn("13800000940", "abc123");
        host.tap("我的");
        host.settle();
        assertEquals("13800000940", ((TextView) host.find("tv_mine_phone")).getText().toString());
        RecyclerView rows = (RecyclerView) host.find("rv_mine");
        // The row list is read once and reused, since the fragment keeps the same RecyclerView
        // across tab switches.
        assertEquals(4, rows.getAdapter().getItemCount());
        // The first row is the message row, and its dot starts hidden.
        View dot = rows.getChildAt(0).findViewById(com.symevel.smart.R.id.iv_text_tip);
        assertEquals(View.INVISIBLE, dot.getVisibility());

        // An unread alarm waits at Tuya: the message row gets its dot when the tab shows again.
        Host.cloud().tuya.users.get(SPUtils.queryValue("userId")).alarm = true;
        host.tap("家居");
        host.settle();
        host.tap("我的");
        host.settle();
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(com.symevel.smart.R.id.iv_text_tip).getVisibility());

        host.tap("消息中心");
        host.settle();
        // The Tuya pages open in RouteActivity, which names the page it shows.
        assertTrue(host.top() instanceof RouteActivity);
        assertNotNull(host.find("页面：messageCenter"));
        host.back();
        host.settle();
        // Opening the message centre read the messages.
        assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(com.symevel.smart.R.id.iv_text_tip).getVisibility());
        host.tap("意见反馈");
        host.settle();
        // Feedback goes to the help-centre page.
        assertNotNull(host.find("页面：helpCenter"));
    }
}
