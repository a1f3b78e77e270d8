/*
 * Drives the page that creates or edits a lighting scene. It loads the home's rooms and preselects
 * the first room that has devices or groups. In edit mode it then fetches the saved scene and
 * rebuilds one item per group and device from that scene's actions. Each choice made for the
 * selected device or group becomes a TuyaLightSceneActionBean. That bean is sent as a preview,
 * merged into mCurEditSceneBean's action list by entityId, or both, and saveScene finally sends
 * the whole bean. Results reach the page through MutableLiveData.postValue. setEditMode should run
 * before getRoomList, and mSelectActionItem must be set before the preview and save methods that
 * read it.
 */
package com.tuya.smart.light.scene.view.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.tuya.light.android.scene.bean.TuyaLightAreaBean
import com.tuya.light.android.scene.bean.TuyaLightSceneActionBean
import com.tuya.light.android.scene.bean.TuyaLightSceneBean
import com.tuya.light.android.scene.bean.TuyaLightSceneSituationBean
import com.tuya.light.android.scene.bean.TuyaLightSceneSituationDataBean
import com.tuya.smart.home.sdk.bean.scene.LightingScenePreviewBean
import com.tuya.smart.light.base.mvvm.LightBaseViewModel
import com.tuya.smart.light.base.mvvm.SingleEvent
import com.tuya.smart.light.scene.data.bean.LightSmartSceneBean
import com.tuya.smart.light.scene.data.bean.RoomCheckBean
import com.tuya.smart.light.scene.data.manager.LightSceneDataModelManager
import com.tuya.smart.light.scene.data.repository.LightSceneCreateRepositoryImpl
import com.tuya.smart.light.scene.data.utils.LightSceneUtil
import com.tuya.smart.light.scene.domain.callback.ILightSceneCreateCallback
import com.tuya.smart.light.scene.domain.usecase.LightSceneCreateUseCase
import com.tuya.smart.light.scene.view.data.FunctionData
import com.tuya.smart.light.scene.view.data.LightSceneActionItem
import com.tuya.smart.light.scene.view.utils.LightFunctionUtil.getSwitchLedType
import com.tuya.smart.light.scene.view.utils.LightMathUtil
import com.tuya.smart.scene.lighting.model.LightingPreviewModel
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.sdk.bean.GroupBean

/**
 * Description:情景创建viewModel
 */
class LightSceneCreateVM(application: Application) : LightBaseViewModel(application) {
    /**
     * Assigned once in init; every room, scene, preview, bind and delete request goes through this
     * use case.
     */
    private val createUseCase: LightSceneCreateUseCase

    //房间列表数据
    private val roomCheckBeans: MutableList<RoomCheckBean> = mutableListOf()
    /**
     * Becomes true once getRoomList has checked a room that has lights, so that only the first
     * such room is preselected.
     */
    private var isDefaultChecked = false
    /**
     * Set only by setEditMode. When true, getRoomList goes on to load the scene detail, and
     * setEditMode takes the room id from the scene.
     */
    private var isEditMode = false
    /**
     * Written only through setHasModify and read only by needShowBackDialog.
     */
    private var hasModify = false //是否修改过
    /**
     * Starts as the manager's current-edit bean and is replaced by getSceneDetail. Its actions
     * list is the cache that saveTask, removeTask and updateSelectedActions rewrite, and saveScene
     * sends it.
     */
    var mCurEditSceneBean: LightSmartSceneBean //当前编辑的情景
    /**
     * Empty means no room chosen. saveScene then keeps the bean's own region, and the preview
     * helpers copy the bean's parentRegionId into it.
     */
    private var mRoomId = "" //当前情景所在房间
    /**
     * Replaced wholesale on each successful situation request. Every data entry carries its
     * parent's dpCode.
     */
    val mSituationBeans = ArrayList<TuyaLightSceneSituationBean>() //多色温， 彩光场景列表
    /**
     * Target of every preview and save built here; the deviceBean and groupBean getters below read
     * it.
     */
    var mSelectActionItem: LightSceneActionItem? = null //选中的功能对象， 设备或者分组
    /**
     * Cleared and refilled by getSceneDetail only when a room matches the scene's region.
     */
    private val editDeviceList: MutableList<LightSceneActionItem> = mutableListOf() //当前编辑情景的设备和分组列表
    /**
     * These LiveData fields are the page's only outputs; all of them are written with postValue.
     */
    val roomListData: MutableLiveData<List<RoomCheckBean>> = MutableLiveData()
    val editDeviceData: MutableLiveData<List<LightSceneActionItem>> = MutableLiveData()
    val situationSuccessData: MutableLiveData<LightSceneActionItem> = MutableLiveData()
    val situationErrorData: MutableLiveData<String> = MutableLiveData()
    val funcSaveData: MutableLiveData<Boolean> = MutableLiveData()
    val actionSaveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Carries the parentRegionId of the scene the server returns after saving.
     */
    val sceneSaveData: MutableLiveData<String> = MutableLiveData()
    val bindData: MutableLiveData<Boolean> = MutableLiveData()
    val deleteSucData: MutableLiveData<String> = MutableLiveData()
    /**
     * Posted only for whole-room previews from executeSceneArea: true on success, false on
     * failure.
     */
    val previewSucData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 设置页面模式
     */
    fun setEditMode(mode: Boolean) {
        // Re-reads the manager's bean, so a bean set after construction is picked up. Outside edit
        // mode mRoomId is left as it was.
        isEditMode = mode
        mCurEditSceneBean = LightSceneDataModelManager.getInstance().curEditLightSmartSceneBean
        if (isEditMode) {
            mRoomId = mCurEditSceneBean.parentRegionId
        }
    }

    /**
     * 初始化
     */
    init {
        // mCurEditSceneBean has no initializer, so this init block must assign it for the non-null
        // property to compile; it runs after the field initializers above it.
        createUseCase =
            LightSceneCreateUseCase(
                LightSceneCreateRepositoryImpl()
            )
        mCurEditSceneBean = LightSceneDataModelManager.getInstance().curEditLightSmartSceneBean
    }

    fun setHasModify(modify: Boolean) { hasModify = modify }

    fun setMRoomId(roomId: String) { mRoomId = roomId }

    /**
     * 判断是否有修改，弹框提示
     */
    fun needShowBackDialog(): Boolean {
        // A new scene never triggers the dialog; an edited scene triggers it only after
        // setHasModify(true).
        return isEditMode && hasModify
    }

    /**
     * 获取情景支持的图标
     */
    fun getSceneIcons() {
        // Nothing is returned here; the result stays with LightSceneDataModelManager.
        LightSceneDataModelManager.getInstance().getLightingSceneIcons()
    }

    /**
     * 获取家庭下房间列表
     */
    fun getRoomList() {
        // On success, wraps each area in a RoomCheckBean, checks at most one, posts the list and,
        // in edit mode, chains the scene-detail request.
        createUseCase.getRoomList(object : ILightSceneCreateCallback<ArrayList<TuyaLightAreaBean>> {
            override fun onSuccess(areas: ArrayList<TuyaLightAreaBean>?) {
                // Clearing and resetting the flag lets repeated calls rebuild the list from
                // scratch instead of appending to it.
                roomCheckBeans.clear()
                isDefaultChecked = false
                areas?.forEach {
                    val bean = RoomCheckBean(it)
                    //默认选择有灯的房间
                    if (isDefaultChecked) {
                        // Once one room is checked, every later room is unchecked. Example: rooms
                        // A (empty), B (one group), C (devices) give A unchecked, B checked, C
                        // unchecked.
                        bean.setChecked(false)
                    } else {
                        var hasLight = false //房间中有灯
                        // A null roomBean counts as a room without lights.
                        if (bean.roomBean != null) {
                            val deviceBeans = bean.roomBean.deviceList
                            val groupBeans = bean.roomBean.groupList
                            // Any non-empty device or group list counts as having a light; device
                            // types are not inspected.
                            if (deviceBeans != null && deviceBeans.isNotEmpty()) {
                                hasLight = true
                            }
                            if (groupBeans != null && groupBeans.isNotEmpty()) {
                                hasLight = true //有灯默认选择
                            }
                        }
                        bean.setChecked(hasLight)
                        if (hasLight) {
                            isDefaultChecked = true
                        }
                    }
                    roomCheckBeans.add(bean)
                }
                // Posts the same list instance that getRoomCheckBeans returns.
                roomListData.postValue(roomCheckBeans)
                //编辑模式需要获取当前情景设备列表
                if (isEditMode) {
                    // Runs after the rooms arrive because getSceneDetail matches the scene against
                    // roomCheckBeans. With no rooms loaded it finds no match and posts
                    // editDeviceList unchanged.
                    getSceneDetail(mCurEditSceneBean.code)
                }
            }

            // Failures are ignored, so roomListData keeps its previous value.
            override fun onFailure(errorCode: String, errorMsg: String?) {}
        })
    }

    /**
     * 编辑模式，获取当前情景设备列表
     */
    fun getSceneDetail(code: String) {
        // Fetches the full scene by code, then builds action items for the room whose id equals
        // the scene's parentRegionId.
        createUseCase.getSceneEditDetail(code, object : ILightSceneCreateCallback<LightSmartSceneBean> {
            override fun onSuccess(smartSceneBean: LightSmartSceneBean?) {
                if (smartSceneBean != null) {
                    // Writes the fetched bean back to the manager so that both hold the same
                    // scene.
                    LightSceneDataModelManager.getInstance().curEditLightSmartSceneBean = smartSceneBean
                    mCurEditSceneBean = smartSceneBean
                    for (checkBean in roomCheckBeans) {
                        val areaBean = checkBean.roomBean
                        // The numeric roomId is turned into a string to match the scene's string
                        // parentRegionId.
                        if (TextUtils.equals(
                                smartSceneBean.parentRegionId,
                                areaBean.roomId.toString()
                            )
                        ) {
                            // Clearing happens only inside a match; if several rooms matched, only
                            // the last room's items would remain.
                            editDeviceList.clear()
                            // Groups are added before devices, each filled from the scene's
                            // matching action. Entities without an action come back with neither
                            // functionData nor situationDataBean.
                            for (group in areaBean.groupList) {
                                val deviceBean = getLightingActionItem(
                                    smartSceneBean,
                                    group.id.toString()
                                )
                                // The display order is copied onto the item so the sort below can
                                // use it.
                                deviceBean.displayOrder = group.displayOrder
                                deviceBean.groupBean = group
                                editDeviceList.add(deviceBean)
                            }
                            for (light in areaBean.deviceList) {
                                val deviceBean = getLightingActionItem(
                                    smartSceneBean,
                                    light.devId
                                )
                                deviceBean.displayOrder = light.displayOrder
                                deviceBean.deviceBean = light
                                editDeviceList.add(deviceBean)
                            }
                        }
                    }
                    //列表根据设备置顶字段排序
                    editDeviceList.sortWith(Comparator { o1, o2 ->
                        if (o1.displayOrder > o2.displayOrder) {
                            // Returns 1 only when the first order is larger and -1 otherwise, so
                            // items end up in ascending displayOrder. Example: orders 3, 1, 2
                            // become 1, 2, 3.
                            return@Comparator 1
                        }
                        -1
                    })
                    // Posts the shared editDeviceList instance.
                    editDeviceData.postValue(editDeviceList)
                }
            }

            // Failures are ignored, and editDeviceData is not posted.
            override fun onFailure(errorCode: String, errorMsg: String?) {}
        })
    }

    /**
     * 获取房间下的灯列表
     */
    fun getLightingActions(selectRoomCheckBean: RoomCheckBean?): List<LightSceneActionItem> {
        // Builds fresh items that carry no scene data, unlike the items from getSceneDetail. The
        // argument must not be null: the !! below throws a NullPointerException.
        val actionItemList = ArrayList<LightSceneActionItem>()

        // 查询房间下的灯
        if (selectRoomCheckBean!!.roomBean.deviceList != null || selectRoomCheckBean.roomBean.groupList != null) {
            // Either list may be null; orEmpty() below turns a null list into no items.
            val deviceBeans = selectRoomCheckBean
                .roomBean
                .deviceList

            //添加所有分组
            for (groupBean in selectRoomCheckBean.roomBean.groupList.orEmpty()) {
                // Groups are added first, then devices, and the same ascending displayOrder sort
                // is applied afterwards.
                val actionItem = LightSceneActionItem()
                actionItem.displayOrder = groupBean.displayOrder
                actionItem.groupBean = groupBean
                actionItemList.add(actionItem)
            }
            //添加所有设备
            for (deviceBean in deviceBeans.orEmpty()) {
                val actionItem = LightSceneActionItem()
                actionItem.displayOrder = deviceBean.displayOrder
                actionItem.deviceBean = deviceBean
                actionItemList.add(actionItem)
            }
            //列表根据设备置顶字段排序
            actionItemList.sortWith(Comparator { o1, o2 ->
                if (o1.displayOrder > o2.displayOrder) {
                    // Same comparator as in getSceneDetail; larger orders go later.
                    return@Comparator 1
                }
                -1
            })
        }
        // Empty when the room has neither a device list nor a group list.
        return actionItemList
    }

    /**
     * 保存情景
     */
    fun saveScene(sceneName: String) {
        // The name is always overwritten; the region is overwritten only when a room id has been
        // chosen.
        mCurEditSceneBean.name = sceneName
        if (!TextUtils.isEmpty(mRoomId)) {
            mCurEditSceneBean.parentRegionId = mRoomId
        }
        // A null bean on success posts nothing. A failure posts a toast only when there is a
        // message.
        createUseCase.saveLightScene(
            LightSceneUtil.getHomeId(),
            mCurEditSceneBean,
            object : ILightSceneCreateCallback<TuyaLightSceneBean> {
                override fun onSuccess(smartSceneBean: TuyaLightSceneBean?) {
                    if (smartSceneBean != null) {
                        sceneSaveData.postValue(smartSceneBean.parentRegionId)
                    }
                }

                override fun onFailure(errorCode: String, errorMsg: String?) {
                    if (errorMsg != null) {
                        toastLiveData.postValue(SingleEvent(errorMsg))
                    }
                }
            })
    }

    /**
     * 保存情景图标
     */
    fun saveIcon(sceneIcon: String) {
        // Changes only the local bean; the icon is sent with the next saveScene.
        mCurEditSceneBean.icon = sceneIcon
    }

    /**
     * 获取房间列表数据
     */
    fun getRoomCheckBeans(): List<RoomCheckBean> {
        // Returns the backing list itself, so it reflects the latest getRoomList result.
        return roomCheckBeans
    }

    /**
     * 根据情景信息获取actionItem
     */
    private fun getLightingActionItem(
        lightSceneDetailBean: LightSmartSceneBean,
        entityId: String
    ): LightSceneActionItem {
        // Scans every action for this entityId. A "scene" work mode fills situationDataBean, and
        // any other mode fills functionData. An id with no action returns an empty item.
        val actionItem = LightSceneActionItem()
        for (actionBean in lightSceneDetailBean.actions) {
            if (TextUtils.equals(entityId, actionBean.entityId)) {
                val executorProper = actionBean.executorProperty
                // The value is compared with the string "scene" through Kotlin's ==, which is
                // equals(), so a value of another type never matches.
                var workModeObj = executorProper["work_mode"]
                if (null != workModeObj && (workModeObj == "scene")) {
                    val situationDataBean = TuyaLightSceneSituationDataBean()

                    //场景编辑提供数据
                    val selectCellBackground =
                        actionBean.extraProperty["selectCellBackground"] as String?
                    var sceneName = actionBean.extraProperty["sceneName"] as String?
                    val sceneId = actionBean.extraProperty["sceneId"] as Int?

                    //情景数据封装
                    for ((key, value) in executorProper.entries) {
                        // Whichever of the three scene keys is met last sets dpCode and sceneData.
                        // The value must be a String or null, or the cast throws.
                        if ((key == "scene_data") || key == "dreamlight_scene_mode" || key == "scene_select") {
                            situationDataBean.dpCode = key
                            situationDataBean.sceneData = value as String?
                        }
                    }
                    situationDataBean.selectCellBackground = selectCellBackground
                    // A null or empty name is stored as "".
                    if (TextUtils.isEmpty(sceneName)) {
                        sceneName = ""
                    }
                    situationDataBean.name = sceneName
                    // A missing sceneId becomes -1. A present value must be an Int for the cast
                    // above to succeed.
                    situationDataBean.situationId = if (sceneId == null) -1 else sceneId.toLong()
                    actionItem.situationDataBean = situationDataBean
                } else {
                    // Any other work mode keeps the action's raw maps as function data.
                    // saveWhiteColorAction copies them before editing.
                    val data = FunctionData()
                    data.name = actionBean.extraProperty["sceneName"] as String?
                    data.extraProperty = actionBean.extraProperty
                    data.executorProperty = actionBean.executorProperty
                    actionItem.functionData = data
                }
            }
        }
        return actionItem
    }

    /**
     * 获取选中的设备或分组功能列表数据
     */
    fun requestFunctionList(actionItem: LightSceneActionItem) {
        // The selection is stored before the request so that the success callback posts this item.
        mSelectActionItem = actionItem
        if (actionItem.groupBean != null) {
            if (actionItem.groupBean.deviceBeans != null && actionItem.groupBean.deviceBeans.isNotEmpty()) {
                // A group is queried through its first member device. A group without devices
                // sends no request and posts nothing.
                requestSituationList(actionItem.groupBean.deviceBeans[0].devId)
            }
            return
        }
        // An item with neither a group nor a device fails here with a NullPointerException.
        requestSituationList(actionItem.deviceBean.devId)
    }

    /**
     * 获取彩光场景列表
     */
    private fun requestSituationList(devId: String?) {
        // On success, replaces mSituationBeans and posts the selection; on failure, posts the
        // error message, which may be null.
        createUseCase.getSituationList(
            devId,
            object : ILightSceneCreateCallback<List<TuyaLightSceneSituationBean>> {
                override fun onSuccess(situationList: List<TuyaLightSceneSituationBean>?) {
                    if (situationList != null) {
                        for (bean in situationList) {
                            for (dataBean in bean.data) {
                                // Each entry gets its parent's dpCode, so a chosen entry can later
                                // be turned into executorProperty[dpCode] = sceneData.
                                dataBean.dpCode = bean.dpCode
                            }
                        }
                        mSituationBeans.clear()
                        mSituationBeans.addAll(situationList)
                        // Posts whatever mSelectActionItem holds when the callback runs, which may
                        // be a later selection.
                        situationSuccessData.postValue(mSelectActionItem)
                    }
                }

                override fun onFailure(errorCode: String, errorMsg: String?) {
                    situationErrorData.postValue(errorMsg)
                }
            })
    }

    /**
     * 预览
     */
    fun previewFunctions(model: LightingPreviewModel) {
        // Builds one action for the selected group or device from either situation data or
        // function data, optionally caches it, then previews it.
        val actionBean = TuyaLightSceneActionBean()
        // With nothing selected, both getters return null and the method returns before posting
        // anything.
        val groupBean = this.groupBean
        val deviceBean = this.deviceBean
        val switchCode: String
        val actionType: Int
        if (groupBean != null) {
            // A group takes its switch code from its first member device and needs at least one
            // member, or the index throws.
            switchCode = getSwitchLedType(groupBean.deviceBeans[0])
            actionBean.entityId = groupBean.id.toString()
            actionBean.entityName = groupBean.name
            actionBean.actionExecutor = "lightGroup"
            // The preview type is 3 for a group and 1 for a device; whole-room previews use 2 and
            // multi-item previews use 5.
            actionType = 3
        } else if (deviceBean != null) {
            switchCode = getSwitchLedType(deviceBean)
            actionBean.entityId = deviceBean.devId
            actionBean.entityName = deviceBean.name
            actionBean.actionExecutor = "lightDevice"
            actionType = 1
        } else {
            return
        }

        //预览情景
        if (model.dataBean != null) {
            // A chosen situation always enables saving.
            funcSaveData.postValue(true)
            val dataBean = model.dataBean
            val executorProper: MutableMap<String, Any> = HashMap()
            val extraProper: MutableMap<String, Any> = HashMap()
            // Example: dpCode "scene_data" gives {switchCode: true, work_mode: "scene",
            // scene_data: sceneData}.
            executorProper[switchCode] = true
            executorProper["work_mode"] = "scene"
            if (dataBean.dpCode != null) {
                executorProper[dataBean.dpCode] = dataBean.sceneData
            }
            actionBean.executorProperty = executorProper
            // These extra keys match the ones getLightingActionItem reads back, so a saved scene
            // action can be rebuilt later.
            extraProper["sceneId"] = dataBean.situationId
            extraProper["parentRegionId"] = mRoomId
            extraProper["selectCellBackground"] = dataBean.selectCellBackground
            extraProper["sceneName"] = dataBean.name
            actionBean.extraProperty = extraProper
        } else if (model.functionData != null) {
            //预览功能
            val data = model.functionData
            // This copy is used only to decide whether the save button is enabled.
            val executorProperty: MutableMap<String, Any> = HashMap()
            if (model.functionData.executorProperty != null) {
                data.executorProperty.also { executorProperty.putAll(it) }
            }
            //保存按钮是否可用
            if (executorProperty.containsKey("mix_rgbcw")) {
                // With mix_rgbcw present, saving is enabled when either the colour check or the
                // white check passes on its string form.
                val mixRgbcw = java.lang.String.valueOf(executorProperty["mix_rgbcw"])
                val enable = LightMathUtil.mixRgbcwToColorCheck(mixRgbcw)
                        || LightMathUtil.mixRgbcwToWhiteCheck(mixRgbcw)
                funcSaveData.postValue(enable)
            } else {
                // Otherwise saving needs bright_value or colour_data; a map holding only a switch
                // key disables it.
                funcSaveData.postValue(executorProperty.containsKey("bright_value") || executorProperty.containsKey("colour_data"))
            }
            // The model's function data gets new maps before parentRegionId is added, so the added
            // key does not land in the maps it held before.
            data.extraProperty = HashMap(data.extraProperty)
            data.executorProperty = HashMap(data.executorProperty)
            actionBean.executorProperty = data.executorProperty
            actionBean.extraProperty = data.extraProperty
            actionBean.extraProperty["parentRegionId"] = mRoomId
        }

        // 是否需要保存
        if (model.isNeedSave) {
            // Caches the action when asked; saveTask also posts actionSaveData.
            saveTask(actionBean)
        }
        // The preview is sent whether or not the action was saved. With neither data kind present,
        // the action carries only its entity fields.
        val actions: MutableList<TuyaLightSceneActionBean> = ArrayList()
        actions.add(actionBean)
        val previewBean = LightingScenePreviewBean()
        previewBean.actions = actions
        previewBean.parentRegionId = mRoomId
        previewBean.type = actionType
        executePreviewScene(previewBean)
    }

    /**
     * 预览当前房间所有设备
     */
    fun executeSceneArea() {
        // Previews every cached action of the scene as type 2. This is the only path that reports
        // back through previewSucData.
        val actions: MutableList<TuyaLightSceneActionBean>
        val previewBean = LightingScenePreviewBean()
        if (TextUtils.isEmpty(mRoomId)) {
            // Falls back to the scene's region and keeps it in mRoomId for later calls.
            mRoomId = mCurEditSceneBean.parentRegionId
        }
        // Passes the bean's own list, not a copy.
        actions = mCurEditSceneBean.actions
        previewBean.actions = actions
        previewBean.parentRegionId = mRoomId
        previewBean.type = 2
        executePreviewScene(previewBean, true)
    }

    /**
     * 预览选中的action数据
     */
    private fun executeSelectActions(actions: List<TuyaLightSceneActionBean>) {
        // Previews a batch of actions as type 5, with the same room fallback as executeSceneArea.
        val previewBean = LightingScenePreviewBean()
        if (TextUtils.isEmpty(mRoomId)) {
            mRoomId = mCurEditSceneBean.parentRegionId
        }
        previewBean.actions = actions
        previewBean.parentRegionId = mRoomId
        previewBean.type = 5
        executePreviewScene(previewBean)
    }

    /**
     * 获取当前选中的设备
     */
    private val deviceBean: DeviceBean?
        get() = if (mSelectActionItem == null) {
            // Null when nothing is selected, and also when the selected item is a group.
            null
        } else mSelectActionItem!!.deviceBean

    /**
     * 获取当前选中的分组
     */
    private val groupBean: GroupBean?
        get() = if (mSelectActionItem == null) {
            null
        } else mSelectActionItem!!.groupBean

    /**
     * 执行预览情景
     */
    private fun executePreviewScene(previewBean: LightingScenePreviewBean) {
        // Single-item previews report neither success nor failure to the page.
        executePreviewScene(previewBean, false)
    }

    private fun executePreviewScene(previewBean: LightingScenePreviewBean, isPreviewArea: Boolean) {
        // The request is always sent; only the isPreviewArea flag decides whether the outcome is
        // posted.
        createUseCase.executePreviewScene(previewBean, object : ILightSceneCreateCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                // 仅预览整个房间时通知页面
                if (isPreviewArea) {
                    previewSucData.postValue(true)
                }
            }

            override fun onFailure(errorCode: String, errorMsg: String?) {
                if (isPreviewArea) {
                    previewSucData.postValue(false)
                }
            }
        })
    }

    /**
     * 保存actionBean
     */
    private fun saveTask(task: TuyaLightSceneActionBean) {
        // 保存action到缓存
        var actionBeanList = mCurEditSceneBean.actions
        // A null list is replaced by a new one, which is stored back on the bean below.
        if (actionBeanList == null) {
            actionBeanList = ArrayList<TuyaLightSceneActionBean>()
        }
        // Iterates over a copy so that removing from the real list does not disturb the loop.
        // Example: [A(id1), B(id2)] plus a task for id1 becomes [B, task].
        val copyList: MutableList<TuyaLightSceneActionBean> = ArrayList(actionBeanList)
        for (i in copyList) {
            // An empty entityId removes nothing, so such actions pile up instead of replacing each
            // other.
            if (TextUtils.equals(i.entityId, task.entityId) && !TextUtils.isEmpty(task.entityId)) {
                actionBeanList.remove(i)
            }
        }
        actionBeanList.add(task)
        // The list is stored back on the bean; this matters when it was newly created above.
        mCurEditSceneBean.actions = actionBeanList
        // Posted on every save so the page can refresh.
        actionSaveData.postValue(true)
    }

    /**
     * 删除action
     */
    fun removeTask(devId: String) {
        // 从缓存删除action
        if (mCurEditSceneBean.actions != null) {
            // Removes every cached action with this entity id, iterating over a copy.
            // actionSaveData is posted even when nothing matched or the list was null.
            val checkList: List<TuyaLightSceneActionBean> = ArrayList(mCurEditSceneBean.actions)
            for (i in checkList) {
                if (TextUtils.equals(i.entityId, devId)) {
                    mCurEditSceneBean.actions.remove(i)
                }
            }
        }
        actionSaveData.postValue(true)
    }

    /**
     * 清除actionBean
     */
    fun removeAllTasks() {
        // Empties the list in place and posts nothing.
        if (mCurEditSceneBean.actions != null) {
            mCurEditSceneBean.actions.clear()
        }
    }

    /**
     * 保存情景的action到缓存
     */
    fun saveSituationAction(selectDataBean: TuyaLightSceneSituationDataBean) {
        // Without a selection the chosen situation is neither previewed nor cached.
        if (mSelectActionItem == null) {
            return
        }
        val actionItem = mSelectActionItem
        val actionBean = TuyaLightSceneActionBean()
        val actionType: Int
        // A non-group item must carry a deviceBean, or the else branch throws.
        if (actionItem!!.groupBean != null) {
            actionBean.entityId = actionItem.groupBean.id.toString()
            actionBean.entityName = actionItem.groupBean.name
            actionBean.actionExecutor = "lightGroup"
            actionType = 3
        } else {
            actionBean.entityId = actionItem.deviceBean.devId
            actionBean.entityName = actionItem.deviceBean.name
            actionBean.actionExecutor = "lightDevice"
            actionType = 1
        }
        // The item keeps only one kind of data, so the function data is dropped in favour of the
        // situation.
        actionItem.functionData = null
        actionItem.situationDataBean = selectDataBean
        val executorProper: MutableMap<String, Any> = HashMap()
        val extraProper: MutableMap<String, Any> = HashMap()
        // The switch code is resolved from the whole item here, while previewFunctions resolves it
        // from a device.
        val switchCode = getSwitchLedType(actionItem)
        executorProper[switchCode] = true
        executorProper["work_mode"] = "scene"
        if (selectDataBean.dpCode != null) {
            executorProper[selectDataBean.dpCode] = selectDataBean.sceneData
        }
        actionBean.executorProperty = executorProper
        extraProper["sceneId"] = selectDataBean.situationId
        extraProper["parentRegionId"] = mRoomId
        extraProper["selectCellBackground"] = selectDataBean.selectCellBackground
        extraProper["sceneName"] = selectDataBean.name
        actionBean.extraProperty = extraProper
        val actions: MutableList<TuyaLightSceneActionBean> = ArrayList()
        actions.add(actionBean)
        val previewBean = LightingScenePreviewBean()
        previewBean.actions = actions
        previewBean.parentRegionId = mRoomId
        previewBean.type = actionType
        // The preview request goes out before the action is merged into the cache by saveTask.
        executePreviewScene(previewBean)
        saveTask(actionBean)
    }

    /**
     * 保存白光彩光功能的action到缓存
     */
    private fun saveWhiteColorAction(current: FunctionData?) {
        // Requires a selection; the !! below throws if mSelectActionItem is null.
        // updateSingleAction sets it before calling.
        val actionItem = mSelectActionItem
        val actionBean = TuyaLightSceneActionBean()
        val actionType: Int
        if (actionItem!!.groupBean != null) {
            actionBean.entityId = actionItem.groupBean.id.toString()
            actionBean.entityName = actionItem.groupBean.name
            actionBean.actionExecutor = "lightGroup"
            actionType = 3
        } else {
            actionBean.entityId = actionItem.deviceBean.devId
            actionBean.entityName = actionItem.deviceBean.name
            actionBean.actionExecutor = "lightDevice"
            actionType = 1
        }
        // Clears the situation data so that the function data becomes the item's only setting.
        actionItem.situationDataBean = null
        //新的功能数据
        val data = FunctionData()
        // A null argument leaves the item with no data and sends neither a preview nor a save.
        if (current != null) {
            data.name = current.name
            // The copies let parentRegionId be added without touching the caller's maps.
            data.extraProperty = HashMap(current.extraProperty)
            data.executorProperty = HashMap(current.executorProperty)
            actionItem.functionData = data
            actionBean.executorProperty = data.executorProperty
            actionBean.extraProperty = data.extraProperty
            actionBean.extraProperty["parentRegionId"] = mRoomId
            val actions: MutableList<TuyaLightSceneActionBean> = ArrayList()
            actions.add(actionBean)
            val previewBean = LightingScenePreviewBean()
            previewBean.actions = actions
            previewBean.parentRegionId = mRoomId
            previewBean.type = actionType
            executePreviewScene(previewBean)
            saveTask(actionBean)
        }
    }

    /**
     * 更新APP上当前编辑的设备action到缓存
     */
    fun updateSingleAction(actionItem: LightSceneActionItem) {
        // An item without function data means the light was switched off: the action is previewed
        // as off and dropped from the cache. Otherwise it is saved as a white or colour action.
        mSelectActionItem = actionItem
        if (actionItem.functionData == null) {
            // The off preview is sent before the cached action is removed.
            turnOffLight(actionItem)
            //删除数据
            if (actionItem.groupBean != null) {
                removeTask(actionItem.groupBean.id.toString())
            } else if (actionItem.deviceBean != null) {
                removeTask(actionItem.deviceBean.devId)
            }
        } else {
            saveWhiteColorAction(actionItem.functionData)
        }
    }

    /**
     * 关闭灯
     */
    private fun turnOffLight(actionItem: LightSceneActionItem) {
        // Previews only the switch code set to false for the selected entity, with type 3 for a
        // group and 1 for a device; nothing is cached.
        val actionBean = TuyaLightSceneActionBean()
        val selectItem = mSelectActionItem
        var actionType = 3
        if (selectItem!!.groupBean != null) {
            actionBean.entityId = selectItem.groupBean.id.toString()
            actionBean.entityName = selectItem.groupBean.name
            actionBean.actionExecutor = "lightGroup"
            actionType = 3
        } else {
            actionBean.entityId = selectItem.deviceBean.devId
            actionBean.entityName = selectItem.deviceBean.name
            actionBean.actionExecutor = "lightDevice"
            actionType = 1
        }
        actionBean.executorProperty = HashMap()
        actionBean.executorProperty[getSwitchLedType(actionItem)] = false
        actionBean.extraProperty = HashMap()
        actionBean.extraProperty["parentRegionId"] = mRoomId
        val actions: MutableList<TuyaLightSceneActionBean> = ArrayList()
        actions.add(actionBean)
        val previewBean = LightingScenePreviewBean()
        previewBean.actions = actions
        previewBean.parentRegionId = mRoomId
        previewBean.type = actionType
        executePreviewScene(previewBean)
    }

    /**
     * 编辑了多个action的情况下，更新action到缓存
     */
    fun updateSelectedActions(
        lightingActionItemList: List<LightSceneActionItem>?,
        needPreview: Boolean
    ) {
        // A null list does nothing and posts nothing.
        if (lightingActionItemList != null) {
            val tuyaActionBeans = mutableListOf<TuyaLightSceneActionBean>()
            for (actionItem in lightingActionItemList) {
                val actionBean = TuyaLightSceneActionBean()

                // 设备或者灯分组
                if (actionItem.groupBean != null) {
                    // Groups take precedence; a non-group item must carry a deviceBean.
                    actionBean.entityId = actionItem.groupBean.id.toString()
                    actionBean.entityName = actionItem.groupBean.name
                    actionBean.actionExecutor = "lightGroup"
                } else {
                    actionBean.entityId = actionItem.deviceBean.devId
                    actionBean.entityName = actionItem.deviceBean.name
                    actionBean.actionExecutor = "lightDevice"
                }

                // 功能数据
                if (actionItem.functionData != null) {
                    // Unlike saveWhiteColorAction, the item's maps are not copied before
                    // parentRegionId is added.
                    val data = actionItem.functionData
                    actionBean.executorProperty = data.executorProperty
                    actionBean.extraProperty = data.extraProperty
                    actionBean.extraProperty["parentRegionId"] = mRoomId
                    tuyaActionBeans.add(actionBean)
                } else if (actionItem.situationDataBean != null) {
                    // Situation items are rebuilt with the same keys as in saveSituationAction.
                    val switchCode = getSwitchLedType(actionItem)

                    //情景数据
                    val situationDataBean = actionItem.situationDataBean
                    val executorProper: MutableMap<String, Any> = HashMap()
                    val extraProper: MutableMap<String, Any> = HashMap()
                    executorProper[switchCode] = true
                    executorProper["work_mode"] = "scene"
                    if (situationDataBean.dpCode != null) {
                        executorProper[situationDataBean.dpCode] = situationDataBean.sceneData
                    }
                    actionBean.executorProperty = executorProper
                    extraProper["sceneId"] = situationDataBean.situationId
                    extraProper["parentRegionId"] = mRoomId
                    extraProper["selectCellBackground"] = situationDataBean.selectCellBackground
                    extraProper["sceneName"] = situationDataBean.name
                    actionBean.extraProperty = extraProper
                    // Items with neither kind of data are skipped, so their existing cached
                    // actions stay as they are.
                    tuyaActionBeans.add(actionBean)
                }
            }

            // 保存action到缓存
            for (bean in tuyaActionBeans) {
                // Each built action replaces cached actions with the same entityId and moves to
                // the end. Unlike saveTask, there is no empty-id guard.
                var actionBeanList = mCurEditSceneBean.actions
                if (actionBeanList == null) {
                    actionBeanList = ArrayList<TuyaLightSceneActionBean>()
                }
                val copyList: MutableList<TuyaLightSceneActionBean> = ArrayList(actionBeanList)
                for (i in copyList) {
                    if (TextUtils.equals(i.entityId, bean.entityId)) {
                        actionBeanList.remove(i)
                    }
                }
                actionBeanList.add(bean)
                mCurEditSceneBean.actions = actionBeanList
            }
            // Posted even when no item produced an action.
            actionSaveData.postValue(true)
            if (needPreview) {
                // The batch is previewed as type 5 only when asked and only when at least one
                // action was built.
                if (tuyaActionBeans.isNotEmpty()) {
                    executeSelectActions(tuyaActionBeans)
                }
            }
        }
    }

    /**
     * 检查是否绑定
     */
    fun checkBind() {
        // A null status on success is posted as false; a failure posts a toast only when there is
        // a message.
        createUseCase.checkBind(
            LightSceneUtil.getHomeId(),
            mCurEditSceneBean.code,
            object : ILightSceneCreateCallback<Boolean> {
                override fun onSuccess(status: Boolean?) {
                    bindData.postValue(if (status == null) false else status)
                }

                override fun onFailure(errorCode: String, errorMsg: String?) {
                    if (errorMsg != null) {
                        toastLiveData.postValue(SingleEvent(errorMsg))
                    }
                }
            })
    }

    /**
     * 删除情景
     */
    fun deleteScene() {
        // The code is read again when the callback runs. The manager's current bean is not cleared
        // here.
        createUseCase.deleteScene(
            mCurEditSceneBean.code,
            object : ILightSceneCreateCallback<Boolean> {
                override fun onSuccess(status: Boolean?) {
                    deleteSucData.postValue(mCurEditSceneBean.code)
                }

                override fun onFailure(errorCode: String, errorMsg: String?) {
                    if (errorMsg != null) {
                        toastLiveData.postValue(SingleEvent(errorMsg))
                    }
                }
            })
    }
}
