package com.symevel.smart.modules.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.symevel.smart.database.table.Room;
import com.symevel.smart.modules.home.view.TabHomeDeviceFragment;

import java.util.List;

/**
 * One device page per room on the home tab, titled with the room's name. The lists are the
 * caller's own and may be changed by it before notifyDataSetChanged.
 */
public class TabDeviceAdapter extends FragmentStatePagerAdapter {

    private List<TabHomeDeviceFragment> mFragments;
    private List<Room> mRooms;

    public TabDeviceAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<TabHomeDeviceFragment> fragments, List<Room> rooms) {
        mFragments = fragments;
        mRooms = rooms;
        notifyDataSetChanged();
    }

    /**
     * A new page each time: a page removed past the offscreen limit comes back as a new fragment, since
     * a removed one keeps its view, bound once.
     */
    @Override
    public Fragment getItem(int position) {
        mFragments.set(position, TabHomeDeviceFragment.getInstance());
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mRooms.get(position).getRoomName();
    }

    /**
     * The caller replaces every page when the room list reloads, so no old page is kept.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
