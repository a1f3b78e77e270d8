/*
 * Tests the scene list and the scene log on the "智能" tab. home() is the shared setup: it clears
 * GlobalDataManager and signs in. It then stores in the cloud a home with one room and one lamp
 * whose switch_1 is false, gives the user the requested role, reopens the app and opens the tab.
 * saveScene fills the scene editor and saves; scene() looks a scene up by name in the home's cloud
 * data. The tests cover an owner's full scene cycle, a member's limited rights, and the log's
 * grouping by day.
 */
package com.symevel.smart.modules.scene.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.symevel.business.utils.SPUtils;
import com.symevel.cloud.CommunityApi;
import com.symevel.cloud.HomeApi;
import com.symevel.cloud.TuyaApi;
import com.symevel.smart.host.Host;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.modules.main.view.MainActivity;
import com.symevel.smart.modules.scene.model.SceneLogBean;
import com.tuya.smart.scene.business.SceneEditActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

/** The scene list and the scene log, on the 智能 tab. */
@RunWith(RobolectricTestRunner.class)
public class SceneListFragmentTest {

    @BeforeClass
    public static void cloud() {
        Host.cloud();
    }

    /** Signs in, gives the user a home (in the given role) with a switch in a room, and opens the 智能 tab. */
    public static HomeApi.Home home(Host host, String phone, long homeId, String role) {
        // A new process: no home or user of an earlier test is left in the app's singletons.
        GlobalDataManager.getInstance().clear(host.app());
        host.signIn(phone, "abc123");
        // All ids derive from homeId: Tuya home id homeId + 90000, room homeId + 1000, its Tuya id
        // homeId + 2000, lamp "lamp" + homeId; for 8801 that is 98801, 9801, 10801 and "lamp8801".
        HomeApi.Home home = new HomeApi.Home();
        home.homeId = homeId;
        home.tyHomeId = homeId + 90000;
        home.homeName = "家" + homeId;
        home.cityId = CommunityApi.cityId("杭州");
        home.geoName = "浙江省&杭州";
        HomeApi.Member member = new HomeApi.Member();
        member.roleType = role;
        member.joinStatus = "1";
        // The key is the userId that sign-in stored in SPUtils, so this step must come after
        // signIn.
        home.members.put(Long.parseLong(SPUtils.queryValue("userId")), member);
        HomeApi.Room room = new HomeApi.Room();
        room.roomId = homeId + 1000;
        room.tyRoomId = homeId + 2000;
        room.roomName = "客厅";
        home.rooms.add(room);
        TuyaApi.Device lamp = new TuyaApi.Device();
        lamp.devId = "lamp" + homeId;
        lamp.name = "客厅灯";
        // The lamp is placed by the room's Tuya id, not by roomId.
        lamp.roomId = room.tyRoomId;
        lamp.dps = new JsonObject();
        lamp.dps.addProperty("switch_1", false);
        TuyaApi.of(home).devices.put(lamp.devId, lamp);
        Host.cloud().homes.homes.put(homeId, home);
        // The reopen comes after the home is stored, so the app starts again with the home already
        // in the cloud.
        host.reopen();
        host.tap("智能");
        host.settle();
        return home;
    }

    private static void saveScene(Host host, String name, String time) {
        host.type("场景名称", name);
        // A null time leaves the timer empty and makes a manual scene; a time adds a condition and
        // files the scene under the automatic tab.
        if (time != null) {
            host.type("定时", time);
        }
        host.tap("保存");
        host.settle();
    }

    private static TuyaApi.Scene scene(HomeApi.Home home, String name) {
        // Returns the first scene with exactly this name, or null when none has it, which the
        // delete checks rely on.
        return TuyaApi.of(home).scenes.values().stream().filter(s -> s.name.equals(name)).findFirst().orElse(null);
    }

    @Test
    public void addRunToggleEditAndDeleteScenes() {
        Host host = new Host();
        HomeApi.Home home = home(host, "13800000801", 8801, "OWNER");
        host.tap("iv_add_scene");
        host.settle();
        assertTrue(host.top() instanceof SceneEditActivity);
        saveScene(host, "回家", null);
        host.tap("iv_add_scene");
        host.settle();
        // This one turns the lamp off.
        host.tap("打开");
        saveScene(host, "早安", "07:30");
        assertTrue(host.top() instanceof MainActivity);
        // Manual scenes and automatic ones (with a condition) go to their own tabs.
        assertNotNull(host.find("回家"));
        assertNull(host.find("早安"));

        // Only "回家" is on the manual tab, so "执行" runs it, and the lamp's switch_1 ends true.
        host.tap("执行");
        host.settle();
        assertEquals("执行成功", host.toast());
        assertTrue(TuyaApi.of(home).devices.get("lamp8801").dps.get("switch_1").getAsBoolean());

        host.tap("自动场景");
        host.settle();
        assertNull(host.find("回家"));
        // Each tap flips the automatic scene's enabled flag in the cloud, with its own toast for
        // each direction.
        host.tap("cb_switch");
        host.settle();
        assertEquals("关闭成功", host.toast());
        assertFalse(scene(home, "早安").enabled);
        host.tap("cb_switch");
        host.settle();
        assertEquals("开启成功", host.toast());
        assertTrue(scene(home, "早安").enabled);

        host.tap("早安");
        host.settle();
        assertNotNull(host.find("07:30"));
        // The name and the time are replaced; after saving, the condition's entityId holds "21:00"
        // and the action keeps switch_1 false from the first save.
        host.type("早安", "晚安");
        host.type("07:30", "21:00");
        host.tap("保存");
        host.settle();
        assertNotNull(host.find("晚安"));
        assertEquals("21:00", scene(home, "晚安").conditions.get(0).entityId);
        assertFalse(scene(home, "晚安").actions.get(0).executorProperty.get("switch_1").getAsBoolean());

        host.tap("删除");
        host.settle();
        assertEquals("删除成功", host.toast());
        assertNull(scene(home, "晚安"));
        assertNull(host.find("晚安"));
    }

    @Test
    public void aMemberCanRunScenesButNotAddOrDeleteThem() {
        Host host = new Host();
        HomeApi.Home home = home(host, "13800000802", 8802, "MEMBER");
        // The scene is put straight into the cloud, and the tab is opened again after it is added.
        TuyaApi.Scene scene = new TuyaApi.Scene();
        scene.id = "member-scene";
        scene.name = "离家";
        TuyaApi.of(home).scenes.put(scene.id, scene);
        host.tap("家居");
        host.tap("智能");
        host.settle();
        // A MEMBER gets no add button, and delete is refused by toast while the scene stays in the
        // cloud; running it still works.
        assertNull(host.find("iv_add_scene"));
        host.tap("删除");
        host.settle();
        assertEquals("只有管理员可以操作场景", host.toast());
        assertNotNull(TuyaApi.of(home).scenes.get(scene.id));
        host.tap("执行");
        host.settle();
        assertEquals("执行成功", host.toast());
    }

    @Test
    public void theLogShowsTheLastWeeksRunsGroupedByDay() {
        Host host = new Host();
        HomeApi.Home home = home(host, "13800000803", 8803, "OWNER");
        // Today at 00:00:01; the logs fall then, 2 and 3 hours earlier (the previous day) and 240
        // hours (ten days) earlier.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 1);
        long start = today.getTimeInMillis();
        long hour = 3600 * 1000L;
        String[] names = {"回家", "早安", "离家", "很久以前"};
        long[] times = {start, start - 2 * hour, start - 3 * hour, start - 240 * hour};
        for (int i = 0; i < names.length; i++) {
            TuyaApi.SceneLog log = new TuyaApi.SceneLog();
            log.ruleName = names[i];
            log.execTime = times[i];
            TuyaApi.of(home).logs.add(log);
        }
        host.tap("场景日志");
        host.settle();
        RecyclerView list = (RecyclerView) host.find("recyclerView");
        @SuppressWarnings("unchecked")
        List<SceneLogBean> days = ((com.chad.library.adapter.base.BaseQuickAdapter<SceneLogBean, ?>) list.getAdapter()).getData();
        // Two day groups are expected: today with "回家" alone, and the previous day with "早安" and
        // "离家"; the ten-day-old run is in neither.
        assertEquals(2, days.size());
        assertEquals(1, days.get(0).getSceneLogList().size());
        assertEquals("回家", days.get(0).getSceneLogList().get(0).getRuleName());
        assertEquals(2, days.get(1).getSceneLogList().size());
        assertNotNull(host.find("回家"));
    }
}
