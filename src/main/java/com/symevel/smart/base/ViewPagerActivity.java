/*
 * Single-fragment activity whose fragment is chosen by the ActivityType in its launch intent:
 * buildIntent stores the type under "param" and a payload under DATA, and createFragment reads
 * both back. It uses no presenter and reports dark mode.
 */
package com.symevel.smart.base;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.symevel.smart.modules.home.model.GuardStatusBean;
import com.symevel.smart.modules.home.view.GuardDeviceCenterFragment;
import com.symevel.smart.modules.mine.message.view.InfoCenterFragment;

import java.io.Serializable;

public class ViewPagerActivity  extends SingleFragmentActivity {

    private static final String DATA = "data";

    public enum ActivityType{
        MessageActivity,
        GuardDeviceActivity
    }

    public static Intent buildIntent(Context mContext, ActivityType type, Serializable data) {

        Intent intent = new Intent(mContext, ViewPagerActivity.class);
        intent.putExtra("param", type);
        intent.putExtra(DATA,data);
        return  intent;
    }

    @Override
    protected Fragment createFragment() {
        Fragment fragment = null;
        // The intent must carry an ActivityType, since switching on a null one throws; buildIntent
        // sets it.
        ActivityType type = (ActivityType) getIntent().getSerializableExtra("param");
        switch (type){
            case MessageActivity: {
                fragment = InfoCenterFragment.getInstance();
                break;
            }
            case GuardDeviceActivity: {
                // The payload must be a GuardStatusBean or null; MessageActivity ignores it.
                GuardStatusBean resultData = (GuardStatusBean) getIntent().getSerializableExtra(DATA);
                fragment = GuardDeviceCenterFragment.getInstance(resultData);
                break;
            }
            default: {
                // A null fragment makes onCreate leave the container empty.
                fragment = null;
                break;
            }
        }
        return fragment;
    }

    @Override
    protected boolean isDarkMode() {
        return true;
    }

    @Override
    protected void onFragmentCreated() {

    }

    @Override
    protected BaseActivityPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {

    }
}
