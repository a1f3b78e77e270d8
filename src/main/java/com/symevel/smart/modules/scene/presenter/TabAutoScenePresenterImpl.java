/*
 * Enables, disables or deletes an automatic scene through a Tuya scene instance built from its id,
 * then reports the outcome to the TabAutoSceneFragment as a toast. On success each action posts a
 * SceneEvent on the default EventBus: EDIT for enable and disable, DELETE for delete. Other
 * subscribers can refresh their scene lists from that event. Only delete shows and hides a loading
 * indicator around the request.
 */
package com.symevel.smart.modules.scene.presenter;

import com.symevel.business.constants.EnumConstants;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.common.eventbus.SceneEvent;
import com.symevel.smart.modules.scene.contract.SceneContact;
import com.symevel.smart.modules.scene.view.TabAutoSceneFragment;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import org.greenrobot.eventbus.EventBus;

public class TabAutoScenePresenterImpl extends SingleBasePresenter<TabAutoSceneFragment> implements SceneContact.TabAutoScenePresenter {
    @Override
    public void enableAutoScene(String sceneId) {
        // The success toast and the event are sent only while a view is attached. If the fragment
        // is gone, the scene is still enabled but no SceneEvent is posted.
        TuyaHomeSdk.newSceneInstance(sceneId).enableScene(sceneId, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                if (null != mView)
                    mView.showEmptyToast(errorMessage, CustomerToast.ToastType.Fail);
            }

            @Override
            public void onSuccess() {
                if (null != mView) {
                    mView.showEmptyToast(mView.getString(R.string.openSuccess), CustomerToast.ToastType.Success);
                    SceneEvent sceneEvent = new SceneEvent();
                    sceneEvent.setAction(EnumConstants.ActionType.EDIT);
                    EventBus.getDefault().post(sceneEvent);
                }
            }
        });
    }

    @Override
    public void deleteAutoScene(String sceneId) {
        // mView is used here without a null check, so this must be called while the fragment is
        // attached. The callbacks check it again because they run later.
        mView.showLoading();
        TuyaHomeSdk.newSceneInstance(sceneId).deleteScene(new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                if (null != mView) {
                    // Loading is hidden on both the error and the success path, so the indicator
                    // opened before the request is always closed.
                    mView.hideLoading();
                    mView.showEmptyToast(errorMessage, CustomerToast.ToastType.Fail);
                }
            }

            @Override
            public void onSuccess() {
                if (null != mView) {
                    mView.hideLoading();
                    mView.showEmptyToast(mView.getString(R.string.deleteSuccess), CustomerToast.ToastType.Success);
                    SceneEvent sceneEvent = new SceneEvent();
                    sceneEvent.setAction(EnumConstants.ActionType.DELETE);
                    EventBus.getDefault().post(sceneEvent);
                }
            }
        });
    }

    @Override
    public void disableAutoScene(String sceneId) {
        // Mirrors enableAutoScene but shows the closeSuccess message. The event action is also
        // EDIT, because the scene still exists after being disabled.
        TuyaHomeSdk.newSceneInstance(sceneId).disableScene(sceneId, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                if (null != mView)
                    mView.showEmptyToast(errorMessage, CustomerToast.ToastType.Fail);
            }

            @Override
            public void onSuccess() {
                if (null != mView) {
                    mView.showEmptyToast(mView.getString(R.string.closeSuccess), CustomerToast.ToastType.Success);
                    SceneEvent sceneEvent = new SceneEvent();
                    sceneEvent.setAction(EnumConstants.ActionType.EDIT);
                    EventBus.getDefault().post(sceneEvent);
                }
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
