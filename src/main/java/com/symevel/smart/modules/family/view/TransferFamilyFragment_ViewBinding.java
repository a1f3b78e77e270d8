/*
 * Binds TransferFamilyFragment's toolbar and QR image view by id, failing if either is absent or
 * mistyped. unbind nulls both fields and the target, and a repeated unbind throws.
 */
package com.symevel.smart.modules.family.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.symevel.smart.R;
import com.symevel.smart.widgets.CustomerToolBar;

public class TransferFamilyFragment_ViewBinding implements Unbinder {
  private TransferFamilyFragment target;

  public TransferFamilyFragment_ViewBinding(TransferFamilyFragment target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CustomerToolBar.class);
    target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'qrCodeIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    TransferFamilyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.qrCodeIv = null;
  }
}
