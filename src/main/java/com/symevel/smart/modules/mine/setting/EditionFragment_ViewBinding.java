/*
 * Fills EditionFragment's toolbar, version text and version list fields from the root view by id.
 * findRequiredViewAsType fails on a missing or mistyped view. unbind nulls the three fields.
 */
package com.symevel.smart.modules.mine.setting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symevel.smart.R;
import com.symevel.smart.widgets.CustomerToolBar;

public class EditionFragment_ViewBinding implements Unbinder {
  private EditionFragment target;

  public EditionFragment_ViewBinding(EditionFragment target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CustomerToolBar.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'versionTv'", TextView.class);
    target.versionRv = Utils.findRequiredViewAsType(source, R.id.rv_versions, "field 'versionRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditionFragment target = this.target;
    // unbind may run only once. The cleared target makes a second call throw
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.versionTv = null;
    target.versionRv = null;
  }
}
