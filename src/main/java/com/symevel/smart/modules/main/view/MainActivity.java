/*
 * Hosts the four-tab main screen, where custom tab views in a TabLayout drive a
 * ControllableViewPager holding the community, home, scene and mine fragments. The selected page
 * index lives in a static field, which tab clicks update and which is saved and restored with
 * instance state. initView registers the activity on the default EventBus and onDestroy
 * unregisters it. In between, main-thread subscribers turn error, family, push, talk, network,
 * QR-scan and refresh events into presenter calls, new screens or a badge change. Activity results
 * for scene edits and a picked city become an event or a presenter call, and exiting takes two
 * back presses within two seconds.
 */
package com.symevel.smart.modules.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.symevel.business.constants.EnumConstants;
import com.symevel.business.event.NetworkErrorEvent;
import com.symevel.smart.MyApplication;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseActivity;
import com.symevel.smart.common.eventbus.ErrorEvent;
import com.symevel.smart.common.eventbus.FamilyEvent;
import com.symevel.smart.common.eventbus.PushEvent;
import com.symevel.smart.common.eventbus.RefreshEvent;
import com.symevel.smart.common.eventbus.ScanQRCodeEvent;
import com.symevel.smart.common.eventbus.SceneEvent;
import com.symevel.smart.common.eventbus.TalkEvent;
import com.symevel.smart.manager.PushDataManager;
import com.symevel.smart.modules.community.view.CommunityFragment;
import com.symevel.smart.modules.family.model.CityBean;
import com.symevel.smart.modules.family.model.CommunityBean;
import com.symevel.smart.modules.home.view.HomeFragment;
import com.symevel.smart.modules.main.contract.MainContract;
import com.symevel.smart.modules.main.presenter.MainPresenterImpl;
import com.symevel.smart.modules.mine.MineFragment;
import com.symevel.smart.modules.qrcode.view.ScanQRCodeActivity;
import com.symevel.smart.modules.scene.view.SceneListFragment;
import com.symevel.smart.modules.video.VideoCallInActivity;
import com.symevel.smart.thread.ThreadUtil;
import com.symevel.smart.widgets.viewpager.BaseFragmentPagerAdapter;
import com.symevel.smart.widgets.viewpager.ControllableViewPager;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenterImpl> implements MainContract.View {

    @BindView(R.id.main_tab)
    TabLayout mMainTab;

    @BindView(R.id.main_pager)
    ControllableViewPager mMainPager;

    /**
     * Time of the last back press that showed the exit toast, in milliseconds; starting at 0 means
     * the first press always shows the toast.
     */
    private long mExitTime = 0;

    /**
     * 当前被选中的item
     */
    public static int mCurrentSelectItem = 0;

    /**
     * Time of the last logout started by errorEvent, used to throttle logouts to one per three
     * seconds.
     */
    private long time = 0;
    /**
     * Attached to each tab's parent view in initView, where the view's tag is set to the tab
     * index; the click records that index, then selects both the tab and the matching pager page.
     */
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            mCurrentSelectItem = position;
            TabLayout.Tab tab = mMainTab.getTabAt(position);
            // getTabAt returns null for an index outside the tabs added, in which case nothing
            // changes.
            if (tab != null) {
                tab.select();
                mMainPager.setCurrentItem(position);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Plain explicit intent with no extras.
     */
    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the page only on recreation, using the same key as onSaveInstanceState;
        // mMainPager must already be bound when super.onCreate returns, or this call throws.
        if (savedInstanceState != null) {
            String key = "currentSelectItem";
            mCurrentSelectItem = savedInstanceState.getInt(key);
            mMainPager.setCurrentItem(mCurrentSelectItem);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void errorEvent(ErrorEvent errorEvent) {
        // Only error code 18001 acts; every other code is ignored here.
        if (errorEvent.getCode() == 18001) {
            // The first matching event always passes because time starts at 0; after that, events
            // at 0 ms and 1000 ms cause one logout, and an event at 3500 ms causes a second.
            if (System.currentTimeMillis() - time > 3 * 1000) {
                time = System.currentTimeMillis();
                PushDataManager.getInstance().logout(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 首次初始化操作
     */
    @Override
    public void initView() {
        // Asks the application to remove other activities, passing this class's simple name.
        MyApplication.getInstance().removeOtherActivity(MainActivity.class.getSimpleName());
        EventBus.getDefault().register(this);
        // This order fixes page indices 0 to 3; titleList and iconResList must match it in order
        // and length, and refreshMessage reads the badge of index 3.
        List<Fragment> fragmentList = Arrays.asList(CommunityFragment.getInstance(), HomeFragment.getInstance(), SceneListFragment.getInstance(), MineFragment.getInstance());
        List<String> titleList = Arrays.asList("社区", "家居", "智能", "我的");
        List<Integer> iconResList = Arrays.asList(R.drawable.bg_tab_home, R.drawable.bg_tab_room, R.drawable.bg_tab_service, R.drawable.bg_tab_personal);
        BaseFragmentPagerAdapter fragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        // A limit equal to the page count (4) keeps every fragment alive instead of recreating
        // pages on swipe.
        mMainPager.setOffscreenPageLimit(fragmentList.size());
        mMainPager.setAdapter(fragmentPagerAdapter);
        for (int i = 0; i < fragmentList.size(); i++) {
            TabLayout.Tab tab = mMainTab.newTab();
            View tabViewLayout = getLayoutInflater().inflate(R.layout.item_tab, null);
            TextView tvTabTitle = (TextView) tabViewLayout.findViewById(R.id.item_title);
            ImageView ivTabImage = (ImageView) tabViewLayout.findViewById(R.id.item_icon);
            tvTabTitle.setText(titleList.get(i));
            ivTabImage.setImageResource(iconResList.get(i));
            tab.setCustomView(tabViewLayout);
            // The custom view's parent is the tab's own LinearLayout view; tagging it with i lets
            // mTabOnClickListener map a click back to its index.
            if (tab.getCustomView() != null) {
                LinearLayout parent = (LinearLayout) tab.getCustomView().getParent();
                parent.setTag(i);
                parent.setOnClickListener(mTabOnClickListener);
                parent.setGravity(Gravity.BOTTOM);
            }
            mMainTab.addTab(tab);
        }

        mMainTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Runs after the pager, tabs and event subscription are set up, so presenter results have
        // a view to land on.
        presenter.start();
    }

    @Override
    protected MainPresenterImpl createPresenter() {
        return new MainPresenterImpl(this);
    }

    @Override
    protected boolean isDarkMode() {
        return true;
    }

    @Override
    public void showTipMsg(String tip) {
        showEmptyToast(tip);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String key = "currentSelectItem";
        // The key must match the one read in onCreate.
        outState.putInt(key, mCurrentSelectItem);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Also closes a loading indicator that selectFamily may have shown, so it is not left up
        // when the screen is hidden.
        dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scanQRCode(ScanQRCodeEvent event) {
        startActivity(ScanQRCodeActivity.buildIntent(this, event.getScanQRCodeBean()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectFamily(FamilyEvent event) {
        // ADD reloads the home list only when the data is true; the data is cast to boolean, so it
        // must be a Boolean.
        if (event.getAction() == EnumConstants.ActionType.ADD) {
            if (event.getData() != null && ((boolean) event.getData())) {
                presenter.getHomeList();
            }
        } else if (event.getAction() == EnumConstants.ActionType.SELECT) {
            // On SELECT the indicator stays for a fixed 2500 ms, whatever the time the switch
            // actually takes.
            showLoading();
            ThreadUtil.runOnMainThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                }
            }, 2500L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushEvent(PushEvent pushEvent) {
        // Family change and deletion pushes reload the home list, and a token push is forwarded by
        // the presenter; other types are ignored.
        switch (pushEvent.getEventType()) {
            case FamilyDeleteEvent:
            case FamilyEvent:
                presenter.getHomeList();
                break;
            case PushTokenEvent:
                presenter.pushTokenToTuya();
                break;

        }
    }

    /**
     * 门口机呼叫（DongAccountProxy.onCall）：打开可视对讲界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void talkEvent(TalkEvent talkEvent) {
        startActivity(VideoCallInActivity.buildIntent(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void networkEvent(NetworkErrorEvent networkErrorEvent) {
        // Only a reconnect triggers a new login; a disconnection is ignored.
        if (networkErrorEvent.isConnected) {
            presenter.loginTuya();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessage(RefreshEvent refreshEvent) {
        // Index 3 is the last tab built in initView; item_tip is looked up in that tab's inflated
        // item_tab view.
        ImageView tipIv = (ImageView) mMainTab.getTabAt(3).getCustomView().findViewById(R.id.item_tip);
        switch (refreshEvent.getRefreshType()) {
            case RefreshMessage:
                tipIv.setVisibility(View.VISIBLE);
                break;
            case RefreshWithoutMessage:
                tipIv.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes post an EDIT SceneEvent so that subscribers refresh scene data.
        switch (requestCode) {
            case 28:
            case 32:
                SceneEvent sceneEvent = new SceneEvent();
                sceneEvent.setAction(EnumConstants.ActionType.EDIT);
                EventBus.getDefault().post(sceneEvent);
                break;
            case 10001:
                // The city is read as a serializable extra keyed by the class's simple name; a
                // missing intent or extra simply ends the case.
                CityBean.City city = data == null ? null : (CityBean.City) data.getSerializableExtra(CityBean.City.class.getSimpleName());
                if (city == null) {
                    break;
                }
                String cityName = city.getT();
                CommunityBean.Community community = new CommunityBean.Community();
                // Coordinates arrive as strings; Double.parseDouble throws on null or non-numeric
                // text.
                community.setLat(Double.parseDouble(city.getLng()));
                community.setLon(Double.parseDouble(city.getLat()));
                // The name gets an "&" prefix, so a city named X is stored as "&X".
                community.setGeoName("&" + cityName);
                presenter.modifyFamilyLocation(community.getLon(),
                        community.getLat(), community.getGeoName(), "");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms exits the process; for example, a press at t plus 1500 ms
        // exits, while t plus 2500 ms shows the toast again and resets the timer.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            showEmptyToast("再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            System.exit(0);
        }
    }
}
