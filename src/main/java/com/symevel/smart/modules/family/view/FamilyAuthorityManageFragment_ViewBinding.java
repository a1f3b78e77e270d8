/*
 * Connects FamilyAuthorityManageFragment to its inflated layout: the constructor looks up the
 * toolbar, button and list by id, failing at once if one is absent or of the wrong type. It routes
 * the button's click to dismissHome through a listener that drops rapid repeat taps. unbind undoes
 * this once.
 */
package com.symevel.smart.modules.family.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.smart.R;
import com.symevel.smart.widgets.CustomerToolBar;

public class FamilyAuthorityManageFragment_ViewBinding implements Unbinder {
  private FamilyAuthorityManageFragment target;

  private View view7f0a00ef;

  public FamilyAuthorityManageFragment_ViewBinding(final FamilyAuthorityManageFragment target,
      View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CustomerToolBar.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'button' and method 'dismissHome'");
    target.button = Utils.castView(view, R.id.btn, "field 'button'", TextView.class);
    view7f0a00ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissHome(p0);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FamilyAuthorityManageFragment target = this.target;
    // Clearing target first makes unbind a one-time call; a second call throws, and removing the
    // click listener stops the button from holding the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.button = null;
    target.mRv = null;

    view7f0a00ef.setOnClickListener(null);
    view7f0a00ef = null;
  }
}
