/*
 * Binds the fragment's toolBar field to the view with id toolbar inside the given root, and clears
 * it again on unbind.
 */
package com.symevel.smart.modules.family.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symevel.smart.R;
import com.symevel.smart.widgets.CustomerToolBar;

public class AuthFamilyDetailFragment_ViewBinding implements Unbinder {
  private AuthFamilyDetailFragment target;

  @UiThread
  public AuthFamilyDetailFragment_ViewBinding(AuthFamilyDetailFragment target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CustomerToolBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthFamilyDetailFragment target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
  }
}
