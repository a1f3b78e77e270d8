/*
 * Shows a guard-device screen whose toolbar title follows the security type of a GuardStatusBean,
 * with a tab strip over a ViewPager that holds one TabGuardDeviceListFragment per tab. The first
 * tab lists the bean's security devices and every later tab lists its alert devices. initTitle
 * reads the bean from the arguments and registers for EventBus events, and onViewCreated builds
 * the tabs from it. A DefenceEvent asks the presenter for fresh status for the current home. The
 * presenter's answer comes back through getDefenceStatus, which updates the title and the first
 * two tab lists.
 */
package com.symevel.smart.modules.home.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.symevel.business.constants.EnumConstants;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.common.adapter.CustomTabFragmentAdapter;
import com.symevel.smart.common.bean.ListItem;
import com.symevel.smart.common.eventbus.DefenceEvent;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.modules.home.contract.HomeContract;
import com.symevel.smart.modules.home.model.GuardStatusBean;
import com.symevel.smart.modules.home.presenter.GuardDeviceCenterPresenterImpl;
import com.symevel.smart.widgets.CommonViewUtil;
import com.symevel.smart.widgets.CustomerToolBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 防区
 */
public class GuardDeviceCenterFragment extends BaseSingleFragment<GuardDeviceCenterPresenterImpl> implements HomeContract.GuardDeviceCenterView {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;

    /**
     * Index i is the page for tab i: index 0 shows security devices and each later index shows
     * alert devices.
     */
    private List<TabGuardDeviceListFragment> fragments;
    /**
     * Starts as the argument bean and is replaced by each getDefenceStatus result, so tab switches
     * always read the latest status.
     */
    private GuardStatusBean guardStatusBean;

    private CustomTabFragmentAdapter<TabGuardDeviceListFragment> mTabAdapter;
    /**
     * Stores the bean under "param", which is the key initTitle reads back.
     */
    public static GuardDeviceCenterFragment getInstance(GuardStatusBean guardStatusBean){
        GuardDeviceCenterFragment guardDeviceCenterFragment = new GuardDeviceCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param",guardStatusBean);
        guardDeviceCenterFragment.setArguments(bundle);
        return guardDeviceCenterFragment;
    }
    public GuardDeviceCenterFragment() {

    }
    @Override
    protected int getLayout() {
        return R.layout.fragment_tab_viewpager;
    }

    @Override
    protected void initTitle() {
        // Paired with the unregister in onDestroyView, so DefenceEvent is only delivered while the
        // view exists.
        EventBus.getDefault().register(this);
        toolBar.setLeftItemImage(R.drawable.icon_back_black);
        // Without a bean the title is never set here, and guardStatusBean stays null, so
        // onViewCreated builds no tabs.
        if(getArguments().getSerializable("param")!=null){
            guardStatusBean = (GuardStatusBean) getArguments().getSerializable("param");
            updateTitle();
        }
    }
    private void updateTitle() {
        String securityType = guardStatusBean.getSecurityType();
        // The constant is on the left, so a null securityType falls through to the defence title
        // rather than throwing.
        if(EnumConstants.NumberValue.Zero.getValue().equals(securityType)){
            toolBar.setCenterText(getString(R.string.withdrawDefence));
        }else{
            toolBar.setCenterText(getString(R.string.defence));
        }
    }
    /**
     * Any DefenceEvent refetches status for the current home; with no current home it does
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void defenceEvent(DefenceEvent defenceEvent) {
        Home currentHome = GlobalDataManager.getInstance().getCurrentHome();
        if(currentHome != null){
            mPresenter.getDefenceStatus(currentHome.getHomeId());
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDefenceStatus(GuardStatusBean guardStatusBean) {
        this.guardStatusBean = guardStatusBean;
        updateTitle();
        // This needs at least two pages, which means the guardDeviceType array has two or more
        // items and a bean was present when the tabs were built.
        fragments.get(0).setDeviceList(this.guardStatusBean.getSecurityDevices());
        fragments.get(1).setDeviceList(this.guardStatusBean.getAlertDevices());
    }

    @Override
    protected void onViewCreated() {
        String[] su = getResources().getStringArray(R.array.guardDeviceType);
        final List<ListItem<Integer>> itemList = new ArrayList<>();
        fragments = new ArrayList<>();
        // A tab is added only when guardStatusBean is already set, so the bean must be read before
        // onViewCreated runs or the pager stays empty.
        for (int i = 0; i < su.length; i++) {
            if(guardStatusBean!=null){
                final TabGuardDeviceListFragment allTabFragment;
                if(i==0){
                    allTabFragment = TabGuardDeviceListFragment.getInstance(guardStatusBean.getSecurityDevices(),false);
                }else{
                    allTabFragment = TabGuardDeviceListFragment.getInstance(guardStatusBean.getAlertDevices(),true);
                }
                ListItem<Integer> item = new ListItem<>(su[i]);
                // Item types start at 1, so the first tab is type 1 and the second is type 2.
                item.setType(i + 1);
                itemList.add(item);
                fragments.add(allTabFragment);
            }
        }

        // The adapter is built on the activity's fragment manager, not on this fragment's child
        // manager.
        mTabAdapter = new CustomTabFragmentAdapter(getActivity().getSupportFragmentManager());
        viewPager.setAdapter(mTabAdapter);
        mTabAdapter.setData(fragments);

        // Creates one tab per adapter page, so it must come after setData; the loop below then
        // gives each tab its custom title view.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < itemList.size(); i++) {
            tabLayout.getTabAt(i).setCustomView(R.layout.tablayout_item);
            if(tabLayout.getTabAt(i).getCustomView() != null){
                View customView = tabLayout.getTabAt(i).getCustomView();
                TextView textView =  customView.findViewById(R.id.tv_title);
                textView.setText(itemList.get(i).getName());

                if(i == 0){
                    // The first tab is styled as selected by hand, because select() on the next
                    // lines runs before the listener is added and so never reaches onTabSelected.
                    CommonViewUtil.selectCustomIndicatorView(getContext(),customView,itemList.get(0));
                    fragments.get(0).setDeviceList(guardStatusBean.getSecurityDevices());
                }
            }
        }
        if(tabLayout.getTabAt(0) != null){
            tabLayout.getTabAt(0).select();
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                final int position = tab.getPosition();

                if(tab != null){
                    if(tab.getCustomView() != null){
                        View customView = tab.getCustomView();
                        CommonViewUtil.selectCustomIndicatorView(getContext(),customView,itemList.get(position));
                    }
                }
                // Each selection pushes the current bean's list into the page, so status refreshed
                // by getDefenceStatus shows up on the next tab switch.
                TabGuardDeviceListFragment fragment = fragments.get(position);
                if(position==0){
                    fragment.setDeviceList(guardStatusBean.getSecurityDevices());
                }else{
                    fragment.setDeviceList(guardStatusBean.getAlertDevices());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Resets the indicator styling that onTabSelected applied to this tab.
                if(tab != null){
                    if(tab.getCustomView() != null){
                        View customView = tab.getCustomView();
                        CommonViewUtil.unSelectCustomIndicatorView(getContext(),customView);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected GuardDeviceCenterPresenterImpl createPresenter() {
        return new GuardDeviceCenterPresenterImpl();
    }


}
