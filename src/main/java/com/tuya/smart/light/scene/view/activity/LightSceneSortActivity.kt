/*
 * Shows a room's lighting scenes in a list where the user can reorder and delete them. The scenes
 * come from the view model and go to a sort adapter. The adapter reports sorting, switching and
 * deletion back through the listener methods. A delete request goes to checkBind, which answers
 * through bindLiveData or unbindLiveData. The user then confirms in a dialog, deleteScene runs,
 * and updateLiveData removes the scene from the adapter.
 */
package com.tuya.smart.light.scene.view.activity

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tuya.smart.api.MicroContext
import com.tuya.smart.light.base.mvvm.LightBaseVMActivity
import com.tuya.smart.light.scene.data.bean.LightSmartSceneBean
import com.tuya.smart.light.scene.data.bean.RoomSceneBean
import com.tuya.smart.light.scene.data.bean.ScheduleChangeModel
import com.tuya.smart.light.scene.view.viewmodel.LightSceneSortVM
import com.tuya.smart.scene.lighting.R
import com.tuya.smart.scene.lighting.adapter.LightingSceneItemSortAdapter
import com.tuya.smart.scene.lighting.adapter.LightingSceneSortAdapter
import com.tuya.smart.scene.lighting.utils.ToastUtil
import com.tuya.smart.sdk.TuyaSdk
import com.tuya.smart.uispecs.component.button.ShadowButton
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.tuya.smart.uispecs.component.util.FamilyThemeDialogUtils
import com.tuya.smart.utils.CommonUtil
import com.tuya.smart.utils.DensityUtil
import com.tuyasmart.stencil.event.EventSender

class LightSceneSortActivity :
    LightBaseVMActivity<LightSceneSortVM>(), LightingSceneSortAdapter.LightingSortListener {

    private lateinit var mRecycler_view: RecyclerView
    private lateinit var mBtn_done: ShadowButton
    private lateinit var mRl_empty: View

    /**
     * Read from the "roomId" intent extra and passed to the adapter with the scenes; it is 0 when
     * the extra is missing.
     */
    private var mRoomId: Long = 0

    /**
     * Stays null when the room has no scenes, because no adapter is created then, so later uses go
     * through safe calls.
     */
    private var mSortAdapter: LightingSceneSortAdapter? = null

    override fun createViewModel(): LightSceneSortVM {
        return LightSceneSortVM(application)
    }

    override fun getLayoutId(): Int {
        return R.layout.scene_lighting_activity_sort_scene
    }

    override fun initialize(savedInstanceState: Bundle?) {
        setContentView(R.layout.scene_lighting_activity_sort_scene)
        CommonUtil.initSystemBarColor(
            this,
            ContextCompat.getColor(
                this,
                R.color.uispecs_lighting_app_bg_color
            ),
            true,
            false
        )
        initToolbar()
        // -0x1 is 0xFFFFFFFF as an ARGB int, which is opaque white.
        setToolBarColor(-0x1)
        initView()
        initData()
    }

    override fun getPageName(): String {
        return "LightSceneSortActivity"
    }

    private fun initView() {
        setTitle(R.string.ty_light_scene_manage_nav_title)
        mRecycler_view = findViewById(R.id.recycler_view)
        mRecycler_view.layoutManager = LinearLayoutManager(this)


        mBtn_done = findViewById(R.id.btn_done)
        // Sorting and deletion are sent to the view model as they happen, so Done saves nothing
        // here; it only sends a UI update request and closes.
        mBtn_done.setOnClickListener {
            EventSender.sendUIUpdateRequest()
            finish()
        }

        mRl_empty = findViewById(R.id.rl_empty)
        // Scroll back to the top once the list has been laid out for the first time
        mRecycler_view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first so the scroll to the top runs after the first
                // layout only, not on every later layout pass.
                mRecycler_view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Posting the scroll with a 1 ms delay moves it out of the current layout
                // callback, so it runs once the list is laid out.
                mRecycler_view.postDelayed(Runnable { mRecycler_view.scrollToPosition(0) }, 1)
            }
        })
    }

    private fun initData() {
        mRoomId = intent.getLongExtra("roomId", 0)

        val roomSceneBean = viewModel.getRoomSceneBean()
        // With no scenes, the empty view is shown and the list gets no adapter.
        if (roomSceneBean.isEmpty()) {
            mRl_empty.visibility = View.VISIBLE
        } else {
            mSortAdapter = LightingSceneSortAdapter(this)
            mSortAdapter!!.setLightingSortListener(this)
            mRecycler_view.adapter = mSortAdapter
            mSortAdapter!!.setData(roomSceneBean, mRoomId)
            // Spacing of 12 dp and 10 dp is converted to pixels for the current screen density
            // before it reaches the decoration.
            mRecycler_view.addItemDecoration(
                LightingSceneSortAdapter.LightingSceneSortDecoration(
                    this,
                    DensityUtil.dip2px(this, 12f),
                    DensityUtil.dip2px(this, 10f)
                )
            )
        }
        // Each toast event is shown at most once. The message may be a String or an Int string
        // resource; any other type is ignored.
        viewModel.toastLiveData.observe(this, Observer {
            it.contentIfNotHandled?.let { msg ->
                when (msg) {
                    is String -> {
                        ToastUtil.shortToast(this, msg)
                    }
                    is Int -> {
                        ToastUtil.shortToast(this, msg)
                    }
                }
            }
        })
        // Fires after a scene is deleted. It removes the scene from the list, shows a success
        // toast and posts a ScheduleChangeModel on the event bus.
        viewModel.updateLiveData.observe(this, Observer {
            updateData(it)
            ToastUtil.showFaimlyToast(MicroContext.getApplication(), R.string.ty_del_scene_succ)
            TuyaSdk.getEventBus().post(ScheduleChangeModel())
        })
        viewModel.bindLiveData.observe(this, Observer {
            it?.let {
                showBindDialog(it)
            }
        })
        viewModel.unbindLiveData.observe(this, Observer {
            it?.let {
                showUnBindDialog(it)
            }
        })
    }

    /**
     * The scene is removed from the adapter and the whole list is redrawn. The empty view appears
     * when no scenes are left, or when there is no adapter at all.
     */
    fun updateData(code: LightSmartSceneBean) {
        mSortAdapter?.rmSmartBean(code)
        mSortAdapter?.notifyDataSetChanged()
        val data = mSortAdapter?.data
        if (data == null || data.isEmpty()) {
            mRl_empty.visibility = View.VISIBLE
        }
    }

    /**
     * Used for a bound scene, and adds a detail message to the delete prompt. Confirming deletes
     * the scene; cancelling does nothing.
     */
    private fun showBindDialog(bean: LightSmartSceneBean) {
        FamilyThemeDialogUtils.newBlackInstance().showConfirmAndCancelDialog(
            this,
            getString(R.string.ty_light_scene_manage_delete_tips),
            getString(R.string.ty_light_scene_manage_delete_scene_tips_detail),
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(o: Any): Boolean {
                    viewModel.deleteScene(bean)
                    return true
                }

                override fun onCancel(o: Any): Boolean {
                    return true
                }
            }
        )
    }

    /**
     * Same prompt as for a bound scene but with an empty detail text; confirming also calls
     * deleteScene.
     */
    private fun showUnBindDialog(bean: LightSmartSceneBean) {
        FamilyThemeDialogUtils.newBlackInstance().showConfirmAndCancelDialog(
            this,
            getString(R.string.ty_light_scene_manage_delete_tips),
            "",
            object : BooleanConfirmAndCancelListener {
                override fun onConfirm(o: Any): Boolean {
                    viewModel.deleteScene(bean)
                    return true
                }

                override fun onCancel(o: Any): Boolean {
                    return true
                }
            }
        )
    }

    /**
     * Redraws the whole list when the adapter reports a switch.
     */
    override fun onSwitch() {
        mSortAdapter?.notifyDataSetChanged()
    }

    /**
     * Passes the room's new scene order to the view model.
     */
    override fun onSort(beans: RoomSceneBean) {
        viewModel.sortScene(beans)
    }

    /**
     * A null bean is ignored and the adapter argument is not used. checkBind decides which
     * confirmation dialog appears.
     */
    override fun onDelete(bean: LightSmartSceneBean?, sceneItemSortAdapter: LightingSceneItemSortAdapter?) {
        bean?.let {
            viewModel.checkBind(bean)
        }
    }


}
