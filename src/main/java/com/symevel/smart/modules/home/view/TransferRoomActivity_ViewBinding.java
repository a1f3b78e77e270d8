/*
 * Binds the four view fields of TransferRoomActivity from a root view by id, failing if a view is
 * missing or of the wrong type. unbind clears them again.
 */
package com.symevel.smart.modules.home.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symevel.smart.R;
import com.symevel.smart.widgets.CustomerToolBar;

public class TransferRoomActivity_ViewBinding implements Unbinder {
  private TransferRoomActivity target;

  public TransferRoomActivity_ViewBinding(TransferRoomActivity target) {
    // Given only the activity, the window's decor view is the root searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  public TransferRoomActivity_ViewBinding(TransferRoomActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomerToolBar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRv'", RecyclerView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'layout'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TransferRoomActivity target = this.target;
    // unbind may run once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRv = null;
    target.layout = null;
    target.refreshLayout = null;
  }
}
