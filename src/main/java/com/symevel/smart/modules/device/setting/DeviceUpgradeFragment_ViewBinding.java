/*
 * Connects DeviceUpgradeFragment's annotated view fields and its upgrade click handler to the
 * views under a given root view, and unbind undoes all of it.
 */
package com.symevel.smart.modules.device.setting;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.smart.R;
import com.symevel.smart.widgets.CustomerToolBar;

public class DeviceUpgradeFragment_ViewBinding implements Unbinder {
  private DeviceUpgradeFragment target;

  /**
   * Kept only so unbind can detach the click listener from the upgrade button.
   */
  private View view7f0a0134;

  public DeviceUpgradeFragment_ViewBinding(final DeviceUpgradeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so the layout must contain every one of these ids.
    target.currentVersionTv = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'currentVersionTv'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CustomerToolBar.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'versionTv'", TextView.class);
    target.moduleTv = Utils.findRequiredViewAsType(source, R.id.tv_version_module, "field 'moduleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_version_content, "field 'contentTv'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'loadingLayout'", ConstraintLayout.class);
    target.versionLayout = Utils.findRequiredViewAsType(source, R.id.layout_version, "field 'versionLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_upgrade, "method 'upgrade'");
    view7f0a0134 = view;
    // The debouncing listener drops clicks that arrive before it resets, so a fast double tap does
    // not fire two upgrade requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upgrade(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceUpgradeFragment target = this.target;
    // A second unbind finds target null and throws, so unbind must be called at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentVersionTv = null;
    target.toolBar = null;
    target.versionTv = null;
    target.moduleTv = null;
    target.contentTv = null;
    target.loadingLayout = null;
    target.versionLayout = null;

    view7f0a0134.setOnClickListener(null);
    view7f0a0134 = null;
  }
}
