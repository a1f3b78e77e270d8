/*
 * Checks the room management screen against the cloud's room list, and checks that the Home tab's
 * room tabs follow it. A user signs in with a home created by another client, opens the room
 * screen from the Home tab, then adds, renames, deletes or drags rooms. Each test compares the
 * cloud's room names in their stored order with the tab titles read back after returning to the
 * Home tab.
 */
package com.symevel.smart.modules.family.view.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.material.tabs.TabLayout;
import com.symevel.cloud.HomeApi;
import com.symevel.smart.host.Host;
import com.symevel.smart.host.OtherPhone;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** A home's rooms, and the Home tab's room tabs following them. */
@RunWith(RobolectricTestRunner.class)
public class RoomActivityTest {

    /**
     * Reaches the shared cloud once before any test; each test builds its own Host.
     */
    @BeforeClass
    public static void cloud() {
        Host.cloud();
    }

    /**
     * Joins the cloud's room names in list order, so a reorder shows as a changed string.
     */
    private static String rooms(HomeApi.Home home) {
        return home.rooms.stream().map(r -> r.roomName).collect(Collectors.joining(","));
    }

    /**
     * Reads the Home tab's room tabs in display order, including the leading "全部" tab for all
     * rooms.
     */
    private static String tabs(Host host) {
        TabLayout tabs = (TabLayout) host.find("tab_room");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return String.join(",", names);
    }

    @Test
    public void roomsAreAddedRenamedAndDeletedAndTheHomeTabFollows() {
        long homeId = new OtherPhone("13800000630").createHome("房间家", "客厅", "主卧");
        HomeApi.Home home = Host.cloud().homes.homes.get(homeId);
        Host host = new Host();
        host.signIn("13800000630", "abc123");
        host.tap("家居");
        host.settle();
        // Before any edit, the tabs list the two rooms in creation order after the all-rooms tab.
        assertEquals("全部,客厅,主卧", tabs(host));
        host.tap("iv_room_manage");
        host.settle();
        assertTrue(host.top() instanceof RoomActivity);

        host.tap("+ 添加房间");
        host.settle();
        host.type("et_name", "书房");
        host.tap("保存");
        host.settle();
        // Tapping a room opens it for a rename with the same name field and save button as the add
        // step.
        host.tap("主卧");
        host.settle();
        host.type("et_name", "大卧室");
        host.tap("保存");
        host.settle();
        // The new room goes last, and the renamed one keeps its place.
        assertEquals("客厅,大卧室,书房", rooms(home));

        // The first delete icon belongs to the first room, so 客厅 is the one removed.
        host.tap("iv_room_delete");
        host.settle();
        assertEquals("大卧室,书房", rooms(home));
        host.back();
        host.settle();
        // After returning, the Home tab rebuilds its room tabs from the changed list.
        assertEquals("全部,大卧室,书房", tabs(host));
    }

    @Test
    public void aReorderAloneReachesTheHomeTab() {
        long homeId = new OtherPhone("13800000631").createHome("排序家", "客厅", "主卧", "书房");
        Host host = new Host();
        host.signIn("13800000631", "abc123");
        host.tap("家居");
        host.settle();
        host.tap("iv_room_manage");
        host.settle();
        // Dragging 客厅 onto 书房 moves it from first to last, and the others move up.
        host.drag("客厅", "书房");
        host.settle();
        assertEquals("主卧,书房,客厅", rooms(Host.cloud().homes.homes.get(homeId)));
        host.back();
        host.settle();
        // The tabs pick up the new order even though no room was added or deleted.
        assertEquals("全部,主卧,书房,客厅", tabs(host));
    }
}
