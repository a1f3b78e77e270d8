/*
 * Tests which panel a device opens, by pairing a product on the home tab and tapping it. shows()
 * checks the fragments of the top screen, so it expects that screen to be a FragmentActivity. A
 * product with a panel of the app's own opens DeviceBeanActivity with that fragment. A product
 * without one opens RouteActivity, and a product with no panel at all gets EmptyFragment, which
 * must outlast a recreate. Values set on a panel are checked in the home's Tuya devices from
 * TuyaApi.of(home).
 */
package com.symevel.smart.modules.device.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.symevel.cloud.HomeApi;
import com.symevel.cloud.TuyaApi;
import com.symevel.smart.base.EmptyFragment;
import com.symevel.smart.host.Host;
import com.symevel.smart.modules.home.view.HomeFragmentTest;
import com.tuya.smart.api.router.RouteActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A device opens the panel its product names: the app's own, else the Tuya panel route. */
@RunWith(RobolectricTestRunner.class)
public class DeviceBeanActivityTest {

    @BeforeClass
    public static void cloud() {
        Host.cloud();
    }

    private static boolean shows(Host host, Class<? extends Fragment> panel) {
        // True when any fragment of the top screen is of the given class, subclasses included.
        return ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments().stream().anyMatch(panel::isInstance);
    }

    @Test
    public void theModuleListsItsSubUnitWhosePanelSetsTheTemperatureByItsModeDialog() {
        Host host = new Host();
        HomeApi.Home home = HomeFragmentTest.newHome(host, "13800000711");
        HomeFragmentTest.openTab(host);
        HomeFragmentTest.pair(host, "新风空调主机");
        host.tap("新风空调主机");
        host.settle();
        assertTrue(host.top() instanceof DeviceBeanActivity);
        assertTrue(shows(host, ModuleFragment.class));

        // The module lists its sub-unit, and tapping it opens the air-conditioner panel.
        host.tap("新风空调室内机");
        host.settle();
        assertTrue(shows(host, AirConditionZehnderFragment.class));
        host.tap("制冷");
        host.settle();
        assertEquals("24℃", ((TextView) host.find("tv_temp")).getText());
        // One step up from 24℃ in cooling mode must be confirmed in a dialog before it is sent.
        host.tap("iv_temp_add");
        host.tap("btn_confirm_sure");
        host.settle();
        // The sub-unit is taken as the first Tuya device of the home that has a parent.
        TuyaApi.Device sub = TuyaApi.of(home).devices.values().stream().filter(d -> d.parentId != null).findFirst().get();
        assertEquals("cool", sub.dps.get("mode").getAsString());
        // Cooling is stored as mode "cool" and 24 plus one step gives temp_set 25.
        assertEquals(25, sub.dps.get("temp_set").getAsInt());
        // Reopened from the module, the sub-unit has the values set last.
        host.back();
        host.settle(500);
        host.tap("新风空调室内机");
        host.settle();
        host.tap("制冷");
        host.settle();
        // Opening the panel again shows 25℃, the value sent last, not the starting 24℃.
        assertEquals("25℃", ((TextView) host.find("tv_temp")).getText());
        host.back();

        host.tap("toolbar_right_item");
        host.settle();
        assertTrue(host.top() instanceof RouteActivity);
        // The panelMore page names the sub-unit's device id, not the module's.
        assertTrue(((TextView) host.find("页面：panelMore")).getText().toString().contains("extra_panel_dev_id：" + sub.devId));
    }

    @Test
    public void aProductWithoutAnOwnPanelOpensTheTuyaPanel() {
        Host host = new Host();
        HomeApi.Home home = HomeFragmentTest.newHome(host, "13800000712");
        HomeFragmentTest.openTab(host);
        HomeFragmentTest.pair(host, "吸顶灯");
        host.tap("吸顶灯");
        host.settle();
        assertTrue(host.top() instanceof RouteActivity);
        // The lamp is the only device paired in this test, so the first key of the home's Tuya
        // devices is taken as its id.
        String lamp = TuyaApi.of(home).devices.keySet().iterator().next();
        assertTrue(((TextView) host.find("页面：panel")).getText().toString().contains("extra_panel_dev_id：" + lamp));
    }

    @Test
    public void aProductWithoutAPanelShowsTheEmptyPageAlsoWhenTheScreenIsRecreated() {
        Host host = new Host();
        HomeFragmentTest.newHome(host, "13800000713");
        HomeFragmentTest.openTab(host);
        HomeFragmentTest.pair(host, "中央空调");
        host.tap("中央空调");
        host.settle();
        assertTrue(host.top() instanceof DeviceBeanActivity);
        assertTrue(shows(host, EmptyFragment.class));
        // A turn of the phone recreates the screen, whose fragment manager restores the page.
        host.top().recreate();
        // Running the main looper's queued work lets the recreate finish before the screen is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.top() instanceof DeviceBeanActivity);
        assertTrue(shows(host, EmptyFragment.class));
    }
}
