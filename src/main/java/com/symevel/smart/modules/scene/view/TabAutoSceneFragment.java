/*
 * Shows the home's automatic scenes in a pull-to-refresh list whose rows can be switched on or
 * off, deleted or opened for editing. The list comes from outside through setSceneBeans, which
 * SceneListFragment calls after splitting scenes. Refreshing loads no data here; it posts a
 * SceneEvent that SceneListFragment answers by reloading. Toggle and delete go to the presenter,
 * and showSuccess triggers another refresh. Home members get a different empty tip and are blocked
 * from deleting or editing.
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
import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.common.eventbus.AutoSceneEvent;
import com.symevel.smart.common.eventbus.FamilyEvent;
import com.symevel.smart.common.eventbus.SceneEvent;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.modules.scene.adapter.AutoSceneAdapter;
import com.symevel.smart.modules.scene.contract.SceneContact;
import com.symevel.smart.modules.scene.presenter.TabAutoScenePresenterImpl;
import com.symevel.smart.thread.ThreadUtil;
import com.symevel.smart.widgets.SpaceItemDecoration;
import com.symevel.tuya.business.model.TuYaSdkModel;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabAutoSceneFragment extends BaseSingleFragment<TabAutoScenePresenterImpl>
        implements SwipeRefreshLayout.OnRefreshListener, AutoSceneAdapter.OnCheckedChangedListener,
        BaseQuickAdapter.OnItemChildClickListener, SceneContact.TabAutoSceneView {

    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView mSceneRv;
    @BindView(R.id.layout)
    LinearLayout layout;

    /**
     * Shared with the adapter after onViewCreated. Row positions from the adapter index into this
     * list, so it has to stay the adapter's data.
     */
    private List<SceneBean> mAutoSceneBeans;
    private AutoSceneAdapter autoSceneAdapter;

    public static TabAutoSceneFragment getInstance() {
        return new TabAutoSceneFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    /**
     * Sticky subscriptions also fire on register with the last posted AutoSceneEvent or
     * FamilyEvent, so the register in onViewCreated can start a refresh at once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateManualScenes(AutoSceneEvent event) {
        onRefresh();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void selectFamily(FamilyEvent event) {
        onRefresh();
    }

    /**
     * May run before the view exists; then only the list is stored, and onViewCreated builds the
     * adapter on it. Later calls replace the adapter's data.
     */
    @Override
    public void setSceneBeans(List<SceneBean> sceneBeans) {
        mAutoSceneBeans = sceneBeans;
        if (autoSceneAdapter != null) {
            autoSceneAdapter.setNewData(sceneBeans);
        }

    }

    @Override
    public void showSuccess() {
        onRefresh();
    }

    /**
     * Appends to the shared list and resets the adapter data with it; relies on onViewCreated
     * having set up both the list and the adapter.
     */
    @Override
    public void addScene(SceneBean bean) {
        mAutoSceneBeans.add(bean);
        autoSceneAdapter.setNewData(mAutoSceneBeans);
    }

    @Override
    protected TabAutoScenePresenterImpl createPresenter() {
        return new TabAutoScenePresenterImpl();
    }

    /**
     * Registers first. A null list means setSceneBeans has not run yet, so an empty list is
     * created to give the adapter its data.
     */
    @Override
    protected void onViewCreated() {
        EventBus.getDefault().register(this);
        if (mAutoSceneBeans == null) {
            mAutoSceneBeans = new ArrayList<>();
        }
        autoSceneAdapter = new AutoSceneAdapter(mAutoSceneBeans);
        mSceneRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSceneRv.addItemDecoration(new SpaceItemDecoration(20, 1));
        mSceneRv.setAdapter(autoSceneAdapter);
        mRefresh.setOnRefreshListener(this);
        autoSceneAdapter.setOnCheckedChangeListener(this);
        autoSceneAdapter.setOnItemChildClickListener(this);
        emptyUI();
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_recyclerview_without_title;
    }

    @Override
    protected void initTitle() {

    }

    /**
     * The empty view is attached before the home check, so with no current home it still shows,
     * just without a role-specific tip.
     */
    private void emptyUI() {
        View view = View.inflate(getActivity(), R.layout.layout_empty_top_view, null);
        autoSceneAdapter.setEmptyView(view);
        ImageView iv_empty = (ImageView) view.findViewById(R.id.iv_empty);
        iv_empty.setBackgroundResource(R.drawable.iv_empty_base);
        TextView tv = view.findViewById(R.id.tv_empty_tip);
        Home currentHome = GlobalDataManager.getInstance().getCurrentHome();
        if (currentHome == null) {
            return;
        }
        String roleType = currentHome.getRoleType();
        if (EnumConstants.RoleType.MEMBER.toString().equals(roleType)) {
            tv.setText(getString(R.string.withoutAutoSceneTip2));
        } else {
            tv.setText(getString(R.string.withoutAutoSceneTip1));
        }
    }

    /**
     * Posts a SceneEvent with REFRESH for SceneListFragment to reload, then stops the spinner
     * after the 1500 delay given to ThreadUtil instead of waiting for a result. The null check
     * covers the view having been unbound in the meantime.
     */
    @Override
    public void onRefresh() {
        final SceneEvent event = new SceneEvent();
        event.setAction(EnumConstants.ActionType.REFRESH);
        EventBus.getDefault().post(event);
        ThreadUtil.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                }
            }
        }, 1500);
    }

    /**
     * position indexes mAutoSceneBeans, the adapter's list. Checked enables the scene by its id,
     * and unchecked disables it.
     */
    @Override
    public void onChecked(int position, boolean isChecked) {
        SceneBean sceneBean = mAutoSceneBeans.get(position);
        if (isChecked) {
            mPresenter.enableAutoScene(sceneBean.getId());
        } else {
            mPresenter.disableAutoScene(sceneBean.getId());
        }
    }

    /**
     * MEMBER roles get a toast and no action. Otherwise btn_delete asks the presenter to delete
     * the scene, and a tap on the row layout opens the SDK editor with the scene and the value 32.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        String roleType = GlobalDataManager.getInstance().getCurrentHome().getRoleType();
        if (EnumConstants.RoleType.MEMBER.toString().equals(roleType)) {
            showEmptyToast(getString(R.string.withoutAdminAuthTip));
            return;
        }
        SceneBean sceneBean = mAutoSceneBeans.get(position);
        if (view.getId() == R.id.btn_delete) {
            mPresenter.deleteAutoScene(sceneBean.getId());
        } else if (view.getId() == R.id.layout) {
            SceneBean scene = mAutoSceneBeans.get(position);
            TuYaSdkModel.getInstance().editScene(getActivity(), scene, 32);
        }
    }


}
