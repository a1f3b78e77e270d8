/*
 * Binds the activity's views, using its window decor view as the root unless another root is
 * given. It looks up the toolbar, the list, the logout button and the user image, stores them in
 * the activity's fields, and gives the button and image debounced click listeners that call logout
 * and changeUserImage. The two clickable views are also kept here so that unbind can detach their
 * listeners. unbind clears every binding and can succeed only once.
 */
package com.symevel.smart.modules.mine.personal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.smart.R;
import com.symevel.smart.widgets.CustomerToolBar;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * Held apart from the activity's logoutBtn field so that unbind can still reach the view after
   * it has nulled that field.
   */
  private View logoutBtnView;

  private View userIvView;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CustomerToolBar.class);
    target.itemsRv = Utils.findRequiredViewAsType(source, R.id.rv_personal_items, "field 'itemsRv'", RecyclerView.class);
    View view;
    // The quoted description names both the field and the click method, and it labels the error
    // raised if the view is not found under this id.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'logoutBtn' and method 'logout'");
    target.logoutBtn = Utils.castView(view, R.id.btn_logout, "field 'logoutBtn'", Button.class);
    logoutBtnView = view;
    // The debouncing listener drops quick repeat clicks, so a double tap calls logout only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'userIv' and method 'changeUserImage'");
    target.userIv = Utils.castView(view, R.id.iv_user, "field 'userIv'", ImageView.class);
    userIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeUserImage(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // The first call nulls target, so a second call fails here before touching any views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.itemsRv = null;
    target.logoutBtn = null;
    target.userIv = null;

    // Removing the listeners stops the views from keeping the activity alive through the anonymous
    // inner classes.
    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;
    userIvView.setOnClickListener(null);
    userIvView = null;
  }
}
