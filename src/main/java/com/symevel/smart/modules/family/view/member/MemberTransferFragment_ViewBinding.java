/*
 * Connects MemberTransferFragment to its layout. The constructor looks up the toolbar, list and
 * button in the source view and routes button clicks to transfer, and unbind clears them again.
 */
package com.symevel.smart.modules.family.view.member;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.smart.R;
import com.symevel.smart.widgets.CustomerToolBar;

public class MemberTransferFragment_ViewBinding implements Unbinder {
  private MemberTransferFragment target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View transferBtnView;

  public MemberTransferFragment_ViewBinding(final MemberTransferFragment target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CustomerToolBar.class);
    target.memberRv = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'memberRv'", RecyclerView.class);
    // Required lookups throw when the id is missing from the layout, naming the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.btn, "field 'transferBtn' and method 'transfer'");
    target.transferBtn = Utils.castView(view, R.id.btn, "field 'transferBtn'", TextView.class);
    transferBtnView = view;
    // The debouncing listener drops clicks that arrive in quick succession before calling
    // transfer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.transfer(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MemberTransferFragment target = this.target;
    // A second call throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.memberRv = null;
    target.transferBtn = null;

    transferBtnView.setOnClickListener(null);
    transferBtnView = null;
  }
}
