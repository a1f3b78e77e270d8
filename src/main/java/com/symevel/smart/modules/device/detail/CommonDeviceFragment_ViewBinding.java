/*
 * Binds CommonDeviceFragment's RecyclerView and SwipeRefreshLayout by view id, after the
 * superclass binding sets the base fragment's fields. unbind clears them and then the base fields,
 * and throws IllegalStateException if called a second time.
 */
package com.symevel.smart.modules.device.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.symevel.smart.R;

public class CommonDeviceFragment_ViewBinding extends BaseDeviceFragment_ViewBinding {
  private CommonDeviceFragment target;

  public CommonDeviceFragment_ViewBinding(CommonDeviceFragment target, View source) {
    super(target, source);

    this.target = target;

    target.fieldRv = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'fieldRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommonDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldRv = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
