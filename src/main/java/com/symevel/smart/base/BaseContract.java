/*
 * Pairs a presenter contract (onDestroy) with a view contract (showTipMsg).
 */
package com.symevel.smart.base;

public interface BaseContract {

    interface BasePresenter {
        void onDestroy();
    }

    interface BaseView {
        void showTipMsg(String msg);
    }
}
