/*
 * Keeps lighting-scene state in one process-wide instance that pages reach through getInstance.
 * getLightingSceneIcons fills two index-aligned icon lists, and toSmartScene reads them to pair a
 * scene's icon with its picked look, so icons must load before scenes are converted or each
 * clickIcon stays null. requestRoomScenes fetches the areas, then the scenes, groups the scenes
 * under rooms and stores the result in the shared room list. The getters hand out the live lists,
 * so later loads change what earlier callers hold.
 */
package com.tuya.smart.light.scene.data.manager;

import com.tuya.light.android.scene.TuyaLightSceneSdk;
import com.tuya.light.android.scene.bean.TuyaLightAreaBean;
import com.tuya.light.android.scene.bean.TuyaLightSceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.light.scene.data.bean.LightSmartSceneBean;
import com.tuya.smart.light.scene.data.bean.RoomSceneBean;
import com.tuya.smart.light.scene.domain.callback.ILightSceneCreateCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What the lighting pages share: the scene being made or edited, the scene icons and each room's
 * scenes as the scene tab loaded them.
 */
public class LightSceneDataModelManager {
    private static final LightSceneDataModelManager INSTANCE = new LightSceneDataModelManager();

    private LightSmartSceneBean curEditLightSmartSceneBean = new LightSmartSceneBean();
    private final List<String> lightSceneIconDefault = new ArrayList<>();
    /**
     * This list matches the default list in size: entry i is the picked look of default icon i.
     */
    private final List<String> lightSceneIconClick = new ArrayList<>();
    private final List<RoomSceneBean> roomSceneBeans = new ArrayList<>();

    public static LightSceneDataModelManager getInstance() {
        return INSTANCE;
    }

    /** A new, empty scene unless one was handed in for editing. */
    public LightSmartSceneBean getCurEditLightSmartSceneBean() {
        return curEditLightSmartSceneBean;
    }

    public void setCurEditLightSmartSceneBean(LightSmartSceneBean bean) {
        curEditLightSmartSceneBean = bean;
    }

    /** Loads the scene icons: each default icon and, at the same position, its picked look. */
    public void getLightingSceneIcons() {
        // The call is asynchronous, and the lists change only when it succeeds; a failure leaves
        // the previous icons in place.
        TuyaLightSceneSdk.getSceneIcons(new ITuyaResultCallback<List<Map<String, String>>>() {
            @Override
            public void onSuccess(List<Map<String, String>> icons) {
                lightSceneIconDefault.clear();
                lightSceneIconClick.clear();
                for (Map<String, String> icon : icons) {
                    lightSceneIconDefault.add(icon.get("icon"));
                    // A map with no clickIcon still adds null, so both lists stay aligned.
                    lightSceneIconClick.add(icon.get("clickIcon"));
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
    }

    public List<String> getLightSceneIconDefault() {
        return lightSceneIconDefault;
    }

    public List<String> getLightSceneIconClick() {
        return lightSceneIconClick;
    }

    /** The rooms that have lighting scenes, as last loaded. */
    public List<RoomSceneBean> getRoomSceneBeans() {
        return roomSceneBeans;
    }

    /** Loads the home's rooms that have lighting scenes, each with its scenes in their order. */
    public void requestRoomScenes(long homeId, ILightSceneCreateCallback<List<RoomSceneBean>> callback) {
        TuyaLightSceneSdk.getAreaList(homeId, new ITuyaResultCallback<ArrayList<TuyaLightAreaBean>>() {
            @Override
            public void onSuccess(ArrayList<TuyaLightAreaBean> areas) {
                // Scenes are requested only after the areas arrive. A failure at either step goes
                // to callback.onFailure and leaves roomSceneBeans unchanged.
                TuyaLightSceneSdk.getSceneList(homeId, new ITuyaResultCallback<List<TuyaLightSceneBean>>() {
                    @Override
                    public void onSuccess(List<TuyaLightSceneBean> scenes) {
                        roomSceneBeans.clear();
                        for (TuyaLightAreaBean area : areas) {
                            RoomSceneBean room = new RoomSceneBean(area.getRoomId(), area.getName());
                            for (TuyaLightSceneBean scene : scenes) {
                                // Room id 12 matches a scene whose parentRegionId is "12"; a scene
                                // that matches no area is dropped.
                                if (String.valueOf(area.getRoomId()).equals(scene.getParentRegionId())) {
                                    room.getScenes().add(toSmartScene(scene));
                                }
                            }
                            // Rooms without scenes are left out.
                            if (!room.getScenes().isEmpty()) {
                                roomSceneBeans.add(room);
                            }
                        }
                        // Passes the shared list itself, so the next successful load clears and
                        // refills what this callback received.
                        callback.onSuccess(roomSceneBeans);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        callback.onFailure(errorCode, errorMessage);
                    }
                });
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                callback.onFailure(errorCode, errorMessage);
            }
        });
    }

    /** The page's form of a scene, with the picked look of its icon. */
    public LightSmartSceneBean toSmartScene(TuyaLightSceneBean scene) {
        LightSmartSceneBean bean = new LightSmartSceneBean();
        bean.setCode(scene.getCode());
        bean.setName(scene.getName());
        bean.setIcon(scene.getIcon());
        bean.setParentRegionId(scene.getParentRegionId());
        // Null actions become an empty list.
        bean.setActions(scene.getActions() == null ? new ArrayList<>() : scene.getActions());
        int index = lightSceneIconDefault.indexOf(scene.getIcon());
        // An icon not in the default list, or icons that have not loaded yet, give index -1 and a
        // null clickIcon. The size check guards against a click list shorter than the default one.
        bean.setClickIcon(index < 0 || index >= lightSceneIconClick.size() ? null : lightSceneIconClick.get(index));
        return bean;
    }
}
