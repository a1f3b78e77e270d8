/*
 * Shows the scene page for the current home. It has a header with the home name, a switch between
 * manual, automatic and log tab fragments that share one container, and an add button whose
 * presence depends on the user's role. initView registers with EventBus, applies the current home
 * and opens the manual tab. Family-selection events, SceneEvent posts and becoming visible all ask
 * the presenter for the scene list. The presenter answers through getSceneList, which splits
 * scenes by whether they have conditions and hands each part to the tab fragments created in
 * initView.
 */
package com.symevel.smart.modules.scene.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.business.constants.EnumConstants;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseFragment;
import com.symevel.smart.common.eventbus.FamilyEvent;
import com.symevel.smart.common.eventbus.SceneEvent;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.manager.MyFragmentManager;
import com.symevel.smart.modules.family.view.CreateFamilyActivity;
import com.symevel.smart.modules.scene.contract.SceneContact;
import com.symevel.smart.modules.scene.presenter.ScenePresenterImpl;
import com.symevel.smart.widgets.DialogUtils;
import com.symevel.tuya.business.model.TuYaSdkModel;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc: 场景管理
 */
public class SceneListFragment extends BaseFragment<ScenePresenterImpl> implements SceneContact.SceneView {

    @BindView(R.id.tv_family_name)
    TextView mTvFamilyName;
    @BindView(R.id.sceneView)
    View sceneView;
    @BindView(R.id.autoSceneView)
    View autoSceneView;
    @BindView(R.id.manualSceneView)
    View manualSceneView;

    @BindView(R.id.iv_add_scene)
    ImageView addSceneIv;
    @BindView(R.id.layout_without_family)
    ConstraintLayout withoutHomeLayout;
    @BindView(R.id.layout_scene)
    RelativeLayout withHomeLayout;

    /**
     * Created once in initView and reused on every tab switch, so getSceneList can feed the auto
     * and manual lists even while another tab is shown.
     */
    private TabAutoSceneFragment mAutoSceneFragment;
    private TabManualSceneFragment mManualSceneFragment;
    private TabSceneLogFragment tabSceneLogFragment;

    public static SceneListFragment getInstance() {
        return new SceneListFragment();
    }

    /**
     * Unregisters only if still registered, because onDestroyView normally unregisters first.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // Registration happens here, so updateFamilyEvent and refreshSceneList receive events only
        // once the view is built; onDestroyView undoes it.
        EventBus.getDefault().register(this);
        addSceneIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current activity and the value 28 to the SDK model's addScene.
                TuYaSdkModel.getInstance().addScene(getActivity(), 28);
            }
        });
        // Runs before the tab fragments are created, so the header and the with/without-home
        // layouts reflect the current home before any list is loaded.
        setFamily();
        mManualSceneFragment = TabManualSceneFragment.getInstance();
        mAutoSceneFragment = TabAutoSceneFragment.getInstance();
        tabSceneLogFragment = TabSceneLogFragment.getInstance();
        // Opens on the manual tab. Hiding the log and auto markers leaves manualSceneView, in its
        // layout state, as the marker of the selected tab.
        checkFragment(mManualSceneFragment);
        sceneView.setVisibility(View.GONE);
        autoSceneView.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_add_home)
    public void homeManage(View view) {
        startActivity(CreateFamilyActivity.buildIntent(getActivity(), true));
    }

    /**
     * Each branch shows the chosen tab's content and makes its marker the only visible one of the
     * three. For example, tapping tv_auto_scene shows mAutoSceneFragment, sets autoSceneView
     * visible, and hides manualSceneView and sceneView.
     */
    @OnClick({R.id.tv_auto_scene, R.id.tv_manual_scene, R.id.tv_scene_log})
    public void showSceneLog(View view) {
        switch (view.getId()) {
            case R.id.tv_scene_log:
                checkFragment(tabSceneLogFragment);
                sceneView.setVisibility(View.VISIBLE);
                manualSceneView.setVisibility(View.GONE);
                autoSceneView.setVisibility(View.GONE);
                break;
            case R.id.tv_manual_scene:
                checkFragment(mManualSceneFragment);
                manualSceneView.setVisibility(View.VISIBLE);
                sceneView.setVisibility(View.GONE);
                autoSceneView.setVisibility(View.GONE);
                break;
            case R.id.tv_auto_scene:
                checkFragment(mAutoSceneFragment);
                autoSceneView.setVisibility(View.VISIBLE);
                manualSceneView.setVisibility(View.GONE);
                sceneView.setVisibility(View.GONE);
                break;
            default:
        }
    }

    @OnClick(R.id.tv_family_name)
    public void selectFamily(View view) {
        DialogUtils.showFamilyDialog(getContext());
    }

    @Override
    protected ScenePresenterImpl createPresenter() {
        return new ScenePresenterImpl(this);
    }

    /**
     * Runs on the main thread. Only a SELECT action refreshes the header and reloads the list;
     * other family actions are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFamilyEvent(final FamilyEvent event) {
        if (event.getAction() == EnumConstants.ActionType.SELECT) {
            setFamily();
            mPresenter.getSceneList();
        }
    }

    /**
     * Reloads the list each time a container marks this fragment visible, so returning to the
     * scene page shows current data.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mPresenter.getSceneList();
        }
    }

    /**
     * Any SceneEvent triggers a reload whatever its action; TabAutoSceneFragment.onRefresh posts
     * one with REFRESH to reach this method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSceneList(SceneEvent event) {
        mPresenter.getSceneList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_scene;
    }

    /**
     * A null current home switches to the no-home layout; otherwise the home's name and role
     * decide the header and the add button.
     */
    private void setFamily() {
        Home currentHome = GlobalDataManager.getInstance().getCurrentHome();
        if (currentHome != null) {
            withHome(currentHome);
        } else {
            withoutHome();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * All three tabs go through MyFragmentManager.navigateTo with the activity's fragment manager
     * and the frame_scene container, so they share one slot.
     */
    private void checkFragment(Fragment fragment) {
        MyFragmentManager.navigateTo(fragment, getActivity().getSupportFragmentManager(), R.id.frame_scene, true, false);
    }

    /**
     * INVISIBLE keeps the add button's space in the layout while hiding it.
     */
    private void withoutHome() {
        mTvFamilyName.setText(getString(R.string.withoutFamily));
        withoutHomeLayout.setVisibility(View.VISIBLE);
        withHomeLayout.setVisibility(View.GONE);
        addSceneIv.setVisibility(View.INVISIBLE);
    }

    private void withHome(Home home) {
        mTvFamilyName.setText(home.getHomeName());
        withoutHomeLayout.setVisibility(View.GONE);
        withHomeLayout.setVisibility(View.VISIBLE);
        String roleType = home.getRoleType();
        // The role check compares the MEMBER constant's toString with the stored role string. A
        // null role is not MEMBER, so it gets the visible, enabled button.
        if (EnumConstants.RoleType.MEMBER.toString().equals(roleType)) {
            addSceneIv.setVisibility(View.INVISIBLE);
            addSceneIv.setEnabled(false);
        } else {
            addSceneIv.setVisibility(View.VISIBLE);
            addSceneIv.setEnabled(true);
        }
    }

    /**
     * A null list leaves both tabs unchanged. Scenes with at least one condition go to the auto
     * tab, and scenes with null or empty conditions go to the manual tab. For example, three
     * scenes with two conditions, null and an empty list give one auto scene and two manual
     * scenes. Each call replaces both tab lists with fresh ArrayLists.
     */
    @Override
    public void getSceneList(List<SceneBean> sceneBeans) {
        if (sceneBeans != null) {
            List<SceneBean> autoScenes = new ArrayList<>();
            List<SceneBean> manualScenes = new ArrayList<>();
            for (SceneBean scene : sceneBeans) {
                if (scene.getConditions() != null && scene.getConditions().size() != 0) {
                    autoScenes.add(scene);
                } else {
                    manualScenes.add(scene);
                }
            }
            mAutoSceneFragment.setSceneBeans(autoScenes);
            mManualSceneFragment.setSceneBeans(manualScenes);
        }
    }
}
