/*
 * Connects LogoutTipFragment's annotated fields and its logout click handler to views inside the
 * inflated layout, and undoes this in unbind. The constructor must run after inflation, because
 * every lookup is required and fails if the id is absent. unbind may be called only once.
 */
package com.symevel.smart.modules.mine.personal;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.smart.R;
import com.symevel.smart.widgets.CustomerToolBar;

public class LogoutTipFragment_ViewBinding implements Unbinder {
  private LogoutTipFragment target;

  private View logoutBtnView;

  public LogoutTipFragment_ViewBinding(final LogoutTipFragment target, View source) {
    this.target = target;

    View view;
    target.logoutTv = Utils.findRequiredViewAsType(source, R.id.tv_logout_tip, "field 'logoutTv'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CustomerToolBar.class);
    // The view is fetched once as a plain View so the same instance is cast into the field,
    // receives the click listener, and is kept in logoutBtnView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'logoutBtn' and method 'logout'");
    target.logoutBtn = Utils.castView(view, R.id.btn_logout, "field 'logoutBtn'", Button.class);
    logoutBtnView = view;
    // Debouncing drops rapid repeat taps, so a double tap does not invoke logout twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LogoutTipFragment target = this.target;
    // A second unbind throws here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoutTv = null;
    target.toolBar = null;
    target.logoutBtn = null;

    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
  }
}
