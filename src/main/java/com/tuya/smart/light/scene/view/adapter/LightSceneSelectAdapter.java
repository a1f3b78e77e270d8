/*
 * Supplies the pages of the situation panel's pager and keeps the fragments itself, so getItem
 * returns existing instances instead of building them. setData rebuilds the list and raises
 * generation, which changes every item id. FragmentPagerAdapter tags its fragments by item id, so
 * new pages are attached rather than fragments from an earlier list being reused. The pager sees
 * the new pages only after notifyDataSetChanged; getItemPosition then reports pages no longer in
 * the list as POSITION_NONE, so they are dropped.
 */
package com.tuya.smart.light.scene.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tuya.light.android.scene.bean.TuyaLightSceneSituationBean;
import com.tuya.smart.scene.lighting.fragment.LightingSituationFragment;
import com.tuya.smart.scene.lighting.fragment.LightingWhiteColorFragment;
import com.tuya.smart.scene.lighting.view.LightSituationPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the situation panel: one per page of situations, in their order, then the white and
 * colour page. Each setData makes new pages.
 */
public class LightSceneSelectAdapter extends FragmentPagerAdapter {
    private final List<Fragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private LightSituationPanel.PanelListener listener;
    private Fragment currentFragment;
    private long generation;

    public LightSceneSelectAdapter(FragmentManager fragmentManager) {
        // With this behaviour only the current page is resumed; the other attached pages stay at
        // STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setListener(LightSituationPanel.PanelListener listener) {
        this.listener = listener;
    }

    /**
     * Situation pages take the listener held at this moment, so setListener has to come before
     * setData for them to report.
     */
    public void setData(boolean isOldDevice, String switchLedType, List<TuyaLightSceneSituationBean> situationBeans) {
        pages.clear();
        titles.clear();
        generation++;
        for (TuyaLightSceneSituationBean situationBean : situationBeans) {
            pages.add(LightingSituationFragment.newInstance(situationBean, listener));
            titles.add(situationBean.getName());
        }
        LightingWhiteColorFragment whiteColor = LightingWhiteColorFragment.newInstance(switchLedType);
        pages.add(whiteColor);
        titles.add(whiteColor.getTitle());
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Example: after the third setData, position 2 has the id 3002.
        return generation * 1000 + position;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Current pages report their own index; fragments from an earlier list are not in pages
        // and get POSITION_NONE.
        return pages.contains(object) ? pages.indexOf(object) : POSITION_NONE;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void setPrimaryItem(@NonNull android.view.ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Updated each time the pager makes a page primary, so it follows swipes.
        currentFragment = (Fragment) object;
    }

    /** The page shown, or null before the first is. */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
