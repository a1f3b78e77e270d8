/*
 * Binds TabAutoSceneFragment's refresh layout, list and container fields to its layout views
 * through ButterKnife's Utils lookups; unbind clears them once and throws if called again.
 */
package com.symevel.smart.modules.scene.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symevel.smart.R;

public class TabAutoSceneFragment_ViewBinding implements Unbinder {
  private TabAutoSceneFragment target;

  @UiThread
  public TabAutoSceneFragment_ViewBinding(TabAutoSceneFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the given description if the id is absent or the view is
    // not of the named class.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mSceneRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mSceneRv'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabAutoSceneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled fields let later code detect an unbound view, as onRefresh does by checking mRefresh.
    target.mRefresh = null;
    target.mSceneRv = null;
    target.layout = null;
  }
}
