/*
 * Ties the annotated fields and the click handler of VideoCallInActivity to views in its layout,
 * using ButterKnife's Unbinder contract. The constructor looks up each required view and stores it
 * in the matching field. It gives the three buttons a DebouncingOnClickListener that forwards to
 * target.onClick. unbind reverses this by nulling the fields and removing the listeners.
 */
package com.symevel.smart.modules.video;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.smart.R;
import com.symevel.smart.widgets.CustomerToolBar;

public class VideoCallInActivity_ViewBinding implements Unbinder {
    private VideoCallInActivity target;

    /**
     * Kept so that unbind can detach the click listeners after the target's fields are cleared.
     */
    private View tvUnlockView;
    private View tvSpkView;
    private View tvSoundView;

    public VideoCallInActivity_ViewBinding(VideoCallInActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public VideoCallInActivity_ViewBinding(final VideoCallInActivity target, View source) {
        this.target = target;

        View view;
        // When the id is missing, findRequiredView fails with an error that quotes this
        // description of the field and method.
        view = Utils.findRequiredView(source, R.id.tv_unlock, "field 'mTvUnlock' and method 'onClick'");
        target.mTvUnlock = Utils.castView(view, R.id.tv_unlock, "field 'mTvUnlock'", TextView.class);
        tvUnlockView = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_spk, "field 'mTvSpk' and method 'onClick'");
        target.mTvSpk = Utils.castView(view, R.id.tv_spk, "field 'mTvSpk'", TextView.class);
        tvSpkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sound, "field 'mTvSound' and method 'onClick'");
        target.mTvSound = Utils.castView(view, R.id.tv_sound, "field 'mTvSound'", TextView.class);
        tvSoundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.sfv_play, "field 'mSurfaceView'", SurfaceView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CustomerToolBar.class);
    }

    @Override
    public void unbind() {
        VideoCallInActivity target = this.target;
        // Since target is nulled on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvUnlock = null;
        target.mTvSpk = null;
        target.mTvSound = null;
        target.mSurfaceView = null;
        target.toolBar = null;

        tvUnlockView.setOnClickListener(null);
        tvUnlockView = null;
        tvSpkView.setOnClickListener(null);
        tvSpkView = null;
        tvSoundView.setOnClickListener(null);
        tvSoundView = null;
    }
}
