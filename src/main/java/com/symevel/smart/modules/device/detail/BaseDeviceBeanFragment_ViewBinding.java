package com.symevel.smart.modules.device.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symevel.smart.R;
import com.symevel.smart.widgets.CustomerToolBar;

/**
 * Binds the toolbar that every BaseDeviceBeanFragment subclass shows. Subclass bindings extend this one and
 * call super.unbind() after clearing their own fields.
 */
public class BaseDeviceBeanFragment_ViewBinding implements Unbinder {
  private BaseDeviceBeanFragment target;

  public BaseDeviceBeanFragment_ViewBinding(BaseDeviceBeanFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", CustomerToolBar.class);
  }

  @Override
  public void unbind() {
    BaseDeviceBeanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
