/*
 * Binds MineFragment's refresh layout, name and phone text, header image and list by id under the
 * given root view. It also routes debounced clicks on constrainlayout_mine to the fragment's
 * userDetail. Only the constructor taking a root view exists, so the caller must pass the
 * fragment's inflated view. unbind clears the fields, detaches the click listener and throws if it
 * has already run.
 */
package com.symevel.smart.modules.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.smart.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View constrainlayoutMine;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.mRefreshMine = Utils.findRequiredViewAsType(source, R.id.refresh_mine, "field 'mRefreshMine'", SwipeRefreshLayout.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'mNameTv'", TextView.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mMinePhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_mine_phone, "field 'mMinePhoneTv'", TextView.class);
    target.mRvMine = Utils.findRequiredViewAsType(source, R.id.rv_mine, "field 'mRvMine'", RecyclerView.class);
    // The description names the method because this view exists only to carry the userDetail
    // click.
    constrainlayoutMine = Utils.findRequiredView(source, R.id.constrainlayout_mine, "method 'userDetail'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so userDetail is not
    // run twice by a double tap.
    constrainlayoutMine.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.userDetail(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshMine = null;
    target.mNameTv = null;
    target.mIvHeader = null;
    target.mMinePhoneTv = null;
    target.mRvMine = null;

    // Detaching the listener drops its reference to the fragment held through target.
    constrainlayoutMine.setOnClickListener(null);
    constrainlayoutMine = null;
  }
}
