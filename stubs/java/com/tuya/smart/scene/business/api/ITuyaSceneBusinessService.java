// Stand-in for the smart-home SDK's scene bundle (not served by a registry): the add/edit scene pages.
package com.tuya.smart.scene.business.api;

import android.app.Activity;

import com.tuya.smart.home.sdk.bean.scene.SceneBean;

public interface ITuyaSceneBusinessService {
    void addScene(Activity activity, long homeId, int type);

    void editScene(Activity activity, long homeId, SceneBean sceneBean, int type);
}
