/*
 * Tests the message centre opened by tapping an alarm notification. Notices are written into the
 * cloud for this home and for another one, and a push with the gas alarm's content is then tapped.
 * The test checks that both tabs list only this home's notices, and that deleting the gas alarm
 * removes it from the screen and from the cloud.
 */
package com.symevel.smart.modules.mine.message.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import com.symevel.business.utils.SPUtils;
import com.symevel.cloud.HomeApi;
import com.symevel.cloud.NoticeApi;
import com.symevel.smart.base.ViewPagerActivity;
import com.symevel.smart.host.Host;
import com.symevel.smart.modules.home.view.HomeFragmentTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message centre, opened from an alarm notification: its two tabs list the notices, one is deleted. */
@RunWith(RobolectricTestRunner.class)
public class InfoCenterFragmentTest {

    @BeforeClass
    public static void cloud() {
        Host.cloud();
    }

    @Test
    public void anAlarmNotificationOpensTheNoticesAndADeletedOneIsGone() {
        Host host = new Host();
        // Uses the Home tab tests' two-room home; the user id is read only after that sign-in.
        HomeApi.Home home = HomeFragmentTest.newHome(host, "13800000950");
        long userId = Long.parseLong(SPUtils.queryValue("userId"));
        // The restart lets the app load the home that was written into the cloud.
        host.reopen();

        // The cloud keeps what it pushes: two alarms of this home, a notice, and an alarm of another home.
        NoticeApi notices = Host.cloud().notices;
        notices.add(userId, home.homeId, "2", "DEVICE_ALARM", "客厅烟雾报警", "dev-1");
        NoticeApi.Notice gas = notices.add(userId, home.homeId, "2", "DEVICE_ALARM", "厨房燃气报警", "dev-2");
        notices.add(userId, home.homeId, "1", "MEMBER_ADD_PHONE", "您已加入测试之家", null);
        // The other home's id differs by 99, so its alarm must not appear.
        notices.add(userId, home.homeId + 99, "2", "DEVICE_ALARM", "别家的报警", "dev-3");
        host.push("notification", "DEVICE_ALARM", gas.content);
        host.settle();
        // The notification is found by the content pushed for the gas alarm.
        host.tapNotification(gas.content);
        host.settle();

        assertTrue(host.top() instanceof ViewPagerActivity);
        assertNotNull(host.find("客厅烟雾报警"));
        assertNotNull(host.find("厨房燃气报警"));
        assertNull(host.find("别家的报警"));
        host.tap("通知消息");
        host.settle();
        assertNotNull(host.find("您已加入测试之家"));
        host.tap("告警消息");
        host.settle();

        // The first delete button in the list belongs to the gas alarm, the later-added one.
        host.tap("btn_delete");
        host.settle();
        host.tap("btn_confirm_sure");
        host.settle();
        assertNull(host.find("厨房燃气报警"));
        assertNotNull(host.find("客厅烟雾报警"));
        // The notice is gone from the cloud's list, matched by its id.
        assertTrue(notices.notices.stream().noneMatch(notice -> notice.noticeId == gas.noticeId));
    }
}
