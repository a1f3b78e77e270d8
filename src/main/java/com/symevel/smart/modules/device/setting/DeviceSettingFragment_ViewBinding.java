/*
 * Binds the toolbar and list views of DeviceSettingFragment into its fields and sends clicks on
 * the btn view to unbindDevice. unbind clears the fields, removes the click listener and drops
 * both references, then throws if it is called again.
 */
package com.symevel.smart.modules.device.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.smart.R;
import com.symevel.smart.widgets.CustomerToolBar;

public class DeviceSettingFragment_ViewBinding implements Unbinder {
  private DeviceSettingFragment target;

  /**
   * Kept so unbind can remove the listener, since the button is not stored in a field of the
   * fragment.
   */
  private View btnView;

  @UiThread
  public DeviceSettingFragment_ViewBinding(final DeviceSettingFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomerToolBar.class);
    target.mItemsRv = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mItemsRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'unbindDevice'");
    btnView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap opens only one confirm dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unbindDevice(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mItemsRv = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
