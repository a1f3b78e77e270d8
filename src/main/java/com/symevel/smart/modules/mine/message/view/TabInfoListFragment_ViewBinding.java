/*
 * Binds mRefresh and infosRv of TabInfoListFragment to the refresh layout and recycler view found
 * by id under the given root, and sets both back to null on unbind.
 */
package com.symevel.smart.modules.mine.message.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symevel.smart.R;

public class TabInfoListFragment_ViewBinding implements Unbinder {
  private TabInfoListFragment target;

  public TabInfoListFragment_ViewBinding(TabInfoListFragment target, View source) {
    this.target = target;

    // Throws if either view is missing or has a different type.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.infosRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'infosRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TabInfoListFragment target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.infosRv = null;
  }
}
