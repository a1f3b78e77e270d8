/*
 * Hosts one fragment picked by a SwitchType: buildIntent stores the type under PARAM, and
 * createFragment reads it back and maps it to that screen's fragment instance. It uses dark
 * status-bar styling, creates no presenter and leaves initView and onFragmentCreated empty.
 */
package com.symevel.smart.base;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.symevel.smart.modules.community.view.ContactHouseKeeperFragment;
import com.symevel.smart.modules.mine.personal.CurrentPhoneFragment;
import com.symevel.smart.modules.mine.personal.LogoutTipFragment;
import com.symevel.smart.modules.mine.personal.ModifyPasswordFragment;

/**
 * 单fragment内嵌形式的Activity
 */
public class BaseSingleActivity extends SingleFragmentActivity {

    /**
     * The enum is Serializable, which lets it travel as an Intent extra that createFragment reads
     * with getSerializableExtra.
     */
    public static Intent buildIntent(Context context, SwitchType type) {
        Intent intent = new Intent(context, BaseSingleActivity.class);
        intent.putExtra(PARAM, type);
        return intent;
    }

    @Override
    protected boolean isDarkMode() {
        return true;
    }

    @Override
    protected Fragment createFragment() {
        SwitchType switchType = (SwitchType) getIntent().getSerializableExtra(PARAM);
        BaseSingleFragment baseSingleFragment = null;
        // Each type maps to one fragment's getInstance; PersonInfo sets nothing, so the result
        // stays null.
        switch (switchType) {
            case ModifyPassword:
                baseSingleFragment = ModifyPasswordFragment.getInstance();
                break;
            case BindPhone:
                baseSingleFragment = CurrentPhoneFragment.getInstance();
                break;
            case ContactHouseKeeper:
                baseSingleFragment = ContactHouseKeeperFragment.getInstance();
                break;
            case PersonInfo:
                break;
            case Logout:
                baseSingleFragment = LogoutTipFragment.getInstance();
                break;
        }
        return baseSingleFragment;
    }

    @Override
    protected void onFragmentCreated() {
    }

    @Override
    protected BaseActivityPresenter createPresenter() {
        // No presenter is made; BaseActivity.onDestroy checks for null before detaching.
        return null;
    }

    @Override
    public void initView() {

    }

    public enum SwitchType {
        BindPhone, Logout, ModifyPassword, ContactHouseKeeper, PersonInfo
    }

}
