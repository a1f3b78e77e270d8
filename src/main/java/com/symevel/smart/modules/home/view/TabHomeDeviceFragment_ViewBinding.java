/*
 * Binds the refresh container and the grid RecyclerView of the home device list to the fragment's
 * fields by ID, failing at construction if either is missing. unbind clears both fields. It nulls
 * the fragment reference first, so calling it a second time throws.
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

public class TabHomeDeviceFragment_ViewBinding implements Unbinder {
  private TabHomeDeviceFragment target;

  @UiThread
  public TabHomeDeviceFragment_ViewBinding(TabHomeDeviceFragment target, View source) {
    this.target = target;

    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.deviceRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'deviceRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabHomeDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.deviceRv = null;
  }
}
