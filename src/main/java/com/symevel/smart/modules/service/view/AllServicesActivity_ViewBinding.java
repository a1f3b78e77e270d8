/*
 * Binds the activity's five views. The constructor looks up each id in the given view, which by
 * default is the window's decor view, and assigns it to the matching field, failing when a view is
 * missing or of another type. unbind sets those fields back to null and clears target, so a second
 * call throws IllegalStateException.
 */
package com.symevel.smart.modules.service.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symevel.smart.R;
import com.symevel.smart.widgets.CustomerToolBar;

public class AllServicesActivity_ViewBinding implements Unbinder {
    private AllServicesActivity target;

    public AllServicesActivity_ViewBinding(AllServicesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AllServicesActivity_ViewBinding(AllServicesActivity target, View source) {
        this.target = target;

        // The quoted field description is used only in the error message when a lookup fails.
        target.mTopToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolbar'", CustomerToolBar.class);
        target.mRvMyServices = Utils.findRequiredViewAsType(source, R.id.rv_my_services, "field 'mRvMyServices'", RecyclerView.class);
        target.mRvSceneServices = Utils.findRequiredViewAsType(source, R.id.rv_scene_services, "field 'mRvSceneServices'", RecyclerView.class);
        target.mRvAllServices = Utils.findRequiredViewAsType(source, R.id.rv_all_services, "field 'mRvAllServices'", RecyclerView.class);
        target.tvMyService = Utils.findRequiredViewAsType(source, R.id.tv_service_type_my, "field 'tvMyService'", TextView.class);
    }

    @Override
    public void unbind() {
        AllServicesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopToolbar = null;
        target.mRvMyServices = null;
        target.mRvSceneServices = null;
        target.mRvAllServices = null;
        target.tvMyService = null;
    }
}
