/*
 * Declares the view and presenter contracts for the scene screens: the full scene list, the manual
 * scene tab, the automatic scene tab and the scene log tab. Each presenter extends
 * BaseContract.BasePresenter, and its paired view takes the results back, such as the scene list,
 * a newly added scene, or success signals for running, enabling or deleting. deleteSuccess carries
 * the list position of the removed manual scene.
 */
package com.symevel.smart.modules.scene.contract;

import com.symevel.smart.base.BaseContract;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;

import java.util.List;

public interface SceneContact {

    interface SceneView {
        void getSceneList(List<SceneBean> list);
    }

    interface ScenePresenter extends BaseContract.BasePresenter {
        void getSceneList();
    }

    interface TabManualSceneView {
        void setSceneBeans(List<SceneBean> list);
        void addScene(SceneBean sceneBean);
        void executeSuccess();
        void deleteSuccess(int position);
    }

    interface TabManualScenePresenter extends BaseContract.BasePresenter {
        void executeManualScene(String sceneId);
        void deleteManualScene(String sceneId, int position);
    }

    interface TabAutoSceneView {
        void setSceneBeans(List<SceneBean> list);
        void addScene(SceneBean sceneBean);
        void showSuccess();
    }

    interface TabAutoScenePresenter extends BaseContract.BasePresenter {
        void enableAutoScene(String sceneId);
        void deleteAutoScene(String sceneId);
        void disableAutoScene(String sceneId);
    }

    interface TabSceneLogPresenter extends BaseContract.BasePresenter {
        void getSceneLogList(long beginTime,long endTime);
    }
}
