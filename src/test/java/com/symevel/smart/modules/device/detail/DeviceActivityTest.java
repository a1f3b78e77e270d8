/*
 * Tests an NB switch of the app's own cloud opened from the home tab. openSwitch builds a new
 * home, adds the switch object straight to that home's device list and taps it open. Because the
 * cloud holds this same object, the tests can check renames on it directly, and they read switch
 * state and versions from Host.cloud().devices. One test controls, renames, views, upgrades and
 * removes the switch. The other lowers the user's role to MEMBER first, so the cloud turns the
 * removal down.
 */
package com.symevel.smart.modules.device.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.symevel.business.utils.SPUtils;
import com.symevel.cloud.HomeApi;
import com.symevel.smart.R;
import com.symevel.smart.host.Host;
import com.symevel.smart.modules.family.view.EditActivity;
import com.symevel.smart.modules.home.view.HomeFragmentTest;
import com.symevel.smart.modules.main.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An own-cloud device (an NB switch bound by its code) from the grid: fields, control and settings. */
@RunWith(RobolectricTestRunner.class)
public class DeviceActivityTest {

    @BeforeClass
    public static void cloud() {
        Host.cloud();
    }

    /** A home with an NB switch bound in its first room, opened on the switch's screen. */
    private static HomeApi.Device openSwitch(Host host, String phone) {
        HomeApi.Home home = HomeFragmentTest.newHome(host, phone);
        HomeApi.Device nb = new HomeApi.Device();
        // For phone 13800000721 the device id is "00000721", so each test's switch has its own id.
        nb.deviceId = phone.substring(6);
        nb.deviceName = "断路器";
        nb.type = "nb";
        nb.code = "NB" + phone;
        nb.roomId = home.rooms.get(0).roomId;
        // The switch belongs to the signed-in user, whose id the app keeps under "userId".
        nb.userId = Long.parseLong(SPUtils.queryValue("userId"));
        home.devices.add(nb);
        HomeFragmentTest.openTab(host);
        host.tap("断路器");
        host.settle();
        assertTrue(host.top() instanceof DeviceActivity);
        return nb;
    }

    @Test
    public void theSwitchIsControlledRenamedUpgradedAndUnbound() {
        Host host = new Host();
        HomeApi.Device nb = openSwitch(host, "13800000721");
        View control = HomeFragmentTest.row(host, "开关").findViewById(R.id.iv_control);
        // The switch starts on; one tap turns it off both in the cloud field "switch" and on the
        // row's control.
        assertTrue(control.isSelected());
        host.tap("iv_control");
        host.settle();
        assertEquals("false", Host.cloud().devices.states.get(nb.deviceId).fields.get("switch").currentValue);
        assertFalse(HomeFragmentTest.row(host, "开关").findViewById(R.id.iv_control).isSelected());

        host.tap("toolbar_right_item");
        host.settle();
        host.tap("设备名称");
        host.settle();
        assertTrue(host.top() instanceof EditActivity);
        assertEquals("设备名称", ((TextView) host.find("toolbar_center_text")).getText().toString());
        assertEquals("断路器", ((TextView) host.find("et_name")).getText().toString());
        // An empty name breaks the naming rule, so saving it only shows the toast and the edit
        // screen stays.
        host.type("et_name", "");
        host.tap("保存");
        assertEquals("设备名称以字母或汉字开头，最多16个字符，可包含数字、_和-", host.toast());
        host.type("et_name", "走廊断路器");
        host.tap("保存");
        host.settle();
        // The rename reaches the very object added to the home, so the new name is read from nb.
        assertEquals("走廊断路器", nb.deviceName);
        assertTrue(host.top() instanceof DeviceActivity);
        assertTrue(HomeFragmentTest.shown(host, "走廊断路器"));

        host.tap("设备信息");
        host.settle();
        assertTrue(HomeFragmentTest.shown(host, "89860000000000000721"));
        host.back();
        host.settle(500);
        host.tap("固件升级");
        host.settle();
        // The screen shows the version the upgrade installs, and after the upgrade the cloud holds
        // that version for the switch.
        assertEquals("1.1.0", ((TextView) host.find("tv_version")).getText());
        host.tap("btn_upgrade");
        host.settle();
        assertEquals("1.1.0", Host.cloud().devices.states.get(nb.deviceId).version);

        // Removal asks for confirmation; once confirmed the app goes back to main and the cloud
        // drops the switch's state.
        host.tap("移除设备");
        host.tap("btn_confirm_sure");
        host.settle();
        assertTrue(host.top() instanceof MainActivity);
        assertFalse(HomeFragmentTest.shown(host, "走廊断路器"));
        assertFalse(Host.cloud().devices.states.containsKey(nb.deviceId));
    }

    @Test
    public void anUnbindTheCloudRefusesKeepsTheDevice() {
        Host host = new Host();
        HomeApi.Device nb = openSwitch(host, "13800000722");
        // Meanwhile the owner made the user a plain member.
        Host.cloud().homes.homes.values().stream().filter(h -> h.devices.contains(nb)).findFirst().get()
                .members.values().iterator().next().roleType = "MEMBER";
        host.tap("toolbar_right_item");
        host.settle();
        host.tap("移除设备");
        host.tap("btn_confirm_sure");
        host.settle();
        // The refusal shows as a toast, the device screen stays open and the switch is still in a
        // home.
        assertEquals("您没有该操作的权限", host.toast());
        assertTrue(host.top() instanceof DeviceActivity);
        assertTrue(Host.cloud().homes.homes.values().stream().anyMatch(h -> h.devices.contains(nb)));
    }
}
