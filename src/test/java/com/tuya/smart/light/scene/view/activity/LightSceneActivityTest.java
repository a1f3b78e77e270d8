package com.tuya.smart.light.scene.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.symevel.cloud.LightSceneApi;
import com.symevel.smart.host.Host;
import com.symevel.smart.modules.main.view.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A lighting scene made for a room's lamp, and the room's scenes sorted and deleted. */
@RunWith(RobolectricTestRunner.class)
public class LightSceneActivityTest {

    @BeforeClass
    public static void cloud() {
        Host.cloud();
    }

    @Test
    public void aNewSceneKeepsTheLampsBrightnessAndTheLampShowsIt() {
        LightingHome world = new LightingHome("13800000121", 12100);
        world.create();
        world.host.tap("btn_next");
        world.host.tap("cb_select");
        world.host.tap("tv_mode_bright");
        world.host.settle(500);
        world.slide("sb_single_progress", 0.3f);
        world.host.settle();
        // The lamp's data point follows the slider before anything is saved: 0.3 of the track
        // reads as 300, down from the seeded 500.
        assertEquals(300, world.lamp.dps.get("bright_value").getAsInt());
        world.host.tap("tv_single_close");
        world.host.tap("btn_next");
        world.host.settle(500);
        world.host.type("et_scene_name", "夜读");
        world.host.tap("btn_next");
        world.host.settle();

        assertTrue(world.host.top() instanceof MainActivity);
        assertEquals("保存成功", world.host.toast());
        // The scenes are filtered by this home's Tuya id because the cloud's scene map can also
        // hold the scenes of other tests' homes.
        LightSceneApi.LightScene scene = Host.cloud().lightScenes.scenes.values().stream()
                .filter(s -> s.homeId == world.home.tyHomeId).findFirst().get();
        assertEquals("夜读", scene.name);
        assertEquals(world.roomId(), scene.parentRegionId);
        assertEquals(1, scene.actions.size());
        JsonObject action = scene.actions.get(0).getAsJsonObject();
        assertEquals(world.lamp.devId, action.get("entityId").getAsString());
        JsonObject dps = action.getAsJsonObject("executorProperty");
        // The saved action turns the lamp on, though it was seeded off, and keeps white mode with
        // the slid brightness.
        assertTrue(dps.get("switch_led").getAsBoolean());
        assertEquals("white", dps.get("work_mode").getAsString());
        assertEquals(300, dps.get("bright_value").getAsInt());
    }

    @Test
    public void aDraggedSceneKeepsItsPlaceAndABoundSceneIsDeletedAfterTheWarning() {
        LightingHome world = new LightingHome("13800000122", 12200);
        LightSceneApi.LightScene wake = world.scene("起床");
        LightSceneApi.LightScene read = world.scene("阅读");
        read.bound = true;
        world.sort();
        RecyclerView list = (RecyclerView) world.host.find("rv_scenes");
        float x = list.getWidth() - 10;
        float row = list.getChildAt(0).getHeight();
        // The finger goes down near the right edge at the middle of the second row, which holds
        // the scene seeded second. It climbs in steps into the top row, and the last point is
        // repeated as the lift.
        world.touch(list, new float[][]{{x, row * 1.5f}, {x, row * 1.2f}, {x, row * 0.8f}, {x, row * 0.4f}, {x, row * 0.2f}});
        world.host.settle();
        assertEquals(0, read.displayOrder);
        assertEquals(1, wake.displayOrder);

        world.host.tap("tv_scene_delete");
        world.host.settle(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This warning appears because read was marked bound before the sort page loaded.
        assertEquals("开关上绑定了该情景，删除后按键将不再执行它",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        world.host.tap("确定");
        world.host.settle();
        assertFalse(Host.cloud().lightScenes.scenes.containsKey(read.code));
        // With 阅读 gone, the first scene name on the page is 起床.
        assertEquals("起床", ((TextView) world.host.find("tv_scene_name")).getText().toString());
    }
}
