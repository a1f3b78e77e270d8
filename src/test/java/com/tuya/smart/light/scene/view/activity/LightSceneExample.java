package com.tuya.smart.light.scene.view.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.symevel.cloud.LightSceneApi;
import com.symevel.smart.host.Host;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The example of the lighting scene module (README): in a home with a room and a lamp, the Tuya
 * scene page opens the create page; the user picks the room and the lamp, sets its brightness, then
 * a colour, names the scene and saves it; the stand-in cloud holds it; the sort page lists it beside
 * the room's older scene and the user drags it to the top. Prints each screen and what the cloud holds.
 * Run: mvn -q test -Dtest=LightSceneExample
 */
@RunWith(RobolectricTestRunner.class)
public class LightSceneExample {

    @BeforeClass
    public static void cloud() {
        Host.cloud();
    }

    @Test
    public void run() {
        LightingHome world = new LightingHome("13800000120", 12000);
        world.scene("起床");
        step(world, "open the create page", world::create);
        step(world, "tap 下一步 (the room with the lamp is checked)", () -> world.host.tap("btn_next"));
        step(world, "tap the lamp's check box", () -> world.host.tap("cb_select"));
        step(world, "tap 亮度", () -> world.host.tap("tv_mode_bright"));
        step(world, "slide the brightness to 80%", () -> world.slide("sb_single_progress", 0.8f));
        System.out.println("[example] the lamp's data points now: " + world.lamp.dps);
        step(world, "tap 收起, then 彩光", () -> {
            world.host.tap("tv_single_close");
            world.host.tap("tv_mode_colour");
        });
        step(world, "slide the hue to 120 (green)", () -> world.slide("sb_single_progress", 120 / 360f));
        System.out.println("[example] the lamp's data points now: " + world.lamp.dps);
        step(world, "tap 收起, then 下一步", () -> {
            world.host.tap("tv_single_close");
            world.host.tap("btn_next");
        });
        step(world, "name it 阅读 and tap 保存", () -> {
            world.host.type("et_scene_name", "阅读");
            world.host.tap("btn_next");
        });
        for (LightSceneApi.LightScene scene : Host.cloud().lightScenes.scenes.values()) {
            System.out.println("[example] the cloud holds: " + scene.name + " (icon " + scene.icon + ", room "
                    + scene.parentRegionId + ", order " + scene.displayOrder + ") " + scene.actions);
        }
        step(world, "open the sort page", world::sort);
        step(world, "drag 阅读 above 起床", () -> {
            RecyclerView list = (RecyclerView) world.host.find("rv_scenes");
            float x = list.getWidth() - 10;
            float rowHeight = list.getChildAt(0).getHeight();
            world.touch(list, new float[][]{{x, rowHeight * 1.5f}, {x, rowHeight * 1.2f}, {x, rowHeight * 0.8f},
                    {x, rowHeight * 0.4f}, {x, rowHeight * 0.2f}});
        });
        for (LightSceneApi.LightScene scene : Host.cloud().lightScenes.scenes.values()) {
            System.out.println("[example] the cloud's order: " + scene.displayOrder + " " + scene.name);
        }
        step(world, "tap 完成", () -> world.host.tap("btn_done"));
    }

    private static void step(LightingHome world, String what, Runnable action) {
        System.out.println("> " + what);
        action.run();
        world.host.settle();
        world.host.print(System.out);
    }
}
