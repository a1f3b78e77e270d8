/*
 * Binds ModuleFragment's refresh layout and RecyclerView by view id, after the superclass binding
 * sets the base fragment's fields. A missing view makes findRequiredViewAsType fail, naming the
 * quoted field. unbind clears both and throws IllegalStateException if called twice.
 */
package com.symevel.smart.modules.device.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.symevel.smart.R;

public class ModuleFragment_ViewBinding extends BaseDeviceBeanFragment_ViewBinding {
  private ModuleFragment target;

  public ModuleFragment_ViewBinding(ModuleFragment target, View source) {
    super(target, source);

    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ModuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;

    super.unbind();
  }
}
