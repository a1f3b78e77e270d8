/*
 * Shows the account-deletion warning screen: a countdown keeps the logout button disabled for five
 * seconds, the tip text names a date seven days ahead, and a click after the countdown shows
 * LogoutGetCheckCodeFragment inside the host BaseSingleActivity. onViewCreated starts the timer
 * and onDestroyView cancels it, so the two must stay paired.
 */
package com.symevel.smart.modules.mine.personal;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.symevel.business.utils.DateUtil;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleActivity;
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.widgets.CustomerToolBar;

public class LogoutTipFragment extends BaseSingleFragment {

    /**
     * 5000 ms in total; with the 1000 ms tick interval below, the button counts down in roughly
     * five visible one-second steps.
     */
    private static int count = 5 * 1000;
    private static int countDownInterval = 1 * 1000;
    private CountDownTimer countDownTimer;

    @BindView(R.id.tv_logout_tip)
    TextView logoutTv;
    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;
    @BindView(R.id.btn_logout)
    Button logoutBtn;

    public static LogoutTipFragment getInstance() {
        return new LogoutTipFragment();
    }

    @Override
    protected SingleBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onViewCreated() {
        // The button stays disabled until onFinish re-enables it, so the click handler cannot run
        // during the countdown.
        logoutBtn.setEnabled(false);
        countDownTimer = new CountDownTimer(count, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 3999 ms remaining shows 3.
                logoutBtn.setText(String.format(getString(R.string.accountLogoutCount), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                logoutBtn.setText(getString(R.string.accountLogout));
                logoutBtn.setEnabled(true);
            }
        };
        countDownTimer.start();
        // Seven days in milliseconds is 604,800,000, which fits in int before it is added to the
        // long timestamp. Only the date part is formatted, and a fixed midnight time is appended
        // below.
        long delTime = System.currentTimeMillis() + (7 * 24 * 60 * 60 * 1000);
        String delDate = DateUtil.getStringByFormat(delTime, DateUtil.dateFormatYMD);
        logoutTv.setText(String.format(getString(R.string.accountLogoutTip), delDate + "  00:00:00"));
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

    @Override
    protected int getLayout() {
        return R.layout.fragment_logout_tip;
    }

    /**
     * Reachable only after the timer has enabled the button. The host activity must be a
     * BaseSingleActivity, or the cast fails.
     */
    @OnClick(R.id.btn_logout)
    public void logout(View view) {
        ((BaseSingleActivity) getActivity()).showHideFragment(
                LogoutGetCheckCodeFragment.getInstance());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops later onTick and onFinish calls from writing to logoutBtn after the
        // view is gone. The null check covers a timer that was never created.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }
}
