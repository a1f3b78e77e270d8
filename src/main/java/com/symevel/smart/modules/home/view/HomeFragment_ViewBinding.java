/*
 * Binds the home fragment's layout to its fields. The constructor looks up each required view by
 * ID in the given root, casts it and stores it on the fragment. It also gives six views a
 * debounced click listener that forwards to the fragment's onclickView. Those six clickable views
 * are kept in this object's own fields so that unbind can later remove their listeners. unbind may
 * run once per binding: it clears the fragment's view fields, detaches the listeners and drops
 * every reference, and a second call throws.
 */
package com.symevel.smart.modules.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.symevel.smart.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private HomeFragment target;

  /**
   * Each clickable view is held here even when the fragment has no field for it, because unbind
   * needs the view itself to remove its listener.
   */
  private View tvFamilyNameView;
  private View manageRoomView;
  private View addDeviceView;
  private View defenceView;
  private View addHomeView;
  private View layoutGuardView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and goes into the exception message if the
    // ID is absent or the view has the wrong type, so a layout change fails at bind time rather
    // than later.
    view = Utils.findRequiredView(source, R.id.tv_family_name, "field 'mTvFamilyName' and method 'onclickView'");
    target.mTvFamilyName = Utils.castView(view, R.id.tv_family_name, "field 'mTvFamilyName'", TextView.class);
    tvFamilyNameView = view;
    // The debouncing listener drops taps that arrive while an earlier click is still being
    // handled, so a fast double tap reaches onclickView once. The fragment tells the six sources
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    target.noHomeLayout = Utils.findRequiredViewAsType(source, R.id.layout_without_family, "field 'noHomeLayout'", ConstraintLayout.class);
    target.homeLayout = Utils.findRequiredViewAsType(source, R.id.layout_home, "field 'homeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_room_manage, "field 'manageRoomIv' and method 'onclickView'");
    target.manageRoomIv = Utils.castView(view, R.id.iv_room_manage, "field 'manageRoomIv'", ImageView.class);
    manageRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    target.tabRoomLayout = Utils.findRequiredViewAsType(source, R.id.tab_room, "field 'tabRoomLayout'", TabLayout.class);
    target.devicesViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'devicesViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_home_add, "field 'addDeviceIv' and method 'onclickView'");
    target.addDeviceIv = Utils.castView(view, R.id.iv_home_add, "field 'addDeviceIv'", ImageView.class);
    addDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    target.guardDeviceIv = Utils.findRequiredViewAsType(source, R.id.iv_guard_device, "field 'guardDeviceIv'", ImageView.class);
    target.guardBatteryIv = Utils.findRequiredViewAsType(source, R.id.iv_guard_battery, "field 'guardBatteryIv'", ImageView.class);
    target.guardStatusIv = Utils.findRequiredViewAsType(source, R.id.iv_guard_status, "field 'guardStatusIv'", ImageView.class);
    target.guardDeviceTv = Utils.findRequiredViewAsType(source, R.id.tv_guard_device, "field 'guardDeviceTv'", TextView.class);
    target.guardBatteryTv = Utils.findRequiredViewAsType(source, R.id.tv_guard_battery, "field 'guardBatteryTv'", TextView.class);
    target.guardStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_guard_status, "field 'guardStatusTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_defence_status, "field 'defenceIv' and method 'onclickView'");
    target.defenceIv = Utils.castView(view, R.id.iv_defence_status, "field 'defenceIv'", ImageView.class);
    defenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    // The add-home button and the guard layout are found only to receive clicks; no fragment field
    // is set for either of them.
    view = Utils.findRequiredView(source, R.id.btn_add_home, "method 'onclickView'");
    addHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutGuard, "method 'onclickView'");
    layoutGuardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and then nulled, so the first call proceeds and any later
    // call hits the exception.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFamilyName = null;
    target.noHomeLayout = null;
    target.homeLayout = null;
    target.manageRoomIv = null;
    target.tabRoomLayout = null;
    target.devicesViewPager = null;
    target.addDeviceIv = null;
    target.guardDeviceIv = null;
    target.guardBatteryIv = null;
    target.guardStatusIv = null;
    target.guardDeviceTv = null;
    target.guardBatteryTv = null;
    target.guardStatusTv = null;
    target.defenceIv = null;

    // Listeners are removed as well as references, so a view that outlives this binding no longer
    // calls into the fragment.
    tvFamilyNameView.setOnClickListener(null);
    tvFamilyNameView = null;
    manageRoomView.setOnClickListener(null);
    manageRoomView = null;
    addDeviceView.setOnClickListener(null);
    addDeviceView = null;
    defenceView.setOnClickListener(null);
    defenceView = null;
    addHomeView.setOnClickListener(null);
    addHomeView = null;
    layoutGuardView.setOnClickListener(null);
    layoutGuardView = null;
  }
}
