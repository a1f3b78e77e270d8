/*
 * Backs the scene sort page. The rooms come from the shared scene data manager, and reordering,
 * the bind check and deleting each go through one create use case, keyed by the current home id.
 * Every use case call gets its callback from toastOnFailure: a success runs the given block, and a
 * failure that carries a message becomes a toast event. Results reach the page only through the
 * three LiveData fields, posted with postValue, so callbacks may arrive on any thread.
 */
package com.tuya.smart.light.scene.view.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.tuya.smart.light.base.mvvm.LightBaseViewModel
import com.tuya.smart.light.base.mvvm.SingleEvent
import com.tuya.smart.light.scene.data.bean.LightSmartSceneBean
import com.tuya.smart.light.scene.data.bean.RoomSceneBean
import com.tuya.smart.light.scene.data.manager.LightSceneDataModelManager
import com.tuya.smart.light.scene.data.repository.LightSceneCreateRepositoryImpl
import com.tuya.smart.light.scene.data.utils.LightSceneUtil
import com.tuya.smart.light.scene.domain.callback.ILightSceneCreateCallback
import com.tuya.smart.light.scene.domain.usecase.LightSceneCreateUseCase

/**
 * Description: the sort page's view model: the rooms' scenes as the scene tab loaded them, their new
 * order, and deleting a scene after asking whether a switch has it.
 */
class LightSceneSortVM(application: Application) : LightBaseViewModel(application) {
    private val useCase = LightSceneCreateUseCase(LightSceneCreateRepositoryImpl())
    /**
     * Receives the scene whose delete the use case reported as succeeded.
     */
    val updateLiveData: MutableLiveData<LightSmartSceneBean> = MutableLiveData()
    /**
     * bindLiveData and unbindLiveData are the two outcomes of checkBind; each holds the scene that
     * was asked about.
     */
    val bindLiveData: MutableLiveData<LightSmartSceneBean> = MutableLiveData()
    val unbindLiveData: MutableLiveData<LightSmartSceneBean> = MutableLiveData()

    fun getRoomSceneBean(): List<RoomSceneBean> {
        // Reads the singleton's room list on each call; the view model caches nothing.
        return LightSceneDataModelManager.getInstance().roomSceneBeans
    }

    fun sortScene(room: RoomSceneBean) {
        // The success block is empty: a new order posts nothing, and only a failure message shows.
        useCase.sortScenes(LightSceneUtil.getHomeId(), room, toastOnFailure { })
    }

    /** Posts the scene to bindLiveData when a switch has it, else to unbindLiveData. */
    fun checkBind(bean: LightSmartSceneBean) {
        // The result is nullable, and only an explicit true counts as bound, so null and false
        // both go to unbindLiveData.
        useCase.checkBind(LightSceneUtil.getHomeId(), bean.code, toastOnFailure { bound ->
            if (bound == true) bindLiveData.postValue(bean) else unbindLiveData.postValue(bean)
        })
    }

    fun deleteScene(bean: LightSmartSceneBean) {
        // updateLiveData gets the bean that was passed in; the callback's own result is ignored.
        useCase.deleteScene(bean.code, toastOnFailure { updateLiveData.postValue(bean) })
    }

    /**
     * Turns a block into the use case's callback type, where T is the result type of the call it
     * serves.
     */
    private fun <T> toastOnFailure(done: (T?) -> Unit): ILightSceneCreateCallback<T> {
        return object : ILightSceneCreateCallback<T> {
            override fun onSuccess(result: T?) {
                done(result)
            }

            override fun onFailure(errorCode: String, errorMsg: String?) {
                // A failure without a message posts nothing at all, so the page sees no outcome;
                // the error code never reaches the user.
                if (errorMsg != null) {
                    toastLiveData.postValue(SingleEvent(errorMsg))
                }
            }
        }
    }
}
