/*
 * Final confirmation screen of the account cancellation. A tap on the confirm button asks
 * AccountLogoutPresenterImpl to send the request. The presenter answers through the view methods:
 * logoutSuccess when the cancellation went through, and showTipMsg for any message it wants shown.
 * The toolbar's back item calls popBackCurrent instead of finishing the activity.
 */
package com.symevel.smart.modules.mine.personal;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.modules.mine.contract.PersonalContract;
import com.symevel.smart.modules.mine.presenter.AccountLogoutPresenterImpl;
import com.symevel.smart.modules.user.view.LoginActivity;
import com.symevel.smart.push.PushManager;
import com.symevel.smart.widgets.CustomerToolBar;

/**
 * Last step of the account cancellation: the confirmed request, then the same sign-out as the
 * personal screen's logout.
 */
public class LogoutFragment extends BaseSingleFragment<AccountLogoutPresenterImpl> implements PersonalContract.AccountLogoutView {

    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;

    public static LogoutFragment getInstance() {
        return new LogoutFragment();
    }

    @Override
    protected AccountLogoutPresenterImpl createPresenter() {
        return new AccountLogoutPresenterImpl();
    }

    @Override
    protected void onViewCreated() {
    }

    @Override
    protected void initTitle() {
        toolBar.setCenterText(getString(R.string.accountLogout));
        toolBar.setLeftItemImage(R.drawable.icon_back_black);
        toolBar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackCurrent();
            }
        });
    }

    @OnClick(R.id.btn_logout)
    public void logout(View view) {
        mPresenter.accountLogout();
    }

    @Override
    public void logoutSuccess() {
        // Push registration and local data are cleared, then login starts in an emptied task.
        PushManager.unregisterPushInfo();
        GlobalDataManager.getInstance().clear(getActivity());
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the task, so back from login cannot
        // return to the signed-out screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // The host activity is finished too, after login has been started.
        finishActivity();
    }

    @Override
    public void showTipMsg(String msg) {
        // Presenter messages show as a plain toast, without the success styling.
        showEmptyToast(msg);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_account_logout;
    }
}
