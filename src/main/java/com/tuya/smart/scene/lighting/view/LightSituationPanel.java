/*
 * Sliding panel that shows lighting situations as tabbed pages and highlights the one already
 * chosen for an action item. init must run before setData, because it creates the page adapter,
 * wires the pager to the tab strip and keeps the fragment manager used to find page fragments.
 * open shows the panel and plays the open animation. close only plays the close animation; when
 * that animation ends, the panel is hidden, marked closed and the listener is told onClosed. Page
 * changes are forwarded to the listener.
 */
package com.tuya.smart.scene.lighting.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.tuya.light.android.scene.bean.TuyaLightSceneSituationBean;
import com.tuya.light.android.scene.bean.TuyaLightSceneSituationDataBean;
import com.tuya.smart.light.scene.view.adapter.LightSceneSelectAdapter;
import com.tuya.smart.light.scene.view.data.LightSceneActionItem;
import com.tuya.smart.scene.lighting.R;
import com.tuya.smart.scene.lighting.fragment.LightingSituationFragment;
import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.uispecs.component.tab.PagerTab;

import java.util.ArrayList;
import java.util.List;

public class LightSituationPanel extends FrameLayout {
    private Context context;
    private ImageView ivShadow;
    private PagerTab ptFuncTab;
    private ViewPager vpFuncPage;
    private LightSceneSelectAdapter mFunctionPageAdapter;
    private PanelListener mPanelListener;
    private Animation openAnim = null;
    private Animation closeAnim = null;
    private boolean isOpen = false;
    private View vTabMask;
    private FrameLayout flLoading;
    private ImageView ivBack;

    public LightSituationPanel(Context context) {
        super(context);
        initView(context);
    }

    public LightSituationPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LightSituationPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.light_scene_layout_func_panel, this);
        ivShadow = (ImageView) findViewById(R.id.ivShadow);
        ptFuncTab = (PagerTab) findViewById(R.id.pt_scene);
        vpFuncPage = (ViewPager) findViewById(R.id.vp_scene);
        ivBack = findViewById(R.id.iv_back);
        flLoading = findViewById(R.id.fl_loading);

        // Swaps the shadow and back icon for dark variants when the theme's B1 colour is dark.
        if (TyTheme.INSTANCE.isDarkColor(TyTheme.INSTANCE.getB1())) {
            ivShadow.setBackgroundResource(R.drawable.light_scene_panel_bg_shadow_dark);
            ivBack.setImageResource(R.drawable.light_scene_icon_back_dark);
        }

        // The back button starts the close animation rather than hiding the panel directly.
        ivBack.setOnClickListener(v -> close());

        setSaveButton(false);

        openAnim = AnimationUtils.loadAnimation(context, R.anim.light_panel_open);
        closeAnim = AnimationUtils.loadAnimation(context, R.anim.light_panel_close);
        closeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding and clearing isOpen wait for the animation to finish, so isOpen stays
                // true while the panel is closing.
                setVisibility(GONE);
                isOpen = false;
                if (mPanelListener != null) {
                    mPanelListener.onClosed();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void init(FragmentManager fragmentManager, PanelListener listener) {
        mPanelListener = listener;
        mFragmentManager = fragmentManager;
        mFunctionPageAdapter = new LightSceneSelectAdapter(fragmentManager);
        mFunctionPageAdapter.setListener(listener);
        vpFuncPage.setAdapter(mFunctionPageAdapter);
        // A limit of 10 keeps up to ten pages on either side of the current one alive rather than
        // released.
        vpFuncPage.setOffscreenPageLimit(10);
        ptFuncTab.setViewPager(vpFuncPage);

        vpFuncPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mPanelListener != null) {
                    mPanelListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void open() {
        // The flag is set before the animation starts, so isOpen is true as soon as open is
        // called.
        isOpen = true;
        setVisibility(VISIBLE);
        startAnimation(openAnim);
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void close() {
        startAnimation(closeAnim);
    }

    public void setSaveButton(boolean enable) {
    }

    private FragmentManager mFragmentManager;

    public void setData(boolean isOldDevice, String switchLedType, ArrayList<TuyaLightSceneSituationBean> situationBeans, LightSceneActionItem actionItem) {
        // After the adapter and tab indicator are refreshed, each fragment index j is also used as
        // the index into situationBeans, so fragment order is expected to follow the situation
        // list.
        mFunctionPageAdapter.setData(isOldDevice, switchLedType, situationBeans);
        mFunctionPageAdapter.notifyDataSetChanged();
        ptFuncTab.updateIndicator();
        if (mFragmentManager != null) {
            List<Fragment> fragments = mFragmentManager.getFragments();
            for (int j = 0; j < fragments.size(); j++) {
                showLightingSituationFragment(fragments, j, j, situationBeans, actionItem);
            }
        }
    }

    private void showLightingSituationFragment(List<Fragment> fragments, int j, int pos, ArrayList<TuyaLightSceneSituationBean> situationBeans, LightSceneActionItem actionItem) {
        // Fragments that are not situation fragments, and items with no chosen situation, are left
        // untouched.
        if (!(fragments.get(j) instanceof LightingSituationFragment)) return;
        if (actionItem.getSituationDataBean() == null) return;
        TuyaLightSceneSituationDataBean situationDataBean = actionItem.getSituationDataBean();

        TuyaLightSceneSituationBean situationBean = situationBeans.get(pos);
        List<TuyaLightSceneSituationDataBean> data = situationBean.getData();
        for (TuyaLightSceneSituationDataBean situationData : data) {
            // An entry matches when either its situation id or its name equals the chosen one; it
            // is skipped only when both differ.
            if (situationData.getSituationId() != situationDataBean.getSituationId() && !TextUtils.equals(situationData.getName(), situationDataBean.getName())) {
                continue;
            }

            // The first match selects page j without animation, passes the chosen data and its
            // group to the fragment and enables saving; the break stops further matches in that
            // group.
            vpFuncPage.setCurrentItem(j, false); // 滑动到这个场景
            LightingSituationFragment fragment = (LightingSituationFragment) fragments.get(j);
            fragment.setCurrentSituationData(actionItem.getSituationDataBean(), situationBean);
            setSaveButton(true);

            break;
        }
    }

    public void showLoading() {
        // The loading view and the tab strip are shown alternately; hideLoading reverses this.
        flLoading.setVisibility(VISIBLE);
        ptFuncTab.setVisibility(GONE);
    }

    public void hideLoading() {
        flLoading.setVisibility(GONE);
        ptFuncTab.setVisibility(VISIBLE);
    }

    /**
     * Delegates to the adapter, so init must have been called first.
     */
    public Fragment getCurrentFragment() {
        return mFunctionPageAdapter.getCurrentFragment();
    }

    public interface PanelListener {
        void onOpened();

        void onPageSelected(int position);

        void onSave();

        void onClosed();
    }
}
