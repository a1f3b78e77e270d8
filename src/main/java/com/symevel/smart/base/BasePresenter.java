/*
 * Presenter base that holds its view through a weak reference, so the presenter does not keep an
 * activity or fragment alive. getView hands the view out only while it is still usable, and
 * getContext, finish, showLoading and dismissLoading build on the same reference. Once detachView
 * runs the reference is gone, and each method here returns null or does nothing.
 */
package com.symevel.smart.base;

import android.app.Activity;
import android.content.Context;

import com.symevel.smart.manager.IntentManager;

import java.lang.ref.WeakReference;

public class BasePresenter<V> {
    protected WeakReference<V> weakReference;

    public BasePresenter(V baseView) {
        this.weakReference = new WeakReference<>(baseView);
    }

    protected V getView() {
        // Returns null for a cleared reference, a finishing BaseActivity, or a BaseFragment with
        // no activity or a finishing activity.
        if (weakReference != null && weakReference.get() != null) {
            if (weakReference.get() instanceof BaseActivity && ((BaseActivity) weakReference.get()).isFinishing()) {
                return null;
            }
            if (weakReference.get() instanceof BaseFragment && (((BaseFragment) weakReference.get()).getActivity() == null || ((BaseFragment) weakReference.get()).getActivity().isFinishing())) {
                return null;
            }
            return weakReference.get();
        }
        return null;
    }

    protected Context getContext() {
        // Any other view type, BaseLazyFragment included, yields null.
        if (getView() instanceof BaseActivity) {
            return (Context) getView();
        } else if (getView() instanceof BaseFragment) {
            return ((BaseFragment) getView()).getActivity();
        }
        return null;
    }

    public void detachView() {
        if (this.weakReference != null) {
            // The field is nulled after clearing so that each method's null check returns early.
            this.weakReference.clear();
            this.weakReference = null;
        }
    }

    public void finish() {
        // Only Activity views are closed, through IntentManager.closeActivity.
        if (weakReference != null && weakReference.get() instanceof Activity) {
            IntentManager.closeActivity((Activity) weakReference.get());
        }
    }

    public void showLoading() {
        if (this.weakReference == null || this.weakReference.get() == null) {
            return;
        }
        // Uses the reference directly instead of getView, so it still forwards while the activity
        // is finishing; non-BaseActivity views are ignored.
        if (this.weakReference.get() instanceof BaseActivity) {
            ((BaseActivity) this.weakReference.get()).showLoading();
        }
    }

    public void dismissLoading() {
        if (this.weakReference == null || this.weakReference.get() == null) {
            return;
        }
        if (this.weakReference.get() instanceof BaseActivity) {
            ((BaseActivity) this.weakReference.get()).dismissLoading();
        }
    }
}
