/*
 * Connects AirConditionZehnderFragment's annotated fields and its onClick handler to views in the
 * inflated layout, on top of the bindings set by the BaseDeviceBeanFragment binding. The
 * constructor looks up each view by id and stores it on the target. unbind reverses this by
 * clearing the fields and the click listeners, so the fragment stops holding the views. unbind may
 * run only once; a second call throws.
 */
package com.symevel.smart.modules.device.detail;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symevel.smart.R;
import com.symevel.smart.widgets.CustomerToolBar;

public class AirConditionZehnderFragment_ViewBinding extends BaseDeviceBeanFragment_ViewBinding {
  private AirConditionZehnderFragment target;

  /**
   * The three click sources are kept so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View modeTvView;

  private View sceneTvView;

  private View switchLayoutView;

  public AirConditionZehnderFragment_ViewBinding(AirConditionZehnderFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout and these fields must stay in step.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CustomerToolBar.class);
    target.paramRv = Utils.findRequiredViewAsType(source, R.id.rv_air_condition_param, "field 'paramRv'", RecyclerView.class);
    target.modeRv = Utils.findRequiredViewAsType(source, R.id.rv_air_condition_mode, "field 'modeRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_air_condition_mode, "field 'airConditionModeTv' and method 'onClick'");
    target.airConditionModeTv = Utils.castView(view, R.id.tv_air_condition_mode, "field 'airConditionModeTv'", TextView.class);
    modeTvView = view;
    // The mode tab, scene tab and switch layout all forward to the same target.onClick, which
    // branches on the view id. DebouncingOnClickListener drops a click that arrives right after
    // another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_air_condition_scene, "field 'airConditionSceneTv' and method 'onClick'");
    target.airConditionSceneTv = Utils.castView(view, R.id.tv_air_condition_scene, "field 'airConditionSceneTv'", TextView.class);
    sceneTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.switchTv = Utils.findRequiredViewAsType(source, R.id.tv_air_condition_switch, "field 'switchTv'", TextView.class);
    target.humidityIndoorTv = Utils.findRequiredViewAsType(source, R.id.tv_air_condition_humidity, "field 'humidityIndoorTv'", TextView.class);
    target.tempIndoorTv = Utils.findRequiredViewAsType(source, R.id.tv_air_condition_temp, "field 'tempIndoorTv'", TextView.class);
    target.modeLayout = Utils.findRequiredViewAsType(source, R.id.layout_mode, "field 'modeLayout'", ConstraintLayout.class);
    // The switch container has no field on the target; only its click is bound.
    view = Utils.findRequiredView(source, R.id.layout_switch, "method 'onClick'");
    switchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AirConditionZehnderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind fail at the check above.
    this.target = null;

    target.toolBar = null;
    target.paramRv = null;
    target.modeRv = null;
    target.airConditionModeTv = null;
    target.airConditionSceneTv = null;
    target.switchTv = null;
    target.humidityIndoorTv = null;
    target.tempIndoorTv = null;
    target.modeLayout = null;

    modeTvView.setOnClickListener(null);
    modeTvView = null;
    sceneTvView.setOnClickListener(null);
    sceneTvView = null;
    switchLayoutView.setOnClickListener(null);
    switchLayoutView = null;

    // The base binding is released last, after this class's own views.
    super.unbind();
  }
}
