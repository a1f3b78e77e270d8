package com.symevel.smart.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.symevel.smart.host.Host;
import com.symevel.smart.modules.main.view.MainActivity;
import com.tuya.smart.api.router.RouteActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * A tapped door-call notification starts the app, which opens the Tuya doorbell route. Alone in
 * its class: the MiPush path asks ContextManager whether the app is in the foreground, which only
 * the first application of a test process registers with.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorCallTest {

    @BeforeClass
    public static void cloud() {
        Host.cloud();
    }

    @Test
    public void aTappedDoorCallOfEachBrandOpensTheDoorbellRouteOnceWithin30Seconds() throws IOException {
        Host host = new Host();
        host.signIn("13800001030", "abc123");
        host.elsewhere("13800001031", "abc123", "/home/create", "{\"homeName\":\"门铃之家\",\"rooms\":[\"门厅\"]}");
        long homeId = Host.cloud().homes.homes.values().stream().filter(h -> "门铃之家".equals(h.homeName)).findFirst().get().homeId;
        host.elsewhere("13800001031", "abc123", "/member/invite",
                "{\"homeId\":" + homeId + ",\"phone\":\"13800001030\",\"roleType\":\"MEMBER\",\"content\":\"\"}");
        host.settle();
        host.tap("接受邀请");
        host.settle();
        for (String brand : new String[]{"HUAWEI", "vivo", "OPPO", "Xiaomi"}) {
            host.brand(brand);
            host.tapPush("msgId=1&devId=bell1&ts=now-5&type=doorbell");
            assertTrue(brand, host.top() instanceof RouteActivity);
            assertEquals("bell1", host.top().getIntent().getStringExtra("extra_camera_uuid"));
            host.back();
            host.settle();
            // The home loads again within the 30 s: the route doesn't open a second time.
            host.reopen();
            assertTrue(brand, host.top() instanceof MainActivity);
        }
        host.tapPush("msgId=2&devId=bell1&ts=now-31&type=doorbell");
        assertTrue(host.top() instanceof MainActivity);
        host.tapPush("msgId=3&devId=bell1&type=doorbell");
        assertTrue(host.top() instanceof MainActivity);
    }
}
