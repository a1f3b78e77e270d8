/*
 * Binds LogoutFragment's toolbar and wires the confirm button to logout; unbind reverses both once
 * and throws on a second call.
 */
package com.symevel.smart.modules.mine.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.smart.R;
import com.symevel.smart.widgets.CustomerToolBar;

/**
 * Binds the toolbar and routes the confirm button to logout.
 */
public class LogoutFragment_ViewBinding implements Unbinder {
  private LogoutFragment target;

  private View logoutBtnView;

  public LogoutFragment_ViewBinding(final LogoutFragment target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CustomerToolBar.class);
    // The button is looked up only for its click, so it gets no field; its view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'logout'");
    logoutBtnView = view;
    // Debouncing drops a quick repeat click, so one press sends one cancellation request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogoutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target afterwards marks the binding as cleared.
    this.target = null;

    target.toolBar = null;

    // Removing the listener lets the button stop holding the fragment.
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
  }
}
