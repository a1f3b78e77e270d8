/*
 * Declares the data operations behind the lighting scene pages. Every method returns void and
 * delivers its outcome through the given callback's onSuccess or onFailure.
 */
package com.tuya.smart.light.scene.domain.repository;

import com.tuya.light.android.scene.bean.TuyaLightAreaBean;
import com.tuya.light.android.scene.bean.TuyaLightSceneBean;
import com.tuya.light.android.scene.bean.TuyaLightSceneSituationBean;
import com.tuya.smart.home.sdk.bean.scene.LightingScenePreviewBean;
import com.tuya.smart.light.scene.data.bean.LightSmartSceneBean;
import com.tuya.smart.light.scene.data.bean.RoomSceneBean;
import com.tuya.smart.light.scene.domain.callback.ILightSceneCreateCallback;

import java.util.ArrayList;
import java.util.List;

/** Where the lighting scene pages get and keep their data. */
public interface ILightSceneCreateRepository {
    /** The current home's rooms with their lights. */
    void getRoomList(ILightSceneCreateCallback<ArrayList<TuyaLightAreaBean>> callback);

    /**
     * Loads the scene with this code in the form the edit pages work with.
     */
    void getSceneEditDetail(String code, ILightSceneCreateCallback<LightSmartSceneBean> callback);

    /**
     * Saves the scene into the given home; the callback receives the resulting TuyaLightSceneBean.
     */
    void saveLightScene(long homeId, LightSmartSceneBean sceneBean, ILightSceneCreateCallback<TuyaLightSceneBean> callback);

    /**
     * Lists the situations for the device with this id.
     */
    void getSituationList(String devId, ILightSceneCreateCallback<List<TuyaLightSceneSituationBean>> callback);

    void executePreviewScene(LightingScenePreviewBean previewBean, ILightSceneCreateCallback<Boolean> callback);

    void checkBind(long homeId, String code, ILightSceneCreateCallback<Boolean> callback);

    /**
     * The Boolean tells only that the call succeeded; failures arrive through onFailure.
     */
    void deleteScene(String code, ILightSceneCreateCallback<Boolean> callback);

    /** Keeps the room's scenes in the order it lists them. */
    void sortScenes(long homeId, RoomSceneBean room, ILightSceneCreateCallback<Boolean> callback);
}
