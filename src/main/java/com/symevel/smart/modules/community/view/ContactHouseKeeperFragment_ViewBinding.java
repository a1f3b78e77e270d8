/*
 * Connects a ContactHouseKeeperFragment to its inflated views. The constructor fills toolBar and
 * routes taps on the copy row to copyWeiChat, and unbind undoes both so the fragment and its views
 * can be released. unbind may run at most once per binding.
 */
package com.symevel.smart.modules.community.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.smart.R;
import com.symevel.smart.widgets.CustomerToolBar;

/**
 * Binds ContactHouseKeeperFragment's toolbar and copy row; both ids are required, so a missing
 * view throws while binding.
 */
public class ContactHouseKeeperFragment_ViewBinding implements Unbinder {
  private ContactHouseKeeperFragment target;

  /**
   * Kept only so that unbind can detach the click listener from this view.
   */
  private View ivCopySeeView;

  public ContactHouseKeeperFragment_ViewBinding(final ContactHouseKeeperFragment target,
      View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CustomerToolBar.class);
    view = Utils.findRequiredView(source, R.id.iv_copy_see, "method 'copyWeiChat'");
    ivCopySeeView = view;
    // The listener is debounced, so a burst of quick taps calls copyWeiChat once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.copyWeiChat(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ContactHouseKeeperFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;

    ivCopySeeView.setOnClickListener(null);
    ivCopySeeView = null;
  }
}
