/*
 * Binds three required views of GuardDeviceCenterFragment by id in the constructor, and unbind
 * clears those fields again.
 */
package com.symevel.smart.modules.home.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.symevel.smart.R;
import com.symevel.smart.widgets.CustomerToolBar;

public class GuardDeviceCenterFragment_ViewBinding implements Unbinder {
  private GuardDeviceCenterFragment target;

  public GuardDeviceCenterFragment_ViewBinding(GuardDeviceCenterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong type, and its message
    // names the field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CustomerToolBar.class);
  }

  @Override
  public void unbind() {
    GuardDeviceCenterFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.toolBar = null;
  }
}
