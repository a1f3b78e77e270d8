/*
 * An activity that hosts a single SettingFragment through SingleFragmentActivity, with no
 * presenter. buildIntent returns an explicit intent for starting it.
 */
package com.symevel.smart.modules.mine.setting;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.symevel.smart.base.BaseActivityPresenter;
import com.symevel.smart.base.SingleFragmentActivity;

public class SettingActivity extends SingleFragmentActivity {

    public static Intent buildIntent(Context context){
        Intent intent = new Intent(context, SettingActivity.class);
        return intent;
    }

    @Override
    protected boolean isDarkMode() {
        return true;
    }

    @Override
    public void initView() {

    }

    @Override
    protected BaseActivityPresenter createPresenter() {
        return null;
    }

    @Override
    protected Fragment createFragment() {
        // A new SettingFragment instance is returned each time the base class asks for the
        // fragment.
        return SettingFragment.getInstance();
    }

    @Override
    protected void onFragmentCreated() {

    }
}
