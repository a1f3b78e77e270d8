/*
 * Binds CurrentPhoneFragment's number text and wires the change button to changePhone; unbind
 * clears both and throws if called twice.
 */
package com.symevel.smart.modules.mine.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.smart.R;

/**
 * Binds the number text and routes the change button to changePhone.
 */
public class CurrentPhoneFragment_ViewBinding implements Unbinder {
  private CurrentPhoneFragment target;

  private View changePhoneBtnView;

  public CurrentPhoneFragment_ViewBinding(final CurrentPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.currentPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_current_phone, "field 'currentPhoneTv'", TextView.class);
    // The button has no field in the fragment, so only its view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_change_phone, "method 'changePhone'");
    changePhoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhone(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CurrentPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent.
    this.target = null;

    target.currentPhoneTv = null;

    // Dropping the listener releases the fragment that the anonymous listener holds.
    changePhoneBtnView.setOnClickListener(null);
    changePhoneBtnView = null;
  }
}
