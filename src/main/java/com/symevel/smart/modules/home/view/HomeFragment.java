/*
 * Runs the home screen. It shows either a no-family layout or the home layout, depending on the
 * current home held by GlobalDataManager. The home layout has room tabs over device pages and a
 * guard summary of alarm, low-power and offline counts with a defence icon. The presenter fetches
 * home detail, rooms and guard status and hands results back through getRoomList and
 * getGuardStatus. EventBus events (family select, refresh, device add, room change and defence)
 * trigger reloads between initView and onDestroyView. Selecting a tab writes the current room into
 * GlobalDataManager, and getRoomList reads it back to restore the selection.
 */
package com.symevel.smart.modules.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.material.tabs.TabLayout;
import com.symevel.business.constants.EnumConstants;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseFragment;
import com.symevel.smart.base.ViewPagerActivity;
import com.symevel.smart.common.eventbus.DefenceEvent;
import com.symevel.smart.common.eventbus.DeviceEvent;
import com.symevel.smart.common.eventbus.FamilyEvent;
import com.symevel.smart.common.eventbus.RefreshEvent;
import com.symevel.smart.common.eventbus.RoomEvent;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.database.table.Room;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.modules.family.view.CreateFamilyActivity;
import com.symevel.smart.modules.family.view.room.RoomActivity;
import com.symevel.smart.modules.home.adapter.TabDeviceAdapter;
import com.symevel.smart.modules.home.contract.HomeContract;
import com.symevel.smart.modules.home.model.GuardStatusBean;
import com.symevel.smart.modules.home.presenter.HomePresenterImpl;
import com.symevel.smart.widgets.DialogUtils;
import com.symevel.tuya.business.model.TuYaSdkModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<HomePresenterImpl> implements HomeContract.View {

    @BindView(R.id.layout_without_family)
    ConstraintLayout noHomeLayout;
    @BindView(R.id.layout_home)
    RelativeLayout homeLayout;
    @BindView(R.id.iv_home_add)
    ImageView addDeviceIv;
    @BindView(R.id.iv_defence_status)
    ImageView defenceIv;
    @BindView(R.id.tab_room)
    TabLayout tabRoomLayout;
    @BindView(R.id.tv_guard_device)
    TextView guardDeviceTv;
    @BindView(R.id.tv_guard_battery)
    TextView guardBatteryTv;
    @BindView(R.id.tv_guard_status)
    TextView guardStatusTv;
    @BindView(R.id.tv_family_name)
    TextView mTvFamilyName;
    @BindView(R.id.iv_guard_device)
    ImageView guardDeviceIv;
    @BindView(R.id.iv_guard_battery)
    ImageView guardBatteryIv;
    @BindView(R.id.iv_guard_status)
    ImageView guardStatusIv;
    @BindView(R.id.iv_room_manage)
    ImageView manageRoomIv;
    @BindView(R.id.viewpager)
    ViewPager devicesViewPager;

    /**
     * Runs parallel to mRoomBeans: the page at index i belongs to the room at index i, and both
     * lists are handed to the adapter together.
     */
    private List<TabHomeDeviceFragment> tabHomeDeviceFragments;
    private TabDeviceAdapter mTabAdapter;
    private List<Room> mRoomBeans;
    /**
     * Holds the last guard status received; it stays null until getGuardStatus has run, and the
     * guard screen launch passes it on.
     */
    private GuardStatusBean mGuardStatusBean;

    public HomeFragment() {
    }

    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    @Override
    protected HomePresenterImpl createPresenter() {
        return new HomePresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // initTabHome runs before initData so the adapter and lists exist before any presenter
        // result reaches getRoomList.
        EventBus.getDefault().register(this);
        initTabHome();
        initData();
        onSelectTab();
    }

    private void initTabHome() {
        tabHomeDeviceFragments = new ArrayList<>();
        mRoomBeans = new ArrayList<>();
        mTabAdapter = new TabDeviceAdapter(getChildFragmentManager());
        devicesViewPager.setAdapter(mTabAdapter);
        mTabAdapter.setData(tabHomeDeviceFragments, mRoomBeans);
        tabRoomLayout.setupWithViewPager(devicesViewPager);
        // Keeps one neighbouring page on each side of the visible room page alive.
        devicesViewPager.setOffscreenPageLimit(1);
    }

    private void onSelectTab() {
        tabRoomLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                final int position = tab.getPosition();
                // Tab positions match mRoomBeans indexes because the adapter gets that same room
                // list.
                Room room = mRoomBeans.get(position);
                GlobalDataManager.getInstance().setCurrentRoom(room);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFamilyEvent(FamilyEvent familyEvent) {
        // Only a SELECT action reloads; other family actions are ignored here.
        if (EnumConstants.ActionType.SELECT == familyEvent.getAction()) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshEvent refreshEvent) {
        switch (refreshEvent.getRefreshType()) {
            case RefreshHomeDetail:
                // Every refresh type other than RefreshHomeDetail is ignored.
                mPresenter.getHomeDetail(false);
                break;
            default:
                break;
        }
    }

    /**
     * A device bound by its code (an NB switch) comes with the home's own-cloud devices, which the
     * home detail fetches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addDeviceEvent(DeviceEvent deviceEvent) {
        if (EnumConstants.ActionType.ADD == deviceEvent.getAction()) {
            mPresenter.getHomeDetail(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRoomList(RoomEvent roomEvent) {
        Home currentHome = GlobalDataManager.getInstance().getCurrentHome();
        // Expects a current home to be set, since getHomeId is called on it directly.
        mPresenter.getRoomList(currentHome.getHomeId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void defenceEvent(DefenceEvent defenceEvent) {
        Home currentHome = GlobalDataManager.getInstance().getCurrentHome();
        if(currentHome != null){
            mPresenter.getGuardDeviceStatus(currentHome.getHomeId());
        }
    }

    @OnClick({R.id.iv_room_manage, R.id.btn_add_home, R.id.layoutGuard, R.id.iv_defence_status, R.id.iv_home_add, R.id.tv_family_name})
    public void onclickView(View view) {
        // intent stays null for the add-device, family-dialog and iv_defence_status clicks, so
        // only the room, create-family and guard branches start an activity; iv_defence_status
        // reaches default and does nothing.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_room_manage:
                Home home = GlobalDataManager.getInstance().getCurrentHome();
                intent = RoomActivity.buildIntent(getActivity(), home);
                break;
            case R.id.iv_home_add:
                TuYaSdkModel.getInstance().addDevice(getActivity());
                break;
            case R.id.btn_add_home:
                intent = CreateFamilyActivity.buildIntent(getActivity(), true);
                break;
            case R.id.tv_family_name:
                DialogUtils.showFamilyDialog(getContext());
                break;

            case R.id.layoutGuard:
                // Passes the last status received, which is null if getGuardStatus has not run
                // yet.
                intent = ViewPagerActivity.buildIntent(getActivity(), ViewPagerActivity.ActivityType.GuardDeviceActivity, mGuardStatusBean);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible to the user it reloads home detail.
        if (isVisibleToUser) {
            mPresenter.getHomeDetail(true);
        }
    }

    @Override
    public void showTipMsg(String msg) {
        // Messages that arrive while the fragment is hidden or not resumed are dropped, not
        // queued.
        if (getUserVisibleHint() && isResumed()) {
            showEmptyToast(msg);
        }
    }

    @Override
    public void getRoomList(List<Room> collect) {
        if (mRoomBeans != null) {
            mRoomBeans.clear();
        }
        mRoomBeans.add(GlobalDataManager.getInstance().getDefaultRoom(getActivity()));
        mRoomBeans.addAll(collect);
        int positionToSelectTab = 0;
        if (tabHomeDeviceFragments != null) {
            tabHomeDeviceFragments.clear();
            // Notifies the adapter right after clearing so the pager drops the old pages before
            // new ones are set.
            mTabAdapter.notifyDataSetChanged();
        } else {
            tabHomeDeviceFragments = new ArrayList<>();
        }
        for (int i = 0; i < mRoomBeans.size(); i++) {
            Room room = mRoomBeans.get(i);
            Long currentRoomId = room.getRoomId();
            Room currentRoom = GlobalDataManager.getInstance().getCurrentRoom();
            if (currentRoom == null) {
                positionToSelectTab = 0;
            } else {
                Long lastRoomId = currentRoom.getRoomId();
                if (currentRoomId.equals(lastRoomId)) {
                    positionToSelectTab = i;
                }
            }
            TabHomeDeviceFragment tabHomeDeviceFragment = TabHomeDeviceFragment.getInstance();
            tabHomeDeviceFragments.add(tabHomeDeviceFragment);
        }
        if (mTabAdapter != null) {
            // Stores the chosen room as current before the tab is selected, so the stored room is
            // correct even if selection does not change.
            GlobalDataManager.getInstance().setCurrentRoom(mRoomBeans.get(positionToSelectTab));
            mTabAdapter.setData(tabHomeDeviceFragments, mRoomBeans);
            if (tabRoomLayout != null) {
                // If the selection moves, the onSelectTab listener also stores that same room.
                tabRoomLayout.getTabAt(positionToSelectTab).select();
            }
        }
    }

    @Override
    public void onAuthority() {
        // The role is compared with the MEMBER enum's string form; members lose the add-device and
        // room-manage icons, and every other role gets both back.
        String role = GlobalDataManager.getInstance().getCurrentHome().getRoleType();
        if (EnumConstants.RoleType.MEMBER.toString().equals(role)) {
            addDeviceIv.setEnabled(false);
            addDeviceIv.setVisibility(View.INVISIBLE);
            manageRoomIv.setVisibility(View.INVISIBLE);
            manageRoomIv.setEnabled(false);
        } else {
            addDeviceIv.setVisibility(View.VISIBLE);
            addDeviceIv.setEnabled(true);
            manageRoomIv.setVisibility(View.VISIBLE);
            manageRoomIv.setEnabled(true);
        }
    }

    @Override
    public void initData() {
        Home currentHome = GlobalDataManager.getInstance().getCurrentHome();
        if (currentHome == null) {
            withoutFamily();
        } else {
            withFamily(currentHome);
        }
    }

    @Override
    public void withFamily(Home home) {
        noHomeLayout.setVisibility(View.GONE);
        homeLayout.setVisibility(View.VISIBLE);
        mTvFamilyName.setText(home.getHomeName());
        // Sets icon permissions before the detail fetch and device listener are started for this
        // home.
        onAuthority();
        mPresenter.getHomeDetail(true);
        mPresenter.addDeviceListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void withoutFamily() {
        mTvFamilyName.setText(getString(R.string.withoutFamily));
        noHomeLayout.setVisibility(View.VISIBLE);
        homeLayout.setVisibility(View.GONE);
        // Only the add-device icon is hidden; the room-manage icon is left as it was.
        addDeviceIv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void getGuardStatus(GuardStatusBean guardStatusBean) {
        if (guardStatusBean.getAlarmCount() == 0) {
            guardDeviceTv.setText(getString(R.string.guardDeviceNormal));
            guardDeviceIv.setBackgroundResource(R.drawable.icon_guard_device_normal);
            guardDeviceTv.setTextColor(getResources().getColor(R.color.white));
        } else {
            guardDeviceIv.setBackgroundResource(R.drawable.icon_guard_device_alarm);
            guardDeviceTv.setText(String.format(getString(R.string.guardDeviceAlarm), guardStatusBean.getAlarmCount()));
            guardDeviceTv.setTextColor(getResources().getColor(R.color.orange));

        }
        if (guardStatusBean.getLowPowerCount() == 0) {
            guardBatteryTv.setText(getString(R.string.guardBatteryNormal));
            guardBatteryTv.setTextColor(getResources().getColor(R.color.white));
            guardBatteryIv.setBackgroundResource(R.drawable.icon_guard_battery_normal);
        } else {
            guardBatteryIv.setBackgroundResource(R.drawable.icon_guard_battery_abnormal);
            guardBatteryTv.setText(String.format(getString(R.string.guardBatteryAbnormal), guardStatusBean.getLowPowerCount()));
            guardBatteryTv.setTextColor(getResources().getColor(R.color.orange));
        }
        if (guardStatusBean.getOfflineCount() == 0) {
            guardStatusIv.setBackgroundResource(R.drawable.icon_guard_status_normal);
            guardStatusTv.setText(getString(R.string.guardStatusNormal));
            guardStatusTv.setTextColor(getResources().getColor(R.color.white));
        } else {
            guardStatusIv.setBackgroundResource(R.drawable.icon_guard_status_offline);
            guardStatusTv.setText(String.format(getString(R.string.guardStatusOffline), guardStatusBean.getOfflineCount()));
            guardStatusTv.setTextColor(getResources().getColor(R.color.orange));
        }
        mGuardStatusBean = guardStatusBean;
        String securityType = guardStatusBean.getSecurityType();
        // A security type equal to the Zero constant's value shows a 250 by 250 pixel static icon;
        // any other value shows a 300 by 300 pixel animated GIF.
        if (EnumConstants.NumberValue.Zero.getValue().equals(securityType)) {
            // A running GIF from an earlier defence state is stopped before the static drawable
            // replaces it.
            if(defenceIv.getDrawable() instanceof GifDrawable){
                GifDrawable gifDrawable = ((GifDrawable)defenceIv.getDrawable());
                if(gifDrawable.isRunning()){
                    gifDrawable.stop();
                }
            }
            ConstraintLayout.LayoutParams constraintParams =
                    (ConstraintLayout.LayoutParams) defenceIv.getLayoutParams();
            constraintParams.height=250;
            constraintParams.width=250;
            defenceIv.setLayoutParams(constraintParams);
            Glide.with(getContext()).asDrawable().load(R.drawable.icon_guard_defence_withdraw).into(defenceIv);
        } else {
            ConstraintLayout.LayoutParams constraintParams =
                    (ConstraintLayout.LayoutParams) defenceIv.getLayoutParams();
            constraintParams.height=300;
            constraintParams.width=300;
            defenceIv.setLayoutParams(constraintParams);
            Glide.with(getContext()).asGif().load(R.raw.icon_guard_defence).into(defenceIv);
        }
    }

}
