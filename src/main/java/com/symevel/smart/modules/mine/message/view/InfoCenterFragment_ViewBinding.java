/*
 * Binds the tab layout, pager and toolbar fields of InfoCenterFragment to views found by id under
 * the given root, and sets them back to null on unbind.
 */
package com.symevel.smart.modules.mine.message.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.symevel.smart.R;
import com.symevel.smart.widgets.CustomerToolBar;

public class InfoCenterFragment_ViewBinding implements Unbinder {
  private InfoCenterFragment target;

  public InfoCenterFragment_ViewBinding(InfoCenterFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has a
    // different type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CustomerToolBar.class);
  }

  @Override
  public void unbind() {
    InfoCenterFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.toolBar = null;
  }
}
