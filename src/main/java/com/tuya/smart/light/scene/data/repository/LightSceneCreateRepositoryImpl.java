/*
 * Adapts the lighting scene SDK's static calls to the app's repository interface. Each method
 * forwards its arguments to one TuyaLightSceneSdk call and turns the SDK's callback into an
 * ILightSceneCreateCallback. Two helpers do that translation: answer passes an SDK result through
 * unchanged, and done reports true for calls that give no value. Failures keep the SDK's error
 * code and message. The class holds no fields, so calls share no state and may overlap.
 */
package com.tuya.smart.light.scene.data.repository;

import com.tuya.light.android.scene.TuyaLightSceneSdk;
import com.tuya.light.android.scene.bean.TuyaLightAreaBean;
import com.tuya.light.android.scene.bean.TuyaLightSceneBean;
import com.tuya.light.android.scene.bean.TuyaLightSceneSituationBean;
import com.tuya.smart.home.sdk.bean.scene.LightingScenePreviewBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.light.scene.data.bean.LightSmartSceneBean;
import com.tuya.smart.light.scene.data.bean.RoomSceneBean;
import com.tuya.smart.light.scene.data.manager.LightSceneDataModelManager;
import com.tuya.smart.light.scene.data.utils.LightSceneUtil;
import com.tuya.smart.light.scene.domain.callback.ILightSceneCreateCallback;
import com.tuya.smart.light.scene.domain.repository.ILightSceneCreateRepository;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

/** The lighting scenes through the Tuya lighting SDK, in the current home. */
public class LightSceneCreateRepositoryImpl implements ILightSceneCreateRepository {

    /**
     * The home is the current one from LightSceneUtil, which gives 0 when no family service is
     * found; the other home-scoped calls take the id from their caller instead.
     */
    @Override
    public void getRoomList(ILightSceneCreateCallback<ArrayList<TuyaLightAreaBean>> callback) {
        TuyaLightSceneSdk.getAreaList(LightSceneUtil.getHomeId(), answer(callback));
    }

    @Override
    public void getSceneEditDetail(String code, ILightSceneCreateCallback<LightSmartSceneBean> callback) {
        // Not routed through answer, because the SDK's scene bean is first turned by
        // LightSceneDataModelManager into the LightSmartSceneBean the edit pages use.
        TuyaLightSceneSdk.getSceneDetail(code, new ITuyaResultCallback<TuyaLightSceneBean>() {
            @Override
            public void onSuccess(TuyaLightSceneBean scene) {
                callback.onSuccess(LightSceneDataModelManager.getInstance().toSmartScene(scene));
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                callback.onFailure(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void saveLightScene(long homeId, LightSmartSceneBean sceneBean, ILightSceneCreateCallback<TuyaLightSceneBean> callback) {
        TuyaLightSceneSdk.saveScene(homeId, sceneBean, answer(callback));
    }

    @Override
    public void getSituationList(String devId, ILightSceneCreateCallback<List<TuyaLightSceneSituationBean>> callback) {
        TuyaLightSceneSdk.getSituationList(devId, answer(callback));
    }

    @Override
    public void executePreviewScene(LightingScenePreviewBean previewBean, ILightSceneCreateCallback<Boolean> callback) {
        TuyaLightSceneSdk.previewScene(previewBean, done(callback));
    }

    @Override
    public void checkBind(long homeId, String code, ILightSceneCreateCallback<Boolean> callback) {
        TuyaLightSceneSdk.checkBind(homeId, code, answer(callback));
    }

    @Override
    public void deleteScene(String code, ILightSceneCreateCallback<Boolean> callback) {
        TuyaLightSceneSdk.deleteScene(code, done(callback));
    }

    @Override
    public void sortScenes(long homeId, RoomSceneBean room, ILightSceneCreateCallback<Boolean> callback) {
        // The room's scenes are reduced to their codes in list order, so the order sent to the SDK
        // is the order of room.getScenes(). An empty room sends an empty list, and the room id
        // goes as its decimal string.
        List<String> codes = new ArrayList<>();
        for (LightSmartSceneBean scene : room.getScenes()) {
            codes.add(scene.getCode());
        }
        TuyaLightSceneSdk.sortScenes(homeId, String.valueOf(room.getRoomId()), codes, done(callback));
    }

    /**
     * Bridge for SDK calls that yield a value: onSuccess hands the value on as it is, and onError
     * becomes onFailure with the same code and message.
     */
    private static <T> ITuyaResultCallback<T> answer(ILightSceneCreateCallback<T> callback) {
        return new ITuyaResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                callback.onFailure(errorCode, errorMessage);
            }
        };
    }

    /**
     * Bridge for SDK calls that report success without a value. Boolean callbacks wired through
     * here receive only true on success; any failure goes to onFailure instead.
     */
    private static IResultCallback done(ILightSceneCreateCallback<Boolean> callback) {
        return new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                callback.onFailure(code, error);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess(true);
            }
        };
    }
}
