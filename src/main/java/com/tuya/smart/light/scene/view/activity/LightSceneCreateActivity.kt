/*
 * Runs a three-step scene creation wizard (pick a room, adjust light actions for its devices, then
 * name and save it) or, when the "isEdit" intent extra is true, a single-page editor for an
 * existing scene. initView wires the views, adapters and panels; initData then subscribes to the
 * view model's LiveData streams and starts loading icons and rooms, and the results flow back
 * through those observers into the room and device adapters. User edits go from the device
 * adapter's callbacks and the slider, range and situation panels into the view model, which
 * previews, saves and deletes scenes. mStep holds the wizard position: nextStep advances it and
 * onBackPressed rewinds it, but only after any open panel has been closed.
 */
package com.tuya.smart.light.scene.view.activity

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.tuya.smart.android.base.TuyaSmartSdk
import com.tuya.smart.light.base.mvvm.LightBaseVMActivity
import com.tuya.smart.light.scene.data.constant.LightSceneEditMode
import com.tuya.smart.light.scene.data.event.LightingSceneTabSwitchModel
import com.tuya.smart.light.scene.data.manager.LightSceneDataModelManager
import com.tuya.smart.light.scene.data.utils.TuyaStatUtil
import com.tuya.smart.light.scene.view.adapter.LightSceneDeviceAdapter
import com.tuya.smart.light.scene.view.adapter.LightSceneRoomAdapter
import com.tuya.smart.light.scene.view.data.LightProgressData
import com.tuya.smart.light.scene.view.data.LightSceneActionItem
import com.tuya.smart.light.scene.view.utils.LightFunctionUtil
import com.tuya.smart.light.scene.view.viewmodel.LightSceneCreateVM
import com.tuya.smart.scene.lighting.R
import com.tuya.smart.scene.lighting.fragment.LightingSituationFragment
import com.tuya.smart.scene.lighting.fragment.LightingWhiteColorFragment
import com.tuya.smart.scene.lighting.utils.ToastUtil
import com.tuya.smart.scene.lighting.view.LightFunctionModePanel
import com.tuya.smart.scene.lighting.view.LightRangePanel
import com.tuya.smart.scene.lighting.view.LightSingleSlidePanel
import com.tuya.smart.scene.lighting.view.LightSituationPanel
import com.tuya.smart.scene.lighting.view.LightingLinearLayoutManager
import com.tuya.smart.scene.lighting.view.SceneStepLayout
import com.tuya.smart.theme.TyTheme
import com.tuya.smart.uispecs.component.ProgressUtils
import com.tuya.smart.uispecs.component.button.ShadowButton
import com.tuya.smart.uispecs.component.dialog.SceneIconListManager
import com.tuya.smart.uispecs.component.dialog.SceneLightingDialog
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils
import com.tuya.smart.uispecs.component.util.ViewUtil
import com.tuya.smart.utils.CommonUtil
import com.tuya.smart.utils.DensityUtil
import com.tuyasmart.stencil.event.EventSender
import android.app.Dialog

class LightSceneCreateActivity : LightBaseVMActivity<LightSceneCreateVM>() {
    /**
     * Wizard position: 1 is room choice, 2 is device actions and 3 is naming and saving. Only
     * nextStep and onBackPressed change it, so in edit mode it stays 1 and back with no pending
     * dialog leaves the activity.
     */
    private var mStep = 1
    private lateinit var sslLayout: SceneStepLayout
    private lateinit var rcvRooms: RecyclerView
    private lateinit var rcvDevices: RecyclerView
    private lateinit var llBottom: LinearLayout
    private lateinit var tvSelect: TextView
    private lateinit var tvPreview: TextView
    private lateinit var llContent: LinearLayout
    private lateinit var btnNext: ShadowButton
    private lateinit var lfpPanel: LightFunctionModePanel
    private lateinit var vPanelLine: View
    private lateinit var lspSinglePanel: LightSingleSlidePanel
    private lateinit var lrpRangePanel: LightRangePanel
    private lateinit var spSituationPanel: LightSituationPanel
    /**
     * Fragment last taken from the situation panel's pages; onPageSelected sets it from the
     * fragment manager's list, and saveAction re-reads it from the panel before saving.
     */
    private var mCurrentFragment: Fragment? = null

    private var mAreaAdapter: LightSceneRoomAdapter? = null
    private var mDeviceAdapter: LightSceneDeviceAdapter? = null
    /**
     * Read once in initialize before initView runs, because initView, initData and several
     * callbacks branch on it.
     */
    private var isEdit = false

    // Default scene icons are recognized by this substring
    private val ICON_DEFAULT_TIP = "dianji"
    /**
     * mSceneIcons and mSceneClickIcons are used as parallel lists: the icon dialog callback reads
     * the same position from both, keeping the click-list entry in mSelectedIcon and sending the
     * default-list entry to viewModel.saveIcon.
     */
    private var mSceneIcons: List<String>? = null
    private var mSceneClickIcons: List<String>? = null
    private var mSelectedIcon: String? = null
    /**
     * Starts as the default-name string resource and is replaced by header edits through
     * onNameChanged, or by the edited scene's name in edit mode.
     */
    private var mSceneName = ""
    /**
     * Kept so the icon selection callback can dismiss the dialog the choice was made in.
     */
    private var mIconDialog: Dialog? = null

    override fun getLayoutId(): Int {
        return R.layout.light_scene_activity_create
    }

    override fun createViewModel(): LightSceneCreateVM {
        return LightSceneCreateVM(application)
    }

    /**
     * initToolbar runs before initView, which in edit mode looks up the delete label inside
     * mToolBar; initData runs last so its observers find the adapters already created.
     */
    override fun initialize(savedInstanceState: Bundle?) {
        // Both branches pass the same bar color; only the last flag to initSystemBarColor changes,
        // chosen by whether theme color B1 is dark.
        if (TyTheme.isDarkColor(TyTheme.B1)) {
            CommonUtil.initSystemBarColor(this, ContextCompat.getColor(this, R.color.ty_theme_color_b1), true, false)
        } else {
            CommonUtil.initSystemBarColor(this, ContextCompat.getColor(this, R.color.ty_theme_color_b1), true, true)
        }
        isEdit = intent.getBooleanExtra("isEdit", false)
        initToolbar()
        initView()
        initData()
    }

    override fun getPageName(): String {
        return "LightSceneCreateActivity"
    }

    private fun initView() {
        mSceneName = getString(R.string.ty_light_scene_default_name)
        setDisplayHomeAsUpEnabled()
        setTitle(R.string.ty_light_scene_add)
        llContent = findViewById(R.id.llContent)
        sslLayout = findViewById(R.id.sslLayout)
        rcvRooms = findViewById(R.id.rcv_rooms)
        rcvDevices = findViewById(R.id.rcv_devices)
        llBottom = findViewById(R.id.ll_bottom)
        tvSelect = findViewById(R.id.tv_select)
        tvPreview = findViewById(R.id.tv_preview)
        btnNext = findViewById(R.id.btn_next)
        lfpPanel = findViewById(R.id.lfpPanel)
        vPanelLine = findViewById(R.id.vPanelLine)
        // One tap flips between selecting and unselecting every device; the label itself is
        // updated later in onSelectChanged.
        tvSelect.setOnClickListener { mDeviceAdapter?.toggleSelect() }
        lfpPanel.setOnLightFunctionPanelListener(object : LightFunctionModePanel.OnLightFunctionPanelListener {
            override fun onBight() {
                showSeekBarUI(LightSceneEditMode.BRIGHT)
            }

            override fun onTemp() {
                showSeekBarUI(LightSceneEditMode.TEMP)
            }

            override fun onColour() {
                showSeekBarUI(LightSceneEditMode.COLOUR)
            }

            // Switches the adapter to SCENE mode, opens the situation panel under a loading view,
            // and requests functions for the first selected item; the reply comes back through
            // situationSuccessData or situationErrorData, and both paths hide the loading.
            override fun onScene() {
                mDeviceAdapter?.changeEditMode(LightSceneEditMode.SCENE)
                spSituationPanel.open()
                showLoadingDialog()
                if (mDeviceAdapter?.selectedList != null) {
                    viewModel.requestFunctionList(mDeviceAdapter?.selectedList!![0])
                }
            }
        })
        lspSinglePanel = findViewById(R.id.light_single_panel)
        lspSinglePanel.setOnLightFunctionPanelListener(object : LightSingleSlidePanel.OnLightSingleSlidePanelListener {
            // Dragging sends false and releasing sends true as the last argument, so the adapter
            // can tell intermediate values from the final one.
            override fun onProgressChanged(progress: Int, saturation: Int) {
                mDeviceAdapter?.updateSingleProgress(progress, saturation, false)
            }

            override fun onStopTrackingTouch(progress: Int, saturation: Int) {
                mDeviceAdapter?.updateSingleProgress(progress, saturation, true)
            }

            override fun onClose() {
                mDeviceAdapter?.changeEditMode(LightSceneEditMode.NONE)
            }
        })
        lrpRangePanel = findViewById(R.id.light_range_panel)
        lrpRangePanel.setOnLightRangePanelListener(object : LightRangePanel.OnLightRangePanelListener {
            // The range panel pushes its per-device values into the adapter and then forwards the
            // selected actions; the flag is false while dragging and true on stop, the same
            // pattern as the single slider.
            override fun onRangeChanged(progressData: List<LightProgressData>) {
                mDeviceAdapter?.updateProgressList(progressData)
                viewModel.updateSelectedActions(mDeviceAdapter?.selectedList!!, false)
            }

            override fun onRangeStop(progressData: List<LightProgressData>) {
                mDeviceAdapter?.updateProgressList(progressData)
                viewModel.updateSelectedActions(mDeviceAdapter?.selectedList!!, true)
            }

            override fun onClose() {
                mDeviceAdapter?.changeEditMode(LightSceneEditMode.NONE)
            }
        })
        spSituationPanel = findViewById(R.id.sfpPanel)
        // The panel receives supportFragmentManager, and its pages are looked up again below
        // through that manager's fragment list.
        spSituationPanel.init(supportFragmentManager, object : LightSituationPanel.PanelListener {
            override fun onOpened() {}
            override fun onClosed() {
                mDeviceAdapter?.changeEditMode(LightSceneEditMode.NONE)
            }

            override fun onSave() {
                saveAction()
            }

            // First clears the choice in every situation fragment and disables save, then takes
            // the fragment at the same index in the manager's list. A white/colour page whose
            // function already has an executor property re-enables save; a situation page resets
            // every white/colour fragment instead. With two fragments and position 2, the size
            // check skips the second part.
            override fun onPageSelected(position: Int) {
                val fragmentList = supportFragmentManager.fragments
                for (fragment in fragmentList) {
                    if (fragment is LightingSituationFragment) {
                        fragment.rmSelect()
                        spSituationPanel.setSaveButton(false)
                    }
                }
                if (fragmentList.size > position) {
                    mCurrentFragment = fragmentList[position]
                    if (mCurrentFragment is LightingWhiteColorFragment) {
                        val functionData = (mCurrentFragment as LightingWhiteColorFragment).function
                        if (functionData != null && functionData.executorProperty != null) {
                            spSituationPanel.setSaveButton(true)
                        }
                    } else if (mCurrentFragment is LightingSituationFragment) {
                        for (fragment in fragmentList) {
                            if (fragment is LightingWhiteColorFragment) {
                                fragment.reset()
                                spSituationPanel.setSaveButton(false)
                            }
                        }
                    }
                }
            }
        })
        // In edit mode the button saves at once with the current name; in create mode it goes
        // through nextStep, which saves only on step 3. preventRepeatedClick guards against double
        // taps.
        ViewUtil.preventRepeatedClick(btnNext) { if (isEdit) viewModel.saveScene(mSceneName) else nextStep() }
        // Sends one of two statistics events depending on the mode, then shows loading and asks
        // the view model to run the scene; previewSucData or toastLiveData hides the loading
        // again.
        ViewUtil.preventRepeatedClick(tvPreview) {
            if (isEdit) {
                TuyaStatUtil.sendTianYanEvent("ty_lybqWPZaOUd9TmA5DDCbWPIGkIcAVTSw")
            } else {
                TuyaStatUtil.sendTianYanEvent("ty_Il9za4joVJ9Bj8yKUfIdGDDY9l9n8sz3")
            }
            showLoadingDialog()
            viewModel.executeSceneArea()
        }
        rcvRooms.layoutManager = LinearLayoutManager(this)
        rcvRooms.isFocusable = false
        mAreaAdapter = LightSceneRoomAdapter(this)
        if (mAreaAdapter != null) {
            (mAreaAdapter as LightSceneRoomAdapter).showHeader()
        }
        rcvRooms.adapter = mAreaAdapter
        rcvRooms.addItemDecoration(LightSceneRoomAdapter.LightingSceneCreateDecoration(this, DensityUtil.dip2px(this, 10f)))
        if (mAreaAdapter != null) {
            (mAreaAdapter as LightSceneRoomAdapter).setItemClickListener { checkBean ->
                if (checkBean.roomBean.deviceList.isEmpty()) {
                    // A room with neither devices nor groups ignores the tap, so updateChecked
                    // only ever marks rooms that have something to control.
                    if (checkBean.roomBean.groupList.isEmpty()) {
                        return@setItemClickListener
                    }
                }
                if (mAreaAdapter != null) {
                    (mAreaAdapter as LightSceneRoomAdapter).updateChecked(checkBean)
                }
            }
        }
        // Header variant 1 is used in step 2, variant 2 in step 3 and variant 3 in edit mode.
        mDeviceAdapter = LightSceneDeviceAdapter(this)
        if (mDeviceAdapter != null) {
            (mDeviceAdapter as LightSceneDeviceAdapter).showHeader(1)
        }
        if (mDeviceAdapter != null) {
            (mDeviceAdapter as LightSceneDeviceAdapter).setOnItemClickListener(object : LightSceneDeviceAdapter.OnItemClickListener {
                // Marks the scene modified, then opens the function panel (only when it is still
                // GONE) with its divider and a dp_110 bottom margin, refreshing the offered modes
                // each time; with no supported mode it closes the panel and drops the margin to
                // dp_60. The select-all label follows hasSelected, and the keyboard is hidden.
                override fun onSelectChanged() {
                    viewModel.setHasModify(true)
                    if ((LightFunctionUtil.getSelectedModes(mDeviceAdapter?.selectedList)).size > 0) {
                        if (lfpPanel.visibility == View.GONE) {
                            lfpPanel.open()
                            vPanelLine.visibility = View.VISIBLE
                            setContentMargin(
                                resources.getDimension(R.dimen.dp_110)
                            )
                        }
                        lfpPanel.showWorkMode(LightFunctionUtil.getSelectedModes(mDeviceAdapter?.selectedList))
                    } else {
                        lfpPanel.close()
                        vPanelLine.visibility = View.GONE
                        setContentMargin(
                            resources.getDimension(R.dimen.dp_60)
                        )
                    }
                    if (mDeviceAdapter!!.hasSelected()) {
                        tvSelect.setText(R.string.ty_light_scene_unselect_all)
                    } else {
                        tvSelect.setText(R.string.ty_light_scene_select_all)
                    }
                    delayHideIMM()
                }

                // Mirrors a change made in a list item into whichever panel is visible: the single
                // slider gets the progress, plus saturation only in COLOUR mode, and the range
                // panel updates the entry for that item's deviceId.
                override fun onProgressChanged(mode: LightSceneEditMode, actionItem: LightSceneActionItem, progress: Int, isUP: Boolean) {
                    viewModel.setHasModify(true)
                    if (lspSinglePanel.visibility == View.VISIBLE) {
                        lspSinglePanel.setProgress(progress)
                        if (mode == LightSceneEditMode.COLOUR) {
                            lspSinglePanel.setSaturation(actionItem.saturationProgress)
                        }
                    }
                    if (lrpRangePanel.visibility == View.VISIBLE) {
                        lrpRangePanel.setSingleProgress(actionItem.deviceId, progress, isUP)
                    }
                }

                // Single and list previews both mark the scene modified and forward non-null
                // actions to the view model; a null argument only sets the flag.
                override fun onSinglePreview(actionItem: LightSceneActionItem?) {
                    viewModel.setHasModify(true)
                    if (actionItem != null) {
                        viewModel.updateSingleAction(actionItem)
                    }
                }

                override fun onListPreview(actionItem: List<LightSceneActionItem>?) {
                    viewModel.setHasModify(true)
                    if (actionItem != null) {
                        viewModel.updateSelectedActions(actionItem, true)
                    }
                }
            })
        }
        if (mDeviceAdapter != null) {
            (mDeviceAdapter as LightSceneDeviceAdapter).setOnEditListener(object : LightSceneDeviceAdapter.OnHeaderListener {
                // The modified flag is set only when the name really changes. An empty name dims
                // the next button to alpha 0.7 and disables it, so clearing the field to "" blocks
                // saving until text is entered again.
                override fun onNameChanged(name: String) {
                    if (!TextUtils.equals(mSceneName, name)) {
                        viewModel.setHasModify(true)
                    }
                    mSceneName = name
                    if (TextUtils.isEmpty(name)) {
                        btnNext.setAlpha(0.7f)
                        btnNext.isEnabled = false
                    } else {
                        btnNext.setAlpha(1f)
                        btnNext.isEnabled = true
                    }
                }

                // Sends a mode-dependent statistics event, hides the keyboard so it does not cover
                // the dialog, then opens the icon picker.
                override fun onIconClick() {
                    if (isEdit) {
                        TuyaStatUtil.sendTianYanEvent("ty_JTcHLmniMVKMZgAwaif2JUDCs0USMFED")
                    } else {
                        TuyaStatUtil.sendTianYanEvent("ty_2Dmt1Oqs2AxoADRBXCPEMW9B6liGXAdW")
                    }
                    delayHideIMM()
                    showIcons()
                }
            })
        }
        rcvDevices.layoutManager = LightingLinearLayoutManager(this)
        rcvDevices.isFocusable = false
        rcvDevices.adapter = mDeviceAdapter
        (rcvDevices.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The first item gets no top gap and every other item dp_2; only the last item gets a
        // dp_20 bottom gap, so the list ends with space below it.
        rcvDevices.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    outRect.top = 0
                } else {
                    outRect.top = resources.getDimensionPixelSize(R.dimen.dp_2)
                }
                if (position == parent.adapter!!.itemCount - 1) {
                    outRect.bottom = resources.getDimensionPixelSize(R.dimen.dp_20)
                } else {
                    outRect.bottom = 0
                }
            }
        })
        // Edit mode hides the room list, uses header variant 3 and fills the header from the scene
        // being edited; its name and click icon are copied into the fields so later saves and the
        // icon dialog start from them.
        if (isEdit) {
            rcvRooms.visibility = View.GONE
            if (mDeviceAdapter != null)
                (mDeviceAdapter as LightSceneDeviceAdapter).showHeader(3)
            if (mDeviceAdapter != null) {
                (mDeviceAdapter as LightSceneDeviceAdapter).setIconName(viewModel.mCurEditSceneBean.icon, viewModel.mCurEditSceneBean.name)
            }
            mSceneName = viewModel.mCurEditSceneBean.name
            mSelectedIcon = viewModel.mCurEditSceneBean.clickIcon
            showEditUI()
        } else {
            rcvRooms.visibility = View.VISIBLE
            showStepUI(1)
        }
    }

    /**
     * Replaces only llContent's bottom margin; the cast requires a RelativeLayout parent, and the
     * float is truncated by toInt, so 110.6 becomes 110.
     */
    private fun setContentMargin(marginBottom: Float) {
        val linearLayout = llContent.layoutParams as RelativeLayout.LayoutParams
        linearLayout.setMargins(0, 0, 0, marginBottom.toInt())
        llContent.layoutParams = linearLayout
    }

    private fun initData() {
        viewModel.toastLiveData.observe(this, Observer {
            hideLoadingDialog()
            // Loading is hidden on every emission, but a toast appears only when
            // contentIfNotHandled returns a value; a String is shown as text, an Int is passed as
            // a resource, and other types are ignored.
            val showType = it.contentIfNotHandled ?: return@Observer
            when (showType) {
                is String -> {
                    ToastUtil.shortToast(this, showType)
                }
                is Int -> {
                    ToastUtil.shortToast(this, showType)
                }
            }
        })
        viewModel.roomListData.observe(this, Observer {
            // In edit mode the loading stays up until editDeviceData arrives with the scene's
            // devices.
            if (!isEdit) hideLoadingDialog()
            mAreaAdapter?.setData(it)
        })
        viewModel.editDeviceData.observe(this, Observer {
            hideLoadingDialog()
            mDeviceAdapter?.setData(it)
        })
        viewModel.situationSuccessData.observe(this, Observer {
            showSituationUI(it)
        })
        viewModel.situationErrorData.observe(this, Observer<String> { ToastUtil.shortToast(this, it); hideLoadingDialog() })
        viewModel.funcSaveData.observe(this, Observer<Boolean> { spSituationPanel.setSaveButton(it) })
        // After a save, posts a tab-switch model carrying the room id to the SDK event bus and
        // sends a UI update request, then shows a mode-dependent toast and closes the screen.
        viewModel.sceneSaveData.observe(this, Observer {
            val switchModel = LightingSceneTabSwitchModel(true)
            switchModel.setRoomId(it)
            TuyaSmartSdk.getEventBus().post(switchModel)
            EventSender.sendUIUpdateRequest()
            if (isEdit) {
                ToastUtil.showFaimlyToast(applicationContext, R.string.ty_light_scene_add_success)
            } else {
                ToastUtil.showFaimlyToast(applicationContext, R.string.save_success)
            }
            finish()
        })
        // Reply to checkBind: true shows the delete dialog with a detail text and false shows it
        // without one; in both, confirm calls deleteScene.
        viewModel.bindData.observe(this, Observer {
            if (it) {
                showBindDialog()
            } else {
                showUnBindDialog()
            }
        })
        // Deletion sends the same tab-switch and UI update notifications as saving, then returns
        // RESULT_OK to the caller before finishing.
        viewModel.deleteSucData.observe(this, Observer<String> {
            val switchModel = LightingSceneTabSwitchModel(true)
            switchModel.setRoomId(it)
            TuyaSmartSdk.getEventBus().post(switchModel)
            EventSender.sendUIUpdateRequest()
            ToastUtil.showFaimlyToast(applicationContext, R.string.ty_del_scene_succ)
            setResult(Activity.RESULT_OK)
            finish()
        })
        viewModel.previewSucData.observe(this, Observer<Boolean> {
            hideLoadingDialog()
            ToastUtil.showLightToast(
                applicationContext,
                R.string.ty_light_scene_preview_success
            )
        })
        // Loading is shown before the requests, and setEditMode is called first so the icon and
        // room loads run with the mode already set.
        showLoadingDialog()
        viewModel.setEditMode(isEdit)
        viewModel.getSceneIcons()
        viewModel.getRoomList()
    }

    /**
     * Feeds the panel with the view model's situation beans, the item's LED type and old-light
     * flag, and hides the loading 500 ms later.
     */
    private fun showSituationUI(actionItem: LightSceneActionItem) {
        val situationBeans = viewModel.mSituationBeans
        val type = LightFunctionUtil.getSwitchLedType(actionItem)
        val isOldLight = actionItem.isOldLight
        spSituationPanel.setData(isOldLight, type, situationBeans, actionItem)
        spSituationPanel.postDelayed(Runnable { hideLoadingDialog() }, 500)
    }

    /**
     * Switches the adapter to the chosen mode and sends the selected actions as final values; with
     * nothing selected no panel opens. A null progress list or one with at most one entry opens
     * the single slider, while two or more entries, for example three lamps, open the range panel
     * with the whole list.
     */
    private fun showSeekBarUI(mode: LightSceneEditMode) {
        mDeviceAdapter?.changeEditMode(mode)
        val actionItems = mDeviceAdapter?.selectedList
        viewModel.updateSelectedActions(actionItems!!, true)
        if (actionItems.isEmpty()) return
        val progressList = LightFunctionUtil.getProgressList(actionItems, mode)
        if (progressList == null || progressList.size <= 1) {
            lspSinglePanel.open()
            lspSinglePanel.showWorkMode(mode)
            for (actionItem in actionItems) {
                // The slider is seeded from the first item that supports the mode through either
                // its selected or its sub-selected part; saturation is shown only when exactly one
                // item is selected.
                if (actionItem.isSupportWorkMode(mode, actionItem.isSelected) ||
                    actionItem.isSupportWorkMode(mode, actionItem.isSubSelected)
                ) {
                    lspSinglePanel.setProgress(LightFunctionUtil.getSingleProgress(actionItem, mode))
                    if (mode == LightSceneEditMode.COLOUR) {
                        lspSinglePanel.setSaturation(LightFunctionUtil.getSaturationProgress(actionItem))
                        if (actionItems.size > 1) {
                            lspSinglePanel.hideSaturation()
                        } else {
                            lspSinglePanel.showSaturation()
                        }
                    }
                    // Returns after the first matching item so later items do not overwrite the
                    // slider's starting values.
                    return
                }
            }
        } else {
            lrpRangePanel.open()
            lrpRangePanel.showWorkMode(mode)
            lrpRangePanel.setProgressList(progressList)
        }
    }

    /**
     * Confirmation dialog with a detail text; confirm deletes the scene, and the result arrives
     * through deleteSucData.
     */
    private fun showBindDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog(this, this.getString(R.string.ty_light_scene_manage_delete_tips),
            this.getString(R.string.ty_light_scene_manage_delete_scene_tips_detail), object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    viewModel.deleteScene()
                }

                override fun onCancelClick() {

                }
            })
    }

    /**
     * Same title and delete action as showBindDialog but with an empty detail text.
     */
    private fun showUnBindDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog(this, this.getString(R.string.ty_light_scene_manage_delete_tips),
            "", object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    viewModel.deleteScene()
                }

                override fun onCancelClick() {

                }
            })
    }

    /**
     * Hides the soft keyboard right away through CommonUtil.
     */
    private fun delayHideIMM() {
        CommonUtil.hideIMM(this)
    }

    /**
     * Also shows the situation panel's own loading when the panel is open; hideLoadingDialog
     * checks the same condition so both indicators clear together.
     */
    fun showLoadingDialog() {
        if (spSituationPanel.isOpen) spSituationPanel.showLoading()
        ProgressUtils.showLoadingViewFullPage(this)
    }

    private fun hideLoadingDialog() {
        if (spSituationPanel.isOpen) spSituationPanel.hideLoading()
        ProgressUtils.hideLoadingViewFullPage()
    }

    /**
     * On step 3 the header gets the chosen icon and mSceneName, and the save uses the adapter's
     * editName, or "" when there is no adapter, without changing mStep. On step 1 nothing happens
     * until a room is selected, and its id is stored as a string. So step 1 with a room leads to 2
     * and step 2 leads to 3.
     */
    private fun nextStep() {
        if (mStep == 3) {
            if (mDeviceAdapter != null) (mDeviceAdapter as LightSceneDeviceAdapter).setIconName(mSelectedIcon, mSceneName)
            viewModel.saveScene(mDeviceAdapter?.editName ?: "")
            return
        } else if (mStep == 1) {
            val checkBean = mAreaAdapter!!.selectRoomCheckBean ?: return
            viewModel.setMRoomId((checkBean.roomBean.roomId).toString())
        }
        mStep++
        showStepUI(mStep)
    }

    /**
     * Redraws the screen for the given step; each branch sets visibility, the button label and the
     * header variant, since the same views are reused by every step.
     */
    private fun showStepUI(step: Int) {
        sslLayout.showStep(step)
        when (step) {
            1 -> {
                rcvRooms.visibility = View.VISIBLE
                rcvDevices.visibility = View.GONE
                btnNext.text = this.getString(R.string.next)
                tvSelect.visibility = View.GONE
                tvPreview.visibility = View.GONE
                btnNext.isEnabled = true
                btnNext.alpha = 1f
                // Leaving for step 1 drops the view model's tasks and clears the device list, so
                // picking another room rebuilds the list when step 2 runs again.
                viewModel.removeAllTasks()
                if (mDeviceAdapter != null)
                    mDeviceAdapter!!.data?.clear()
                lfpPanel.visibility = View.GONE
            }
            2 -> {
                rcvRooms.visibility = View.GONE
                rcvDevices.visibility = View.VISIBLE
                btnNext.text = this.getString(R.string.next)
                btnNext.isEnabled = true
                btnNext.alpha = 1f
                tvSelect.visibility = View.VISIBLE
                tvPreview.visibility = View.VISIBLE

                // Falls back to the manager's default icon lists when nothing has been loaded yet.
                if (mSceneIcons == null || mSceneIcons!!.isEmpty()) {
                    mSceneIcons = LightSceneDataModelManager.getInstance().lightSceneIconDefault
                }
                if (mSceneClickIcons == null || mSceneClickIcons!!.isEmpty()) {
                    mSceneClickIcons = LightSceneDataModelManager.getInstance().lightSceneIconClick
                }
                // When no icon has been chosen, the first entry containing ICON_DEFAULT_TIP is
                // taken from each list: the click form is kept locally and the default form is
                // saved in the view model.
                if (TextUtils.isEmpty(mSelectedIcon)) {
                    for (s in mSceneClickIcons!!) {
                        if (s.contains(ICON_DEFAULT_TIP)) {
                            mSelectedIcon = s
                            break
                        }
                    }
                    for (s in mSceneIcons!!) {
                        if (s.contains(ICON_DEFAULT_TIP)) {
                            viewModel.saveIcon(s)
                            break
                        }
                    }
                }

                if (mDeviceAdapter != null)
                    mDeviceAdapter!!.showHeader(1)
                // Devices are filled only when the list is empty, so stepping back from 3 to 2
                // keeps the edits, while going back to step 1 clears them.
                if (mDeviceAdapter?.data?.isEmpty() == true) {
                    mDeviceAdapter?.setData(viewModel.getLightingActions(if (mAreaAdapter != null) mAreaAdapter!!.selectRoomCheckBean else null))
                }
                if (mDeviceAdapter != null)
                    mDeviceAdapter!!.setIconName(mSelectedIcon, this.getString(R.string.ty_light_scene_default_name))
            }
            else -> {
                // Step 3 hides the function panel and selection controls, unselects every device
                // and labels the button "save", so the next tap goes to the save branch of
                // nextStep.
                rcvRooms.visibility = View.GONE
                rcvDevices.visibility = View.VISIBLE
                lfpPanel.visibility = View.GONE
                btnNext.text = this.getString(R.string.save)
                tvSelect.visibility = View.GONE
                tvPreview.visibility = View.GONE
                if (mDeviceAdapter != null)
                    mDeviceAdapter!!.unSelectAll()
                if (mDeviceAdapter != null)
                    mDeviceAdapter!!.showHeader(2)
                if (mDeviceAdapter != null) {
                    mDeviceAdapter!!.setIconName(mSelectedIcon, this.getString(R.string.ty_light_scene_default_name))
                }
            }
        }
    }

    /**
     * Edit mode hides the step indicator and room list, and shows a delete label in the toolbar;
     * tapping it sends an event and calls checkBind, whose answer opens one of the two delete
     * dialogs.
     */
    private fun showEditUI() {
        setTitle(R.string.ty_light_scene_edit)
        sslLayout.visibility = View.GONE
        rcvRooms.visibility = View.GONE
        rcvDevices.visibility = View.VISIBLE
        tvSelect.visibility = View.VISIBLE
        tvPreview.visibility = View.VISIBLE
        btnNext.text = getString(R.string.save)
        val rightTv = mToolBar.findViewById<TextView>(R.id.tv_right_color)
        rightTv.visibility = View.VISIBLE
        rightTv.setText(R.string.ty_delete)
        ViewUtil.preventRepeatedClick(rightTv) {
            TuyaStatUtil.sendTianYanEvent("ty_4LzB5y9kqd2lvhvYV6EkgwhQkC4VoXR3")
            viewModel.checkBind()
        }
    }

    /**
     * Uses the panel's current fragment, falling back to the first fragment in the manager. Only a
     * situation fragment with a selected bean is saved here; for any other page nothing is saved,
     * but the adapter is refreshed in every case.
     */
    private fun saveAction() {
        mCurrentFragment = spSituationPanel.currentFragment
        if (mCurrentFragment == null) {
            val fragmentList = supportFragmentManager.fragments
            if (fragmentList.size > 0) {
                mCurrentFragment = fragmentList[0]
            }
        }
        if (mCurrentFragment is LightingSituationFragment) {
            val smartSceneSituationDataBean = (mCurrentFragment as LightingSituationFragment).selectDataBean
            if (smartSceneSituationDataBean != null) {
                viewModel.saveSituationAction(smartSceneSituationDataBean)
            }
        }
        mDeviceAdapter!!.notifyDataSetChanged()
    }

    /**
     * Reloads either icon list when it is null or empty, so the dialog never opens with empty
     * lists taken from the fields.
     */
    private fun showIcons() {
        if (mSceneIcons != null) {
            if (mSceneIcons!!.isEmpty()) {
                mSceneIcons = LightSceneDataModelManager.getInstance().lightSceneIconDefault
            }
        } else {
            mSceneIcons = LightSceneDataModelManager.getInstance().lightSceneIconDefault
        }
        if (mSceneClickIcons != null) {
            if (mSceneClickIcons!!.isEmpty()) {
                mSceneClickIcons = LightSceneDataModelManager
                    .getInstance().lightSceneIconClick
            }
        } else {
            mSceneClickIcons = LightSceneDataModelManager.getInstance().lightSceneIconClick
        }
        // The callback picks the same position in both lists, updates the header with the current
        // name, flags a change only in edit mode, and closes the dialog.
        val listManager = SceneIconListManager(this, this.getString(R.string.ty_light_scene_icon_select),
            mSceneIcons, mSceneClickIcons, mSelectedIcon) { position ->
            mSelectedIcon = mSceneClickIcons!![position]
            if (mDeviceAdapter != null) (mDeviceAdapter as LightSceneDeviceAdapter).setIconName(mSelectedIcon, mSceneName)
            viewModel.saveIcon(mSceneIcons!![position])
            if (isEdit) {
                viewModel.setHasModify(true)
            }
            if (mIconDialog != null) {
                mIconDialog!!.dismiss()
            }
        }
        // The dialog opens from the bottom, can be cancelled, and its reference is kept for the
        // callback above.
        mIconDialog = SceneLightingDialog.Builder.create().ContentBuild(
            listManager).bottom(true).cancelable(true).build().show(this)
    }

    /**
     * Back closes the open situation panel first, then a visible slider or range panel (resetting
     * the adapter's mode), then asks about unsaved changes, and only after that steps back through
     * the wizard.
     */
    override fun onBackPressed() {
        if (spSituationPanel.isOpen) {
            spSituationPanel.close()
        } else if (lspSinglePanel.visibility == View.VISIBLE) {
            lspSinglePanel.close()
            mDeviceAdapter?.changeEditMode(LightSceneEditMode.NONE)
        } else if (lrpRangePanel.visibility == View.VISIBLE) {
            lrpRangePanel.close()
            mDeviceAdapter?.changeEditMode(LightSceneEditMode.NONE)
        } else if (viewModel.needShowBackDialog()) {
            showBackDialog()
        } else {
            // Step 2 returns to 1 and step 3 to 2; step 1, and any other value, leave the
            // activity.
            when (mStep) {
                1 -> super.onBackPressed()
                2 -> {
                    mStep = 1
                    showStepUI(mStep)
                }
                3 -> {
                    mStep = 2
                    showStepUI(mStep)
                }
                else -> super.onBackPressed()
            }
        }
    }

    /**
     * Confirm calls the superclass onBackPressed directly, so leaving skips the panel and step
     * handling above.
     */
    private fun showBackDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog(this, this.getString(R.string.ty_light_scene_edit_quit_tip),
            this.getString(R.string.ty_light_scene_edit_quit_tip_detail), object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    super@LightSceneCreateActivity.onBackPressed()
                }

                override fun onCancelClick() {

                }
            })
    }
}
