/*
 * Sits between the pages and the data layer. Every method forwards its arguments and callback
 * unchanged to the repository method of the same name, adding no checks, threading or caching.
 * Whoever constructs the use case picks the repository, so pages can be given another data source
 * without changing their calls.
 */
package com.tuya.smart.light.scene.domain.usecase;

import com.tuya.light.android.scene.bean.TuyaLightAreaBean;
import com.tuya.light.android.scene.bean.TuyaLightSceneBean;
import com.tuya.light.android.scene.bean.TuyaLightSceneSituationBean;
import com.tuya.smart.home.sdk.bean.scene.LightingScenePreviewBean;
import com.tuya.smart.light.scene.data.bean.LightSmartSceneBean;
import com.tuya.smart.light.scene.data.bean.RoomSceneBean;
import com.tuya.smart.light.scene.domain.callback.ILightSceneCreateCallback;
import com.tuya.smart.light.scene.domain.repository.ILightSceneCreateRepository;

import java.util.ArrayList;
import java.util.List;

/** What the lighting scene pages do with their data, through a repository. */
public class LightSceneCreateUseCase {
    /**
     * Set once in the constructor; a null repository would fail only at the first call, with a
     * NullPointerException.
     */
    private final ILightSceneCreateRepository repository;

    public LightSceneCreateUseCase(ILightSceneCreateRepository repository) {
        this.repository = repository;
    }

    public void getRoomList(ILightSceneCreateCallback<ArrayList<TuyaLightAreaBean>> callback) {
        repository.getRoomList(callback);
    }

    public void getSceneEditDetail(String code, ILightSceneCreateCallback<LightSmartSceneBean> callback) {
        repository.getSceneEditDetail(code, callback);
    }

    /**
     * homeId is passed on exactly as given; nothing here looks up the current home.
     */
    public void saveLightScene(long homeId, LightSmartSceneBean sceneBean, ILightSceneCreateCallback<TuyaLightSceneBean> callback) {
        repository.saveLightScene(homeId, sceneBean, callback);
    }

    public void getSituationList(String devId, ILightSceneCreateCallback<List<TuyaLightSceneSituationBean>> callback) {
        repository.getSituationList(devId, callback);
    }

    public void executePreviewScene(LightingScenePreviewBean previewBean, ILightSceneCreateCallback<Boolean> callback) {
        repository.executePreviewScene(previewBean, callback);
    }

    public void checkBind(long homeId, String code, ILightSceneCreateCallback<Boolean> callback) {
        repository.checkBind(homeId, code, callback);
    }

    public void deleteScene(String code, ILightSceneCreateCallback<Boolean> callback) {
        repository.deleteScene(code, callback);
    }

    /**
     * The stored order follows the room's scene list, so reorder room.getScenes() before calling.
     */
    public void sortScenes(long homeId, RoomSceneBean room, ILightSceneCreateCallback<Boolean> callback) {
        repository.sortScenes(homeId, room, callback);
    }
}
