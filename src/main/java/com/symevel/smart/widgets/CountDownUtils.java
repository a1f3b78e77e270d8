/*
 * A CountDownTimer that locks a verification-code button during the count, shows the remaining
 * whole seconds on it, and on finish restores its label and enables it again. By default it runs
 * 60 s with one tick per second, from the static constants. It can also reveal a given
 * LinearLayout once 45 seconds remain. The caller must call start(), and the timer writes to the
 * button on every tick.
 */
package com.symevel.smart.widgets;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.symevel.smart.MyApplication;
import com.symevel.smart.R;

public class CountDownUtils extends CountDownTimer {

    /**
     * 时间(单位：毫秒)
     */
    private static int COUNT = 1000 * 60;
    /**
     * Tick interval in milliseconds used by the constructors that take no timing values.
     */
    private static int COUNT_DOWN_INTERVAL = 1000;
    private Button mGetCodeBtn;
    private LinearLayout codeShow = null;
    /**
     * 0 means no color was set; onFinish then falls back to colorAccent.
     */
    private int mTextColor = 0;

    public CountDownUtils(long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.mGetCodeBtn = button;
    }

    public CountDownUtils(long millisInFuture, long countDownInterval, Button button, LinearLayout layout) {
        super(millisInFuture, countDownInterval);
        this.mGetCodeBtn = button;
        this.codeShow = layout;
    }

    public CountDownUtils(Button button) {
        super(COUNT, COUNT_DOWN_INTERVAL);
        this.mGetCodeBtn = button;
    }

    public CountDownUtils(Button button, LinearLayout layout) {
        super(COUNT, COUNT_DOWN_INTERVAL);
        this.mGetCodeBtn = button;
        this.codeShow = layout;
    }

    public void setTextColor(int textColor){
        mTextColor = textColor;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mGetCodeBtn.setClickable(false);
        mGetCodeBtn.setTextColor(MyApplication.getInstance().getApplicationContext().getResources().getColor(R.color.colorAccent));
        mGetCodeBtn.setEnabled(false);
        // Integer division truncates, so 59 999 ms shows "59s" and 999 ms shows "0s".
        mGetCodeBtn.setText(millisUntilFinished / 1000 + "s");
        if (codeShow != null) {
            // Compared by equality on the truncated seconds, so any tick from 45 999 ms down to 45
            // 000 ms matches; nothing here hides the layout again.
            if (millisUntilFinished / 1000 == 45) {
                codeShow.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFinish() {
        mGetCodeBtn.setClickable(true);
        mGetCodeBtn.setText(MyApplication.getInstance().getApplicationContext().getResources().getString(R.string.verify_button));
        //设置颜色
        if(mTextColor!=0){
            // A color given through setTextColor wins; otherwise the finish color is colorAccent,
            // the same color used while ticking.
            mGetCodeBtn.setTextColor(mTextColor);
        }else{
            mGetCodeBtn.setTextColor(MyApplication.getInstance().getApplicationContext().getResources().getColor(R.color.colorAccent));
        }
        mGetCodeBtn.setClickable(true);
        mGetCodeBtn.setEnabled(true);
    }
}
