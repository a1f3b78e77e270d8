/*
 * Shows the phone number stored under the key "phone", formatted by CommonUtil.settingPhone, and
 * opens the confirmation screen on a button tap. The text is set in onViewCreated, after binding.
 * The tap goes through the hosting BaseSingleActivity's showHideFragment, so the fragment must be
 * hosted by one.
 */
package com.symevel.smart.modules.mine.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.business.utils.CommonUtil;
import com.symevel.business.utils.SPUtils;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleActivity;
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.base.SingleBasePresenter;

/**
 * Entry of the phone change: shows the bound number and leads to ConfirmPhoneFragment, which
 * verifies it before a new one is bound.
 */
public class CurrentPhoneFragment extends BaseSingleFragment {

    @BindView(R.id.tv_current_phone)
    TextView currentPhoneTv;

    public static CurrentPhoneFragment getInstance() {
        return new CurrentPhoneFragment();
    }

    @Override
    protected SingleBasePresenter createPresenter() {
        // No presenter: nothing here calls the server.
        return null;
    }

    @Override
    protected void onViewCreated() {
        currentPhoneTv.setText(CommonUtil.settingPhone(SPUtils.queryValue("phone")));
    }

    /**
     * Left empty, so no title setup runs for this screen.
     */
    @Override
    protected void initTitle() {
    }

    @OnClick(R.id.btn_change_phone)
    public void changePhone(View view) {
        ((BaseSingleActivity) getActivity()).showHideFragment(ConfirmPhoneFragment.getInstance());
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_current_phone;
    }
}
