/*
 * Connects FamilyDetailFragment to its inflated layout: the constructor looks up the toolbar, both
 * lists and the quit link by id, failing at once if one is absent or of the wrong type. It routes
 * the quit link's click to transfer through a listener that drops rapid repeat taps.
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

public class FamilyDetailFragment_ViewBinding implements Unbinder {
  private FamilyDetailFragment target;

  private View view2131365137;

  public FamilyDetailFragment_ViewBinding(final FamilyDetailFragment target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CustomerToolBar.class);
    target.manageRv = Utils.findRequiredViewAsType(source, R.id.rv_family_detail, "field 'manageRv'", RecyclerView.class);
    target.membersRv = Utils.findRequiredViewAsType(source, R.id.rv_family_members, "field 'membersRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_quit_family, "field 'quitFamilyTv' and method 'transfer'");
    target.quitFamilyTv = Utils.castView(view, R.id.tv_quit_family, "field 'quitFamilyTv'", TextView.class);
    view2131365137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.transfer(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FamilyDetailFragment target = this.target;
    // A second unbind throws because target is already cleared; removing the quit link's click
    // listener stops the view from holding the fragment after the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.manageRv = null;
    target.membersRv = null;
    target.quitFamilyTv = null;

    view2131365137.setOnClickListener(null);
    view2131365137 = null;
  }
}
