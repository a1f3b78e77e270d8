/*
 * Binds MainActivity's tab layout and pager by id, searching the window's decor view or a given
 * root, and assigns them to its fields. findRequiredViewAsType throws when a view is missing or of
 * the wrong type. unbind nulls the fields and throws if called a second time.
 */
package com.symevel.smart.modules.main.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.symevel.smart.R;
import com.symevel.smart.widgets.viewpager.ControllableViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mMainTab = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mMainTab'", TabLayout.class);
    target.mMainPager = Utils.findRequiredViewAsType(source, R.id.main_pager, "field 'mMainPager'", ControllableViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The target is cleared first, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTab = null;
    target.mMainPager = null;
  }
}
