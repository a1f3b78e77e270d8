/*
 * Presenter base for BaseActivity views that resolves string resources through the activity
 * returned by getView.
 */
package com.symevel.smart.base;

public class BaseActivityPresenter<V extends BaseActivity> extends BasePresenter<V> {
    protected String TAG = getClass().getName();

    public BaseActivityPresenter(V baseView) {
        super(baseView);
    }

    protected String getString(int resId) {
        return getView().getString(resId);
    }

    protected String getString(int resId, Object... formatArgs) {
        return getView().getString(resId, formatArgs);
    }
}
