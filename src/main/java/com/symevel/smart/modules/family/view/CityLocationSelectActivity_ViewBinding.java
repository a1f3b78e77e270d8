/*
 * Connects the six view fields of the city selection activity to views found by id, and releases
 * them on unbind. The one-argument constructor uses the activity window's decor view as the root,
 * so the content view must already be set. The two-argument form looks up each view under the
 * given root. findRequiredViewAsType fails if a view is missing or has another type.
 */
package com.symevel.smart.modules.family.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.symevel.smart.R;
import com.symevel.smart.widgets.CustomerToolBar;

public class CityLocationSelectActivity_ViewBinding implements Unbinder {
  private CityLocationSelectActivity target;

  @UiThread
  public CityLocationSelectActivity_ViewBinding(CityLocationSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityLocationSelectActivity_ViewBinding(CityLocationSelectActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", CustomerToolBar.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEt'", EditText.class);
    target.frequencyCityRv = Utils.findRequiredViewAsType(source, R.id.rv_frequency_city, "field 'frequencyCityRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityLocationSelectActivity target = this.target;
    // After the first unbind, target is null, so a second call throws instead of silently clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;
    target.toolBar = null;
    target.searchEt = null;
    target.frequencyCityRv = null;
  }
}
