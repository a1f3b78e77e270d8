/*
 * Shows the current home's manual scenes in a pull-to-refresh list and lets the user run, delete
 * or edit them. The fragment and its adapter share one list, mManualScenes, which setSceneBeans
 * replaces and addScene extends, so a click position indexes the rows on screen. A pull, a chosen
 * family or a ManualSceneEvent all lead to onRefresh, which broadcasts a SceneEvent rather than
 * calling the presenter. Run and delete go through the presenter, whose deleteSuccess and
 * executeSuccess callbacks update the screen. EventBus registration starts in onViewCreated and
 * ends when the view or the fragment is destroyed.
 */
package com.symevel.smart.modules.scene.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symevel.business.constants.EnumConstants;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.common.eventbus.FamilyEvent;
import com.symevel.smart.common.eventbus.ManualSceneEvent;
import com.symevel.smart.common.eventbus.SceneEvent;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.modules.scene.adapter.ManualSceneAdapter;
import com.symevel.smart.modules.scene.contract.SceneContact;
import com.symevel.smart.modules.scene.presenter.TabManualScenePresenterImpl;
import com.symevel.smart.thread.ThreadUtil;
import com.symevel.smart.widgets.SpaceItemDecoration;
import com.symevel.tuya.business.model.TuYaSdkModel;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * TabManualSceneFragment 手动执行情景Fragment
 *
 */

public class TabManualSceneFragment extends BaseSingleFragment<TabManualScenePresenterImpl> implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener,
        SceneContact.TabManualSceneView {
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView mSceneRv;
    @BindView(R.id.layout)
    LinearLayout layout;

    /**
     * Built in onViewCreated and null until then, which is why setSceneBeans checks it before use.
     */
    private ManualSceneAdapter manualSceneAdapter;
    /**
     * The same list object is handed to the adapter, so reads here and rows on screen stay in
     * step.
     */
    private List<SceneBean> mManualScenes;


    /**
     * Passes no arguments; each call returns a new fragment.
     */
    public static TabManualSceneFragment getInstance() {
        TabManualSceneFragment fragment = new TabManualSceneFragment();
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_recyclerview_without_title;
    }

    @Override
    protected TabManualScenePresenterImpl createPresenter() {
        return new TabManualScenePresenterImpl();
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void onViewCreated() {
        // Because selectFamily is a sticky subscriber, a FamilyEvent posted before this point is
        // delivered right after registering and triggers onRefresh. Each registration here is
        // paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // Keeps a list that setSceneBeans may already have stored before the view existed.
        if (mManualScenes == null) {
            mManualScenes = new ArrayList<>();
        }
        manualSceneAdapter = new ManualSceneAdapter(mManualScenes);

        mSceneRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSceneRv.addItemDecoration(new SpaceItemDecoration(20, 1));
        mSceneRv.setAdapter(manualSceneAdapter);

        mRefresh.setOnRefreshListener(this);
        manualSceneAdapter.setOnItemChildClickListener(this);
        // Must come after the adapter is built, because emptyUI attaches its view to it.
        emptyUI();
    }

    /**
     * For a MEMBER role the tip is withoutManualSceneTip2, for any other role
     * withoutManualSceneTip1.
     */
    private void emptyUI() {
        View emptyView = View.inflate(getActivity(), R.layout.layout_empty_top_view, null);
        manualSceneAdapter.setEmptyView(emptyView);
        ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
        iv_empty.setBackgroundResource(R.drawable.iv_empty_base);

        TextView tv_empty_tip = emptyView.findViewById(R.id.tv_empty_tip);
        Home currentHome = GlobalDataManager.getInstance().getCurrentHome();
        // With no current home the method stops after setting the image, and the tip keeps the
        // text from the layout.
        if(currentHome == null) return;

        String roleType = currentHome.getRoleType();
        if (EnumConstants.RoleType.MEMBER.toString().equals(roleType)) {
            tv_empty_tip.setText(getString(R.string.withoutManualSceneTip2));
        } else {
            tv_empty_tip.setText(getString(R.string.withoutManualSceneTip1));
        }
    }

    /**
     * The spinner is stopped after a fixed 1500 ms, whether or not new data has arrived by then.
     */
    @Override
    public void onRefresh() {
        SceneEvent event = new SceneEvent();
        event.setAction(EnumConstants.ActionType.REFRESH);
        EventBus.getDefault().post(event);
        ThreadUtil.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // The field is nulled when the view's bindings are cleared, and this delayed task
                // can run after that.
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                }
            }
        }, 1500L);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final SceneBean sceneBean = mManualScenes.get(position);
        // Running a scene is open to every role; the other child views are checked against the
        // role first.
        if (view.getId() == R.id.layout_execute) {
            mPresenter.executeManualScene(sceneBean.getId());
        } else {
            String roleType = GlobalDataManager.getInstance().getCurrentHome().getRoleType();
            // A member only gets a toast; neither delete nor edit is started.
            if (EnumConstants.RoleType.MEMBER.toString().equals(roleType)) {
                showEmptyToast(getString(R.string.withoutAdminAuthTip));
                return;
            }
            if (view.getId() == R.id.btn_delete) {
                //删除
                mPresenter.deleteManualScene(sceneBean.getId(), position);
            } else if (view.getId() == R.id.layout) {
                //编辑
                TuYaSdkModel.getInstance().editScene(getActivity(), sceneBean, 32);
            }
        }
    }

    /**
     * Sticky delivery means a family chosen before this view was created still refreshes the list
     * once it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void selectFamily(FamilyEvent event) {
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateManualScenes(ManualSceneEvent event) {
        onRefresh();
    }

    /**
     * May be called before the view exists; the list is then only stored, and onViewCreated builds
     * the adapter from it.
     */
    @Override
    public void setSceneBeans(List<SceneBean> sceneBeans) {
        mManualScenes = sceneBeans;
        if (manualSceneAdapter != null) {
            manualSceneAdapter.setNewData(sceneBeans);
        }
    }

    /**
     * position is the one passed to deleteManualScene from the click, so the same row is removed
     * from the adapter.
     */
    @Override
    public void deleteSuccess(int position) {
        showEmptyToast(getString(R.string.deleteSuccess), CustomerToast.ToastType.Success);
        manualSceneAdapter.remove(position);
    }

    @Override
    public void executeSuccess() {
        showEmptyToast(getString(R.string.executeSuccess), CustomerToast.ToastType.Success);
    }

    /**
     * Adds to the shared list, then hands it to the adapter again so the new row is shown.
     */
    @Override
    public void addScene(SceneBean bean) {
        mManualScenes.add(bean);
        manualSceneAdapter.setNewData(mManualScenes);
    }
    /**
     * Undoes the registration made in onViewCreated, so a later view can register again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The isRegistered check skips a second unregister when onDestroyView has already done it; the
     * presenter is released last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        mPresenter.onDestroy();
    }
}
