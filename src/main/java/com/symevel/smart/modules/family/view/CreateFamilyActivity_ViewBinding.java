/*
 * Connects CreateFamilyActivity to its layout: each required view is looked up in the given root
 * and cast into the activity's fields. The family name, community, location and submit views get
 * click listeners that forward to target.onClick. A missing view, or one of the wrong type, fails
 * the bind with an exception naming the field. The four clicked views are also kept here, so
 * unbind can detach their listeners and clear every field it set.
 */
package com.symevel.smart.modules.family.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.smart.R;
import com.symevel.smart.widgets.CustomerToolBar;

public class CreateFamilyActivity_ViewBinding implements Unbinder {
    private CreateFamilyActivity target;

    /**
     * Kept only so unbind can remove the listener from this view; the same holds for the three
     * fields below.
     */
    private View view7f0a0c42;

    private View view7f0a0bd2;

    private View view7f0a0c8f;

    private View view7f0a0d76;

    /**
     * Binds against the activity's decor view, so the layout must already be set on the window.
     */
    public CreateFamilyActivity_ViewBinding(CreateFamilyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreateFamilyActivity_ViewBinding(final CreateFamilyActivity target, View source) {
        this.target = target;

        View view;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CustomerToolBar.class);
        view = Utils.findRequiredView(source, R.id.tv_family_name, "field 'familyNameTv' and method 'onClick'");
        target.familyNameTv = Utils.castView(view, R.id.tv_family_name, "field 'familyNameTv'", TextView.class);
        view7f0a0c42 = view;
        // DebouncingOnClickListener drops a click that arrives while the previous one is still
        // being handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_community_name, "field 'communityNameTv' and method 'onClick'");
        target.communityNameTv = Utils.castView(view, R.id.tv_community_name, "field 'communityNameTv'", TextView.class);
        view7f0a0bd2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_location_name, "field 'locationNameTv' and method 'onClick'");
        target.locationNameTv = Utils.castView(view, R.id.tv_location_name, "field 'locationNameTv'", TextView.class);
        view7f0a0c8f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.locationMoreIv = Utils.findRequiredViewAsType(source, R.id.iv_location_more, "field 'locationMoreIv'", ImageView.class);
        target.roomRv = Utils.findRequiredViewAsType(source, R.id.rv_rooms, "field 'roomRv'", RecyclerView.class);
        // The submit view has no field in the activity; it is looked up only to attach the click
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        view7f0a0d76 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws, because target is set to null on the first. Clearing the fields
        // releases the views held by the activity.
        CreateFamilyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolBar = null;
        target.familyNameTv = null;
        target.communityNameTv = null;
        target.locationNameTv = null;
        target.locationMoreIv = null;
        target.roomRv = null;

        view7f0a0c42.setOnClickListener(null);
        view7f0a0c42 = null;
        view7f0a0bd2.setOnClickListener(null);
        view7f0a0bd2 = null;
        view7f0a0c8f.setOnClickListener(null);
        view7f0a0c8f = null;
        view7f0a0d76.setOnClickListener(null);
        view7f0a0d76 = null;
    }
}
