/*
 * Binds the refresh container and the RecyclerView of the guard device list to the fragment's
 * fields by ID, failing at construction if either is missing. unbind clears both fields. The
 * fragment reference is nulled first, so a second unbind throws instead of running again.
 */
package com.symevel.smart.modules.home.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symevel.smart.R;

public class TabGuardDeviceListFragment_ViewBinding implements Unbinder {
  private TabGuardDeviceListFragment target;

  @UiThread
  public TabGuardDeviceListFragment_ViewBinding(TabGuardDeviceListFragment target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabGuardDeviceListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.recyclerView = null;
  }
}
