/*
 * Lists scene logs in a pull-to-refresh list backed by SceneLogAdapter. Unlike the manual scene
 * tab, it asks its own presenter for the logs, passing 0L for both arguments, when the view is
 * created, on a pull and on every FamilyEvent or ManualSceneEvent. setSceneLogs then puts the new
 * list into the adapter. EventBus registration follows the view's lifecycle and is checked again
 * in onDestroy.
 */
package com.symevel.smart.modules.scene.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.common.eventbus.FamilyEvent;
import com.symevel.smart.common.eventbus.ManualSceneEvent;
import com.symevel.smart.modules.scene.adapter.SceneLogAdapter;
import com.symevel.smart.modules.scene.model.SceneLogBean;
import com.symevel.smart.modules.scene.presenter.TabSceneLogPresenterImpl;
import com.symevel.smart.thread.ThreadUtil;
import com.symevel.smart.widgets.CommonViewUtil;
import com.symevel.smart.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * TabSceneLogFragment 情景日志
 *
 */

public class TabSceneLogFragment extends BaseSingleFragment<TabSceneLogPresenterImpl> implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView mSceneRv;
    @BindView(R.id.layout)
    LinearLayout layout;
    /**
     * Created in onViewCreated; setSceneLogs uses it without a null check, so it relies on the
     * view having been created first.
     */
    private SceneLogAdapter adapter;
    /**
     * Handed to the adapter on creation and replaced by setSceneLogs.
     */
    private List<SceneLogBean> mSceneLogBeans;


    public static TabSceneLogFragment getInstance() {
        TabSceneLogFragment fragment = new TabSceneLogFragment();
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_recyclerview_without_title;
    }

    @Override
    protected TabSceneLogPresenterImpl createPresenter() {
        return new TabSceneLogPresenterImpl();
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void onViewCreated() {
        // Neither subscriber here is sticky, so only events posted while the view is registered
        // reach this fragment.
        EventBus.getDefault().register(this);
        // Keeps a list that setSceneLogs may already have stored.
        if (mSceneLogBeans == null) {
            mSceneLogBeans = new ArrayList<>();
        }
        adapter = new SceneLogAdapter(mSceneLogBeans);

        mSceneRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSceneRv.addItemDecoration(new SpaceItemDecoration(20, 1));
        mSceneRv.setAdapter(adapter);

        mRefresh.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener(this);
        emptyUI();
        // The log list is requested once per created view; a pull and the events reload it.
        mPresenter.getSceneLogList(0L, 0L);
    }

    private void emptyUI() {
        // The adapter shows this view whenever its list is empty.
        View emptyView = CommonViewUtil.getEmptyView(getActivity(), R.drawable.iv_empty_data, getString(R.string.withoutLogData));
        adapter.setEmptyView(emptyView);
    }

    /**
     * Reloads the logs. The spinner stops after a fixed 1500 ms.
     */
    @Override
    public void onRefresh() {
        mPresenter.getSceneLogList(0L, 0L);
        ThreadUtil.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // mRefresh is nulled when the bindings are cleared, and this delayed task can run
                // after that.
                if (mRefresh != null) {
                    mRefresh.setRefreshing(false);
                }
            }
        }, 1500L);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /** The runs of the last days, a group a day. */
    public void setSceneLogs(List<SceneLogBean> sceneLogBeans) {
        // The field and the adapter get the same list object.
        mSceneLogBeans = sceneLogBeans;
        adapter.setNewData(sceneLogBeans);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateManualScenes(ManualSceneEvent event) {
        // Any ManualSceneEvent reloads the logs through onRefresh, which also starts the spinner
        // timer.
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectFamily(FamilyEvent event) {
        // Choosing another family reloads the logs the same way.
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration in onViewCreated, so a recreated view can register again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips the unregister when onDestroyView has already done it; the presenter is released
        // afterwards.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        mPresenter.onDestroy();
    }
}
