/*
 * Tests the Home tab: room pages, device rows and their controls, moving and deleting devices, and
 * the guard card with its device lists. newHome writes a two-room home straight into the cloud for
 * the signed-in user; devices are put into the home's Tuya store, and openTab restarts the app so
 * that it loads both. The app throttles home-detail requests to once in two seconds, so wallClock
 * sleeps past that window before any step that needs fresh data. The public helpers are shared
 * with other test classes.
 */
package com.symevel.smart.modules.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.symevel.business.utils.SPUtils;
import com.symevel.cloud.HomeApi;
import com.symevel.cloud.TuyaApi;
import com.symevel.smart.R;
import com.symevel.smart.base.ViewPagerActivity;
import com.symevel.smart.host.Host;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Home tab of a home with two rooms, its devices and the guard centre. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @BeforeClass
    public static void cloud() {
        Host.cloud();
    }

    /** Signs in as a user with a home of two rooms, 客厅 and 卧室, in which the test may then place devices. */
    public static HomeApi.Home newHome(Host host, String phone) {
        host.signIn(phone, "abc123");
        long id = Long.parseLong(phone.substring(6)) * 100;
        HomeApi.Home home = new HomeApi.Home();
        home.homeId = id;
        home.tyHomeId = id + 1;
        home.homeName = "测试之家";
        HomeApi.Member owner = new HomeApi.Member();
        owner.roleType = "OWNER";
        owner.joinStatus = "1";
        home.members.put(Long.parseLong(SPUtils.queryValue("userId")), owner);
        String[] names = {"客厅", "卧室"};
        for (int i = 0; i < names.length; i++) {
            HomeApi.Room room = new HomeApi.Room();
            room.roomId = id + 10 + i;
            room.tyRoomId = id + 20 + i;
            room.roomName = names[i];
            room.orders = i;
            home.rooms.add(room);
        }
        Host.cloud().homes.homes.put(home.homeId, home);
        return home;
    }

    /** Starts the app again and opens the Home tab. */
    public static void openTab(Host host) {
        // The home is put into the cloud after sign-in, so only a restart makes the app load it.
        host.reopen();
        host.tap("家居");
        host.settle();
        wallClock();
    }

    /**
     * Devices go into the home's Tuya store before the tab opens, so the first load already lists
     * them.
     */
    private static HomeApi.Home openHome(Host host, String phone, TuyaApi.Device... devices) {
        HomeApi.Home home = newHome(host, phone);
        for (TuyaApi.Device device : devices) {
            TuyaApi.of(home).devices.put(device.devId, device);
        }
        openTab(host);
        return home;
    }

    /** The app asks for a home's detail at most once in two seconds of the wall clock: lets them pass. */
    public static void wallClock() {
        try {
            Thread.sleep(2100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds the product by the pairing stand-in, as the user picks it. */
    public static void pair(Host host, String product) {
        host.tap("iv_home_add");
        host.tap(product);
        host.settle();
    }

    /** Whether a view with that text is on the screen. */
    public static boolean shown(Host host, String text) {
        // getGlobalVisibleRect is false for a view that exists but lies off screen, such as a row
        // on another page of the pager.
        View view = host.find(text);
        return view != null && view.getGlobalVisibleRect(new Rect());
    }

    /** The grid row that shows the device's name. */
    public static View row(Host host, String name) {
        View view = host.find(name);
        return view == null ? null : (View) view.getParent();
    }

    /**
     * Devices default to the smoke-alarm product. Gson's parser accepts unquoted keys and
     * single-quoted values, which keeps the dps literals short.
     */
    private static TuyaApi.Device device(String devId, String name, long roomId, String dps) {
        TuyaApi.Device device = new TuyaApi.Device();
        device.devId = devId;
        device.name = name;
        device.productId = "sm6t1smokealarm1";
        device.roomId = roomId;
        device.dps = com.google.gson.JsonParser.parseString(dps).getAsJsonObject();
        return device;
    }

    private static TuyaApi.Device only(HomeApi.Home home) {
        // Used only where the home holds a single device, so the first value is that device.
        return TuyaApi.of(home).devices.values().iterator().next();
    }

    @Test
    public void roomTabsShowTheirDevicesAndTheHomeIsSynced() {
        Host host = new Host();
        // Room id 70121 is the Tuya room id of 卧室 for this phone's home, which places the alarm in
        // the bedroom.
        HomeApi.Home home = openHome(host, "13800000701", device("d701", "卧室烟感", 70121, "{battery_percentage:80}"));
        assertEquals("卧室烟感", ((TextView) host.find("卧室烟感")).getText());
        // The status line begins with the device's room name.
        assertTrue(((TextView) row(host, "卧室烟感").findViewById(R.id.tv_device_status)).getText().toString().startsWith("卧室 "));
        host.tap("客厅");
        host.settle();
        assertFalse(shown(host, "卧室烟感"));
        host.tap("卧室");
        host.settle();
        assertTrue(shown(host, "卧室烟感"));
        // The first page comes back after the last one, and the tabs are built again on the tab's return.
        host.tap("全部");
        host.settle();
        host.tap("社区");
        host.tap("家居");
        host.settle();
        assertTrue(shown(host, "卧室烟感"));

        // Opening the home synced its Tuya device to the cloud, keeping the Tuya device and room
        // ids.
        JsonElement synced = Host.cloud().devices.synced.get(home.homeId).get(0);
        assertEquals("d701", synced.getAsJsonObject().get("extDeviceId").getAsString());
        assertEquals(70121, synced.getAsJsonObject().get("extRoomId").getAsLong());
    }

    @Test
    public void thePlugGoesOffAndOnFromTheGridAndItsRowFollows() {
        Host host = new Host();
        HomeApi.Home home = openHome(host, "13800000703");
        pair(host, "智能插座");
        View control = row(host, "智能插座").findViewById(R.id.iv_control);
        // The control's tag holds the switch state; a newly paired plug is on.
        assertEquals(Boolean.TRUE, control.getTag());

        host.tap("iv_control");
        host.settle();
        // The tap writes switch_1 to the device in the Tuya store, and the row's tag follows it.
        assertFalse(only(home).dps.get("switch_1").getAsBoolean());
        assertEquals(Boolean.FALSE, row(host, "智能插座").findViewById(R.id.iv_control).getTag());
        // Within two seconds of the last update: held back at first, the update still reaches the row.
        host.tap("iv_control");
        host.settle();
        assertTrue(only(home).dps.get("switch_1").getAsBoolean());
        assertEquals(Boolean.TRUE, row(host, "智能插座").findViewById(R.id.iv_control).getTag());
    }

    @Test
    public void aPlugMovesToARoomThenIsDeleted() {
        Host host = new Host();
        HomeApi.Home home = openHome(host, "13800000704");
        pair(host, "智能插座");
        // The wait lets the detail request after pairing through, so the move below sees the
        // device's current room.
        wallClock();
        host.longTap("智能插座");
        host.settle();
        host.tap("智能插座");
        // A long tap starts selection, and the following tap selects the plug, counted as one.
        assertEquals("已选择1个设备", ((TextView) host.find("tv_select_count")).getText());
        host.tap("btn_transfer");
        host.settle();
        assertTrue(host.top() instanceof TransferRoomActivity);
        host.tap("卧室");
        host.tap("确定");
        host.settle();
        // Moving writes the Tuya room id of 卧室, the second room, to the device.
        assertEquals(home.rooms.get(1).tyRoomId, only(home).roomId);
        host.tap("卧室");
        host.settle();
        assertTrue(shown(host, "智能插座"));

        // Waits out the throttle again before the delete, so the list reloads after it.
        wallClock();
        host.longTap("智能插座");
        host.settle();
        host.tap("智能插座");
        host.tap("btn_delete");
        host.settle();
        assertTrue(TuyaApi.of(home).devices.isEmpty());
        assertFalse(shown(host, "智能插座"));
    }

    @Test
    public void theGuardCardCountsOfflineLowBatteryAndAlarmingDevicesAndItsTabsListThem() {
        Host host = new Host();
        TuyaApi.Device offline = device("d705a", "门口烟感", 0, "{battery_percentage:90}");
        offline.isOnline = false;
        // One device is offline, one has 15% battery, and one reports a smoke alarm; each card
        // line counts one device, so 90% and 60% are not low.
        openHome(host, "13800000705", offline, device("d705b", "厨房烟感", 0, "{battery_percentage:15}"),
                device("d705c", "卧室烟感", 0, "{battery_percentage:60,smoke_sensor_state:'alarm'}"));
        assertEquals("1个设备告警", ((TextView) host.find("tv_guard_device")).getText());
        assertEquals("1个设备电量低", ((TextView) host.find("tv_guard_battery")).getText());
        assertEquals("1个设备离线", ((TextView) host.find("tv_guard_status")).getText());

        host.tap("layoutGuard");
        host.settle();
        assertTrue(host.top() instanceof ViewPagerActivity);
        // The guard screen's first page lists the offline and the low-battery device.
        assertTrue(shown(host, "门口烟感"));
        assertTrue(shown(host, "厨房烟感"));
        host.tap("告警设备");
        host.settle();
        assertTrue(shown(host, "卧室烟感"));
        // The alarm tab lists only the alarming device.
        assertFalse(shown(host, "厨房烟感"));
    }

    @Test
    public void sensorsShowTemperaturesBelowZeroWithTheSignInFront() {
        Host host = new Host();
        TuyaApi.Device cold = device("d706a", "冷库温湿度", 0, "{va_temperature:-15,va_humidity:500}");
        TuyaApi.Device cool = device("d706b", "阳台温湿度", 0, "{va_temperature:-5,va_humidity:500}");
        cold.productId = "th2w8tempsensor1";
        cool.productId = "th2w8tempsensor1";
        openHome(host, "13800000706", cold, cool);
        // Temperatures come in tenths: -15 shows as -1.5℃, and -5 as -0.5℃, keeping the minus sign
        // even when the whole part is zero.
        assertTrue(((TextView) row(host, "冷库温湿度").findViewById(R.id.tv_device_status)).getText().toString().contains("温度:-1.5℃"));
        assertTrue(((TextView) row(host, "阳台温湿度").findViewById(R.id.tv_device_status)).getText().toString().contains("温度:-0.5℃"));
    }

    @Test
    public void aPlugStaysWhereItIsWhenItsMoveIsConfirmedInAHomeWithoutRooms() {
        Host host = new Host();
        HomeApi.Home home = newHome(host, "13800000707");
        // Clears the rooms before the app first loads the home, so the move screen has none to
        // offer.
        home.rooms.clear();
        openTab(host);
        pair(host, "智能插座");
        long roomId = only(home).roomId;
        wallClock();
        host.longTap("智能插座");
        host.settle();
        host.tap("智能插座");
        host.tap("btn_transfer");
        host.settle();
        assertTrue(host.top() instanceof TransferRoomActivity);
        host.tap("确定");
        host.settle();
        // Confirming with no room to pick leaves the move screen open and the device's room
        // unchanged.
        assertTrue(host.top() instanceof TransferRoomActivity);
        assertEquals(roomId, only(home).roomId);
    }

    @Test
    public void theGuardCardOfAHomeNotYetJoinedOpensItsScreen() {
        Host host = new Host();
        HomeApi.Home home = newHome(host, "13800000708");
        // An invitation not yet answered: the app asks no detail of the home, so no guard status comes.
        home.members.values().iterator().next().joinStatus = "0";
        host.reopen();
        // The invitation's dialog is put off for later.
        host.back();
        host.tap("家居");
        host.settle();
        host.tap("layoutGuard");
        host.settle();
        // Even without a guard status, the card still opens the guard screen.
        assertTrue(host.top() instanceof ViewPagerActivity);
    }
}
