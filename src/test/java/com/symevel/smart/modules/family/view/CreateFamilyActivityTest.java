/*
 * Tests creating a family, from signing in to the home it saves in the cloud. openCreate signs in,
 * opens the create screen and enters the family name through its edit dialog. Each test then picks
 * a community and city and submits. homeOf finds the saved home as the first one with the user as
 * a member, so the test can check the stored fields. One test picks a community from the province,
 * city and community tree. The other types in a community of its own and finds the city by search.
 */
package com.symevel.smart.modules.family.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.symevel.cloud.HomeApi;
import com.symevel.smart.host.Host;
import com.symevel.smart.modules.main.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.stream.Collectors;

/** Creating a family, with its community, city and rooms. */
@RunWith(RobolectricTestRunner.class)
public class CreateFamilyActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test drives its own Host.
     */
    private final Host host = new Host();

    @BeforeClass
    public static void cloud() {
        Host.cloud();
    }

    private void openCreate(String phone, String name) {
        host.signIn(phone, "abc123");
        host.tap("创建新的家庭");
        host.settle();
        assertTrue(host.top() instanceof CreateFamilyActivity);
        host.tap("tv_family_name");
        host.type("et_edit_content", name);
        host.tap("btn_edit_confirm");
    }

    private static HomeApi.Home homeOf(String phone) {
        long userId = Host.cloud().users.byPhone(phone).userId;
        // The user is looked up by phone, and the first home with that user as a member is taken.
        return Host.cloud().homes.homes.values().stream().filter(h -> h.members.containsKey(userId)).findFirst().get();
    }

    @Test
    public void aHomeWithACommunityOfTheTreeAndTwoRoomsShowsOnMain() {
        openCreate("13800000620", "小区家");
        host.tap("tv_community_name");
        host.settle();
        // Province, then city, then community; picking a community fills in the location and locks
        // it.
        host.tap("浙江省");
        host.tap("杭州市");
        host.tap("西溪花园");
        assertEquals("浙江省杭州市", ((TextView) host.find("tv_location_name")).getText().toString());
        assertFalse(host.find("tv_location_name").isEnabled());
        // The saved rooms are 客厅 and 主卧 only, so tapping these four rooms leaves them out of the
        // home.
        for (String room : new String[]{"次卧", "餐厅", "厨房", "书房"}) {
            host.tap(room);
        }
        host.tap("tv_submit");
        host.settle();

        HomeApi.Home home = homeOf("13800000620");
        assertEquals("小区家", home.homeName);
        assertEquals("西溪花园", home.communityName);
        // The province and city are stored joined by "&".
        assertEquals("浙江省&杭州市", home.geoName);
        assertEquals("101210101", home.cityId);
        assertEquals("0", home.status);
        assertEquals("OWNER", home.members.values().iterator().next().roleType);
        assertEquals("客厅,主卧", home.rooms.stream().map(r -> r.roomName).collect(Collectors.joining(",")));
        // The home and its first room also get nonzero Tuya ids, and the Tuya home id differs from
        // the home's own id.
        assertTrue(home.tyHomeId != 0 && home.tyHomeId != home.homeId && home.rooms.get(0).tyRoomId != 0);
        assertTrue(host.top() instanceof MainActivity);
        assertEquals("小区家", ((TextView) host.find("tv_family_name")).getText().toString());
    }

    @Test
    public void aCommunityOfOnesOwnTakesTheCityChosenBySearch() {
        openCreate("13800000621", "自建家");
        host.tap("tv_community_name");
        host.settle();
        host.tap("tv_without_community");
        host.type("et_edit_content", "河畔小区");
        host.tap("btn_edit_confirm");
        host.tap("tv_location_name");
        host.settle();
        // "州" matches city names that contain it, such as 兰州, and hides the others, such as 合肥.
        host.type("et_search", "州");
        assertTrue(host.find("兰州").isShown());
        assertNull(host.find("合肥"));
        host.tap("杭州");
        host.settle();
        assertEquals("杭州", ((TextView) host.find("tv_location_name")).getText().toString());
        host.tap("tv_submit");
        host.settle();

        HomeApi.Home home = homeOf("13800000621");
        assertEquals("河畔小区", home.communityName);
        // No province was chosen here, so the part before "&" is empty.
        assertEquals("&杭州", home.geoName);
        // The coordinates come from the chosen city and are only checked against rough bounds.
        assertTrue(home.lat > 29 && home.lon > 119);
    }
}
