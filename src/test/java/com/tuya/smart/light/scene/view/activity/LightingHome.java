package com.tuya.smart.light.scene.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.google.gson.JsonObject;
import com.symevel.business.utils.SPUtils;
import com.symevel.cloud.HomeApi;
import com.symevel.cloud.LightSceneApi;
import com.symevel.cloud.TuyaApi;
import com.symevel.smart.host.Host;
import com.symevel.tuya.business.model.TuYaSdkModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.light.scene.data.bean.LightSmartSceneBean;
import com.tuya.smart.light.scene.data.bean.RoomSceneBean;
import com.tuya.smart.light.scene.data.manager.LightSceneDataModelManager;
import com.tuya.smart.light.scene.domain.callback.ILightSceneCreateCallback;

import java.util.List;

/**
 * The lighting pages' world for the example and the tests: a signed-in user's home with a room
 * (客厅) and a lamp in it, kept by the stand-in cloud, made the current home as the Tuya scene page
 * finds it, and the pages opened as that page opens them.
 */
class LightingHome {
    final Host host = new Host();
    final HomeApi.Home home = new HomeApi.Home();
    final TuyaApi.Device lamp = new TuyaApi.Device();

    /** Signs the phone in, then gives it the home, whose Tuya ids start at base. */
    LightingHome(String phone, long base) {
        host.signIn(phone, "abc123");
        home.homeId = base;
        home.tyHomeId = base;
        home.homeName = "灯光之家";
        HomeApi.Room room = new HomeApi.Room();
        room.roomId = base + 1;
        room.tyRoomId = base + 1;
        room.roomName = "客厅";
        home.rooms.add(room);
        HomeApi.Member owner = new HomeApi.Member();
        owner.roleType = "OWNER";
        owner.joinStatus = "1";
        home.members.put(Long.parseLong(SPUtils.queryValue("userId")), owner);
        Host.cloud().homes.homes.put(home.homeId, home);
        lamp.devId = "lamp" + base;
        lamp.name = "吸顶灯";
        lamp.category = "dj";
        lamp.roomId = room.tyRoomId;
        lamp.dps = new JsonObject();
        lamp.dps.addProperty("switch_led", false);
        lamp.dps.addProperty("work_mode", "white");
        lamp.dps.addProperty("bright_value", 500);
        lamp.dps.addProperty("temp_value", 500);
        lamp.dps.addProperty("colour_data", "000003e803e8");
        TuyaApi.of(home).devices.put(lamp.devId, lamp);
        host.reopen();
        TuyaHomeSdk.newHomeInstance(home.tyHomeId).getHomeDetail(new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {
                TuYaSdkModel.getInstance().setCurrentFamily(bean);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                throw new IllegalStateException(errorMsg);
            }
        });
        host.settle(500);
    }

    String roomId() {
        return String.valueOf(home.rooms.get(0).tyRoomId);
    }

    /** A scene the room had before. */
    LightSceneApi.LightScene scene(String name) {
        LightSceneApi.LightScene scene = new LightSceneApi.LightScene();
        scene.code = "ls-" + name;
        scene.homeId = home.tyHomeId;
        scene.name = name;
        scene.parentRegionId = roomId();
        scene.displayOrder = Host.cloud().lightScenes.scenes.size();
        Host.cloud().lightScenes.scenes.put(scene.code, scene);
        return scene;
    }

    /** Opens the create page for a new scene. */
    void create() {
        LightSceneDataModelManager.getInstance().setCurEditLightSmartSceneBean(new LightSmartSceneBean());
        host.top().startActivity(new Intent(host.top(), LightSceneCreateActivity.class));
        host.settle();
    }

    /** Loads the rooms' scenes and opens the sort page on the room. */
    void sort() {
        LightSceneDataModelManager.getInstance().requestRoomScenes(home.tyHomeId, new ILightSceneCreateCallback<List<RoomSceneBean>>() {
            @Override
            public void onSuccess(List<RoomSceneBean> rooms) {
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                throw new IllegalStateException(errorMsg);
            }
        });
        host.settle(500);
        host.top().startActivity(new Intent(host.top(), LightSceneSortActivity.class)
                .putExtra("roomId", home.rooms.get(0).tyRoomId));
        host.settle();
    }

    /** Slides the bar's thumb to the fraction of its track, as a finger does. */
    void slide(String id, float fraction) {
        SeekBar bar = (SeekBar) host.find(id);
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        touch(bar, new float[][]{{x, bar.getHeight() / 2f}});
    }

    /** Drags the view at the finger's first point through the others, in the view's coordinates. */
    void touch(View view, float[][] points) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length + 1; i++) {
            float[] point = points[Math.min(i, points.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, point[0], point[1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }
}
