/*
 * Assigns the four view fields of LogoutWithoutCheckCodeFragment from the inflated layout and
 * clears them again in unbind. No click handlers are attached, so unbind has no listeners to
 * detach.
 */
package com.symevel.smart.modules.mine.personal;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symevel.smart.R;
import com.symevel.smart.widgets.CustomerToolBar;

public class LogoutWithoutCheckCodeFragment_ViewBinding implements Unbinder {
  private LogoutWithoutCheckCodeFragment target;

  public LogoutWithoutCheckCodeFragment_ViewBinding(LogoutWithoutCheckCodeFragment target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws instead of leaving
    // the field null.
    target.logoutTipTv = Utils.findRequiredViewAsType(source, R.id.tv_logout_tip, "field 'logoutTipTv'", TextView.class);
    target.logoutTv = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'logoutTv'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CustomerToolBar.class);
    target.logoutBtn = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'logoutBtn'", Button.class);
  }

  @Override
  public void unbind() {
    LogoutWithoutCheckCodeFragment target = this.target;
    // Guards against a second unbind, which would otherwise null fields on an already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoutTipTv = null;
    target.logoutTv = null;
    target.toolBar = null;
    target.logoutBtn = null;
  }
}
