/*
 * Connects SceneListFragment's annotated fields and click handlers to the views of its layout
 * through ButterKnife's Utils lookups. The constructor finds each required view and casts it into
 * the fragment field. Where a click handler exists, it attaches a DebouncingOnClickListener that
 * forwards clicks to the fragment method, and keeps that view in its own field. unbind reverses
 * this once: it nulls the fragment fields and detaches every listener, and a second call throws.
 */
package com.symevel.smart.modules.scene.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.smart.R;

public class SceneListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SceneListFragment target;

  /**
   * Kept only so unbind can remove its click listener; the same holds for the other view fields
   * below.
   */
  private View familyNameView;

  private View addHomeView;

  private View manualSceneTabView;

  private View autoSceneTabView;

  private View sceneLogTabView;

  @UiThread
  public SceneListFragment_ViewBinding(final SceneListFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method this view serves, and ButterKnife uses it
    // in the error raised when the id is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_family_name, "field 'mTvFamilyName' and method 'selectFamily'");
    target.mTvFamilyName = Utils.castView(view, R.id.tv_family_name, "field 'mTvFamilyName'", TextView.class);
    familyNameView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so a quick
    // double tap calls selectFamily once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFamily(p0);
      }
    });
    // These views have no click handler, so they are looked up and cast in one step and not kept
    // here.
    target.addSceneIv = Utils.findRequiredViewAsType(source, R.id.iv_add_scene, "field 'addSceneIv'", ImageView.class);
    target.withoutHomeLayout = Utils.findRequiredViewAsType(source, R.id.layout_without_family, "field 'withoutHomeLayout'", ConstraintLayout.class);
    target.withHomeLayout = Utils.findRequiredViewAsType(source, R.id.layout_scene, "field 'withHomeLayout'", RelativeLayout.class);
    target.sceneView = Utils.findRequiredView(source, R.id.sceneView, "field 'sceneView'");
    target.autoSceneView = Utils.findRequiredView(source, R.id.autoSceneView, "field 'autoSceneView'");
    target.manualSceneView = Utils.findRequiredView(source, R.id.manualSceneView, "field 'manualSceneView'");
    // Only a click binding is needed for btn_add_home; the fragment holds no field for it.
    view = Utils.findRequiredView(source, R.id.btn_add_home, "method 'homeManage'");
    addHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeManage(p0);
      }
    });
    // The manual, auto and log tabs share showSceneLog, which chooses its branch by view id.
    view = Utils.findRequiredView(source, R.id.tv_manual_scene, "method 'showSceneLog'");
    manualSceneTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSceneLog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auto_scene, "method 'showSceneLog'");
    autoSceneTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSceneLog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scene_log, "method 'showSceneLog'");
    sceneLogTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSceneLog(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneListFragment target = this.target;
    // A null target marks bindings that were already cleared, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFamilyName = null;
    target.addSceneIv = null;
    target.withoutHomeLayout = null;
    target.withHomeLayout = null;
    target.sceneView = null;
    target.autoSceneView = null;
    target.manualSceneView = null;

    // Removing the listeners drops the anonymous listeners, which hold the fragment as target,
    // from views that may outlive it.
    familyNameView.setOnClickListener(null);
    familyNameView = null;
    addHomeView.setOnClickListener(null);
    addHomeView = null;
    manualSceneTabView.setOnClickListener(null);
    manualSceneTabView = null;
    autoSceneTabView.setOnClickListener(null);
    autoSceneTabView = null;
    sceneLogTabView.setOnClickListener(null);
    sceneLogTabView = null;
  }
}
