/*
 * Runs or deletes a manual scene through a Tuya scene instance built from its id, and reports the
 * result to the TabManualSceneFragment as a toast. Only a successful delete posts a SceneEvent,
 * with the DELETE action, on the default EventBus. A successful run posts none. Every callback
 * checks that the view is still attached before touching it.
 */
package com.symevel.smart.modules.scene.presenter;

import com.symevel.business.constants.EnumConstants;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.common.eventbus.SceneEvent;
import com.symevel.smart.modules.scene.contract.SceneContact;
import com.symevel.smart.modules.scene.view.TabManualSceneFragment;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import org.greenrobot.eventbus.EventBus;

public class TabManualScenePresenterImpl extends SingleBasePresenter<TabManualSceneFragment> implements SceneContact.TabManualScenePresenter {
    @Override
    public void executeManualScene(String sceneId) {
        // No loading is shown here, but both callbacks hide it. A caller that shows loading before
        // running the scene therefore has it cleared either way.
        TuyaHomeSdk.newSceneInstance(sceneId).executeScene(new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                if (null != mView) {
                    mView.hideLoading();
                    mView.showEmptyToast(errorMessage, CustomerToast.ToastType.Fail);
                }
            }

            @Override
            public void onSuccess() {
                if (null != mView) {
                    mView.hideLoading();
                    mView.showEmptyToast(mView.getString(R.string.executeSuccess), CustomerToast.ToastType.Success);
                }
            }
        });
    }

    @Override
    public void deleteManualScene(String sceneId, int position) {
        // mView is used without a null check, so this requires an attached view. The view learns
        // of a successful delete through the posted SceneEvent and the toast.
        mView.showLoading();
        TuyaHomeSdk.newSceneInstance(sceneId).deleteScene(new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                if (null != mView) {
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
    public void onDestroy() {

    }
}
