/*
 * Tests the community tab against the cloud reached through Host.cloud(), driving the app only by
 * taps and typing on a fresh Host. Each test first builds an owned home with home(), which also
 * leaves the community tab open. It then seeds the cloud with weather readings or scenes, taps
 * through the screens and checks the views, toasts, clipboard and saved cloud data. Each test uses
 * its own phone number and home id, so its data stays apart from the other tests' data in that
 * cloud.
 */
package com.symevel.smart.modules.community.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symevel.business.utils.SPUtils;
import com.symevel.cloud.CommunityApi;
import com.symevel.cloud.HomeApi;
import com.symevel.cloud.TuyaApi;
import com.symevel.smart.R;
import com.symevel.smart.host.Host;
import com.symevel.smart.modules.mine.H5Activity;
import com.symevel.smart.modules.scene.view.SceneListFragmentTest;
import com.symevel.smart.modules.service.model.ParkService;
import com.symevel.smart.modules.service.view.AllServicesActivity;
import com.symevel.smart.modules.video.VideoPlayActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The community tab, contacting the housekeeper and all services. */
@RunWith(RobolectricTestRunner.class)
public class CommunityFragmentTest {

    /**
     * Runs once before any test in the class; the return value of Host.cloud() is dropped, so only
     * the call itself matters.
     */
    @BeforeClass
    public static void cloud() {
        Host.cloud();
    }

    private static HomeApi.Home home(Host host, String phone, long homeId) {
        // The user is made OWNER of the home; the tab is opened only after the home exists, so its
        // first load already sees that home.
        HomeApi.Home home = SceneListFragmentTest.home(host, phone, homeId, "OWNER");
        host.tap("社区");
        host.settle();
        return home;
    }

    private static int background(Host host) {
        // Robolectric records which resource a drawable was inflated from, so the weather panel's
        // background can be compared with R.drawable ids.
        return shadowOf(host.find("layout_weather").getBackground()).getCreatedFromResId();
    }

    /** The names in a grid of services. */
    private static List<String> names(Host host, String grid) {
        List<String> names = new ArrayList<>();
        // Reads the grid's backing list rather than its views, so off-screen items count too; a
        // grid whose adapter is not a BaseQuickAdapter of ParkService items fails here.
        for (Object service : ((BaseQuickAdapter<?, ?>) ((RecyclerView) host.find(grid)).getAdapter()).getData()) {
            names.add(((ParkService) service).getName());
        }
        return names;
    }

    @Test
    public void theWeatherOfTheHomesCityTheBannerAndTheHandbook() {
        CommunityApi.Weather rain = new CommunityApi.Weather();
        rain.condition = "小雨";
        rain.temp = "12";
        rain.humidity = "80";
        rain.pm25 = "35";
        rain.tips = "空气质量优";
        // The reading is keyed by the city id of 杭州, which is the home's city, as the expected
        // label below shows.
        Host.cloud().community.readings.put(CommunityApi.cityId("杭州"), rain);
        Host host = new Host();
        home(host, "13800000811", 8811);
        // The label is city, condition and temperature with ℃: 杭州 + 小雨 + 12 gives "杭州 小雨 12℃".
        assertEquals("杭州 小雨 12℃", ((TextView) host.find("tv_location_weather")).getText().toString());
        assertNotNull(host.find("湿度 80%"));
        assertEquals(R.drawable.iv_weather_rain, background(host));
        // A condition that names no known weather gets the sunny background.
        CommunityApi.Weather overcast = new CommunityApi.Weather();
        overcast.condition = "阴";
        overcast.temp = "9";
        Host.cloud().community.readings.put(CommunityApi.cityId("杭州"), overcast);
        // Leaving for the 家居 tab and coming back makes the tab load the weather again, so it picks
        // up the replaced reading.
        host.tap("家居");
        host.tap("社区");
        host.settle();
        assertEquals("杭州 阴 9℃", ((TextView) host.find("tv_location_weather")).getText().toString());
        assertEquals(R.drawable.iv_weather_sun, background(host));

        String slide = null;
        // Picks the first of these banner titles that is on screen, in this order.
        for (String title : new String[]{"空调", "新风设备", "空气质量传感器", "示例智慧屏"}) {
            if (slide == null && host.find(title) != null) {
                slide = title;
            }
        }
        host.tap(slide);
        host.settle();
        // The slide opens the video player, which shows the same title.
        assertTrue(host.top() instanceof VideoPlayActivity);
        assertNotNull(host.find(slide));
        host.back();
        host.settle();
        host.tap("APP使用说明");
        host.settle();
        assertTrue(host.top() instanceof H5Activity);
    }

    @Test
    public void theHousekeepersNumberIsCopied() {
        Host host = new Host();
        home(host, "13800000812", 8812);
        // Opens the housekeeper contact, whose copy button puts the number on the system clipboard
        // and shows a toast.
        host.tap("联系管家");
        host.settle();
        host.tap("复制");
        host.settle();
        assertEquals("已复制到剪贴板", host.toast());
        ClipboardManager clipboard = (ClipboardManager) host.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13900000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The whole row copies, its number too.
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        // The clip was emptied just before, so the next check passes only if this tap on the row
        // copied the number itself.
        host.tap("管家微信号：13900000000");
        assertEquals("13900000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void sceneServicesAddedUpToEightAreSavedAndShownOnTheCommunityTab() {
        Host host = new Host();
        HomeApi.Home home = home(host, "13800000813", 8813);
        String[] names = {"回家", "离家", "观影", "睡眠", "起床", "早安"};
        for (String name : names) {
            TuyaApi.Scene scene = new TuyaApi.Scene();
            // The id is built from the name, so each of these six names gets a distinct key in the
            // scenes map.
            scene.id = "s" + name.hashCode();
            scene.name = name;
            if (name.equals("早安")) {
                // A condition with entityType 6 makes 早安 a non-manual scene, which is why it is
                // missing from the list checked below.
                TuyaApi.Condition timer = new TuyaApi.Condition();
                timer.entityType = 6;
                scene.conditions.add(timer);
            }
            TuyaApi.of(home).scenes.put(scene.id, scene);
        }
        host.tap("tv_all_services");
        host.settle();
        assertTrue(host.top() instanceof AllServicesActivity);
        // Only the manual scenes can be scene services.
        assertEquals(List.of("回家", "离家", "观影", "睡眠", "起床"), names(host, "rv_scene_services"));

        host.tap("编辑");
        // Taps 回家, 离家, 观影, 睡眠 and 起床 in that order; with four built-in services, the first four
        // scenes fill the eight places and the tap on 起床 is refused.
        for (int i = 0; i < 5; i++) {
            host.tap(names[i]);
        }
        host.settle();
        // Four built-in services and four scenes: the fifth stays.
        assertEquals("最多添加8个服务", host.toast());
        // Added scenes leave this grid, so only the refused 起床 is still in it.
        assertEquals(List.of("起床"), names(host, "rv_scene_services"));
        host.tap("保存");
        host.settle();
        // The four saved scenes are stored per signed-in user and then per home id 8813.
        assertEquals(4, Host.cloud().community.userScenes.get(Long.parseLong(SPUtils.queryValue("userId"))).get(8813L).size());

        host.back();
        host.settle();
        assertNotNull(host.find("睡眠"));
        assertNull(host.find("起床"));
        host.tap("tv_all_services");
        host.settle();
        // My services keep the built-in four first, then the scenes in the order they were tapped.
        assertEquals(List.of("扫一扫", "联系管家", "视频监控", "意见反馈", "回家", "离家", "观影", "睡眠"), names(host, "rv_my_services"));
    }
}
