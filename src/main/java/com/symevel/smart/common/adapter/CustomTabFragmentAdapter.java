/*
 * Pager adapter that serves a caller-supplied list of fragments, replaced wholesale through
 * setData.
 */
package com.symevel.smart.common.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CustomTabFragmentAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

    private List<T> fragmentList;

    public void setData(List<T> datas) {
        // The list reference is stored as given, so later edits to it show only after another
        // notifyDataSetChanged.
        this.fragmentList = datas;
        notifyDataSetChanged();
    }
    public CustomTabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so getItem is not reached before setData.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return super.isViewFromObject(view, o);
    }

}
