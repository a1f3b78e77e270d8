/*
 * Shows a tab bar over a pager, with one message list for each entry of the infoType string array
 * and a custom title view for each tab. Tab selection drives the custom indicator through
 * CommonViewUtil. The first tab is marked by hand during setup. Later changes go through a
 * listener that marks the new tab and clears the old one. No presenter is created for this screen.
 */
package com.symevel.smart.modules.mine.message.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.common.adapter.CustomTabFragmentAdapter;
import com.symevel.smart.common.bean.ListItem;
import com.symevel.smart.widgets.CommonViewUtil;
import com.symevel.smart.widgets.CustomerToolBar;

import java.util.ArrayList;
import java.util.List;

public class InfoCenterFragment extends BaseSingleFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;
    private CustomTabFragmentAdapter<TabInfoListFragment> mTabAdapter;
    private List<TabInfoListFragment> fragments;

    /**
     * Takes no arguments, because the tabs come from resources in onViewCreated.
     */
    public static InfoCenterFragment getInstance() {
        InfoCenterFragment fragment = new InfoCenterFragment();
        return fragment;
    }

    @Override
    protected void onViewCreated() {
        final String[] infoTypes = getResources().getStringArray(R.array.infoType);
        final List<ListItem> itemList = new ArrayList<>();
        fragments = new ArrayList<>();
        // Tab index i is passed to the list fragment, which maps 0 and 1 to its own request type,
        // while the ListItem gets type i + 1. With two entries this gives list indexes 0 and 1 and
        // item types 1 and 2.
        for (int i = 0; i < infoTypes.length; i++) {
            TabInfoListFragment fragment = TabInfoListFragment.getInstance(i);
            fragments.add(fragment);
            ListItem<Integer> item = new ListItem<>(infoTypes[i]);
            item.setType(i + 1);
            itemList.add(item);
        }
        // Pages are hosted by the activity's fragment manager, not by this fragment's child
        // manager.
        mTabAdapter = new CustomTabFragmentAdapter(getActivity().getSupportFragmentManager());
        viewPager.setAdapter(mTabAdapter);
        mTabAdapter.setData(fragments);
        // The adapter must hold its pages before this call, since tabs are created from the
        // pager's adapter. getTabAt below relies on there being one tab per page.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < itemList.size(); i++) {
            tabLayout.getTabAt(i).setCustomView(R.layout.tablayout_item);
            if (tabLayout.getTabAt(i).getCustomView() != null) {
                View tabView = tabLayout.getTabAt(i).getCustomView();
                TextView tv = tabView.findViewById(R.id.tv_title);
                tv.setText(itemList.get(i).getName());
                // The listener is attached only after the tabs exist, so the initial indicator for
                // tab 0 is set here directly.
                if (i == 0) {
                    CommonViewUtil.selectCustomIndicatorView(getContext(), tabView, itemList.get(0));
                }
            }
        }
        tabLayout.getTabAt(0).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (tab != null) {
                    if (tab.getCustomView() != null) {
                        View tabView = tab.getCustomView();
                        CommonViewUtil.selectCustomIndicatorView(getContext(), tabView, itemList.get(position));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    if (tab.getCustomView() != null) {
                        View tabView = tab.getCustomView();
                        CommonViewUtil.unSelectCustomIndicatorView(getContext(), tabView);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void initTitle() {
        toolBar.setCenterText(getString(R.string.infoCenter));
        toolBar.setLeftItemImage(R.drawable.icon_back_black);
    }

    @Override
    protected SingleBasePresenter createPresenter() {
        return null;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_tab_viewpager;
    }


}
