/*
 * Shows a list of devices in a vertical RecyclerView inside a swipe-refresh container whose swipe
 * gesture is turned off. getInstance puts the list and an alarm flag into the fragment arguments.
 * initView copies the list into its own ArrayList, passes the flag to the adapter and sets an
 * empty-state view. setDeviceList later replaces the adapter's data, while the item-child-click
 * and refresh callbacks do nothing.
 */
package com.symevel.smart.modules.home.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseFragment;
import com.symevel.smart.base.BasePresenter;
import com.symevel.smart.modules.device.model.RLDevice;
import com.symevel.smart.modules.home.adapter.GuardDeviceItemAdapter;
import com.symevel.smart.widgets.CommonViewUtil;
import com.symevel.smart.widgets.SpaceItemDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TabGuardDeviceListFragment extends BaseFragment
    implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {
  private static final String ALARM = "alarm";

  @BindView(R.id.refresh)
  SwipeRefreshLayout mRefresh;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  private GuardDeviceItemAdapter mAdapter;
  private List<RLDevice> mItemList;

  /**
   * If this runs before initView, only the field is set, and initView then overwrites it with a
   * copy of the argument list. Once the adapter exists, it receives the new list directly.
   */
  public void setDeviceList(List<RLDevice> deviceList){
    this.mItemList = deviceList;
    if (null != mAdapter){
      mAdapter.setNewData(deviceList);
    }
  }

  /**
   * The list must be an ArrayList, because initView casts the stored value back to ArrayList.
   */
  public static TabGuardDeviceListFragment getInstance(List<RLDevice> deviceList, Boolean alarm) {
    TabGuardDeviceListFragment instance = new TabGuardDeviceListFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("param", (Serializable) deviceList);
    bundle.putBoolean(ALARM, alarm);
    instance.setArguments(bundle);
    return instance;
  }

  @Override
  protected void initView(View view, Bundle savedInstanceState) {
    mRefresh.setOnRefreshListener(this);
    mItemList = new ArrayList<>();
    // Copying into a fresh list keeps the adapter's data apart from the list object the caller
    // passed in.
    mItemList.addAll((ArrayList<RLDevice>) getArguments().getSerializable("param"));
    // putBoolean stores a Boolean, so reading it back through getSerializable and a cast yields
    // the same value.
    Boolean alarmFlag = (Boolean) getArguments().getSerializable(ALARM);

    mAdapter = new GuardDeviceItemAdapter(mItemList);
    mAdapter.setAlarm(alarmFlag);
    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(manager);
    recyclerView.addItemDecoration(new SpaceItemDecoration(10, 0));
    recyclerView.setAdapter(mAdapter);
    mAdapter.setOnItemChildClickListener(this);

    // With the swipe gesture disabled, the user cannot trigger onRefresh.
    mRefresh.setEnabled(false);

    View emptyView = CommonViewUtil.getEmptyView(getContext(), R.drawable.iv_empty_base,getString(R.string.withoutDevice));
    mAdapter.setEmptyView(emptyView);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.layout_recyclerview_without_title;
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

  }

  @Override
  public void onRefresh() {

  }
}
