/*
 * Connects TabSceneLogFragment's three @BindView fields to views in the inflated layout and clears
 * them again. The constructor looks up each id in source through ButterKnife's Utils and fails
 * when a view is missing or has another type. unbind nulls the fields and the stored target, so
 * calling it a second time throws IllegalStateException.
 */
package com.symevel.smart.modules.scene.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symevel.smart.R;

public class TabSceneLogFragment_ViewBinding implements Unbinder {

    private TabSceneLogFragment target;

    @UiThread
    public TabSceneLogFragment_ViewBinding(TabSceneLogFragment target, View source) {
        this.target = target;

        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mSceneRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mSceneRv'", RecyclerView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabSceneLogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail the check above.
        this.target = null;
        target.mRefresh = null;
        target.mSceneRv = null;
        target.layout = null;
    }
}
