/*
 * Connects ScanQRCodeActivity's toolbar, image, text and submit button fields to their views by
 * id, and routes submit-button clicks to the activity's submit method. The one-argument
 * constructor searches the activity's decor view. Clicks go through ButterKnife's
 * DebouncingOnClickListener, which guards against rapid repeat clicks. unbind clears the fields
 * and the listener and can run only once.
 */
package com.symevel.smart.modules.qrcode.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.smart.R;
import com.symevel.smart.widgets.CustomerToolBar;

public class ScanQRCodeActivity_ViewBinding implements Unbinder {
  private ScanQRCodeActivity target;

  /**
   * The submit button is kept here so unbind can remove its click listener.
   */
  private View view7f0a012e;

  public ScanQRCodeActivity_ViewBinding(ScanQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanQRCodeActivity_ViewBinding(final ScanQRCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CustomerToolBar.class);
    target.codeContentIv = Utils.findRequiredViewAsType(source, R.id.iv_code_content, "field 'codeContentIv'", ImageView.class);
    target.codeContentTv = Utils.findRequiredViewAsType(source, R.id.tv_code_content, "field 'codeContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'submitBtn' and method 'submit'");
    target.submitBtn = Utils.castView(view, R.id.btn_submit, "field 'submitBtn'", Button.class);
    view7f0a012e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ScanQRCodeActivity target = this.target;
    // The first unbind clears target, so a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.codeContentIv = null;
    target.codeContentTv = null;
    target.submitBtn = null;

    view7f0a012e.setOnClickListener(null);
    view7f0a012e = null;
  }
}
