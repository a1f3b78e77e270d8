/*
 * Binds the views of FamilyListFragment by id. The constructor looks up the toolbar, swipe layout
 * and RecyclerView in the source view and fails if any is missing or of the wrong type. unbind
 * clears those fields and the stored target.
 */
package com.symevel.smart.modules.family.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symevel.smart.R;
import com.symevel.smart.widgets.CustomerToolBar;

public class FamilyListFragment_ViewBinding implements Unbinder {
  private FamilyListFragment target;

  public FamilyListFragment_ViewBinding(FamilyListFragment target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CustomerToolBar.class);
    target.mRefreshIdentifyHouse = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshIdentifyHouse'", SwipeRefreshLayout.class);
    target.familyRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'familyRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FamilyListFragment target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.mRefreshIdentifyHouse = null;
    target.familyRv = null;
  }
}
