/*
 * Shows an information-only screen for the no-verification-code case. It reuses the logout tip
 * layout, hides the button and fills both text views from string resources. It has no presenter
 * and no countdown; its only action is the toolbar back arrow, which pops this fragment.
 */
package com.symevel.smart.modules.mine.personal;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.widgets.CustomerToolBar;

public class LogoutWithoutCheckCodeFragment extends BaseSingleFragment {

    @BindView(R.id.tv_logout_tip)
    TextView logoutTipTv;
    @BindView(R.id.tv_logout)
    TextView logoutTv;
    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;
    @BindView(R.id.btn_logout)
    Button logoutBtn;

    public static LogoutWithoutCheckCodeFragment getInstance() {
        return new LogoutWithoutCheckCodeFragment();
    }

    @Override
    protected SingleBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onViewCreated() {
        // INVISIBLE hides the button but keeps its space in the layout, and no click handler is
        // bound to it here.
        logoutBtn.setVisibility(View.INVISIBLE);
        logoutTipTv.setText(getString(R.string.accountLogoutTip2));
        logoutTv.setText(getString(R.string.accountLogoutTip3));
    }

    @Override
    protected void initTitle() {
        toolBar.setCenterText(getString(R.string.accountWithoutCode));
        toolBar.setLeftItemImage(R.drawable.icon_back_black);
        toolBar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackCurrent();
            }
        });
    }

    @Override
    protected int getLayout() {
        // This layout is shared with LogoutTipFragment, so it must also contain tv_logout for this
        // fragment's binding to succeed.
        return R.layout.fragment_logout_tip;
    }

}
