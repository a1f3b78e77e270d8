/*
 * Shows the current home's devices and groups as a two-column grid and routes taps to the matching
 * device or group panel. The presenter loads the list on lazy load, on refresh and on each
 * DeviceEvent, and hands it back through getMultiDeviceItemList, which replaces the rows on the
 * main thread. Single DeviceBean updates arrive over EventBus and patch one row in place. Long
 * press opens a dialog for moving devices between rooms, and the control icon on a row toggles
 * that device's switch data points.
 */
package com.symevel.smart.modules.home.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symevel.business.constants.EnumConstants;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseLazyFragment;
import com.symevel.smart.common.eventbus.DeviceEvent;
import com.symevel.smart.common.eventbus.RefreshEvent;
import com.symevel.smart.database.table.Device;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.database.table.Room;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.modules.device.detail.DeviceActivity;
import com.symevel.smart.modules.device.detail.DeviceBeanActivity;
import com.symevel.smart.modules.device.model.MultiDeviceItem;
import com.symevel.smart.modules.device.model.ProductConfig;
import com.symevel.smart.modules.home.adapter.DeviceItemAdapter;
import com.symevel.smart.modules.home.contract.HomeContract;
import com.symevel.smart.modules.home.model.DeviceItemType;
import com.symevel.smart.modules.home.presenter.HomeDevicePresenterImpl;
import com.symevel.smart.thread.ThreadUtil;
import com.symevel.smart.widgets.MyGridLayoutManager;
import com.symevel.tuya.business.model.TuYaSdkModel;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页-设备列表
 */
public class TabHomeDeviceFragment extends BaseLazyFragment<HomeDevicePresenterImpl>
    implements HomeContract.TabHomeDeviceView,
    SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

  @BindView(R.id.refresh)
  SwipeRefreshLayout mRefresh;
  @BindView(R.id.recyclerView)
  RecyclerView deviceRv;
  /**
   * Backing list shared with the adapter; each change to it is followed by an adapter update.
   */
  private ArrayList<MultiDeviceItem> itemList;
  private DeviceItemAdapter deviceItemAdapter;
  private TransferDeviceDialog transferDeviceDialog;

  public static TabHomeDeviceFragment getInstance() {
    TabHomeDeviceFragment instance = new TabHomeDeviceFragment();
    Bundle bundle = new Bundle();
    instance.setArguments(bundle);
    return instance;
  }

  @Override
  protected void initView(View view) {

    // The subscriptions cover DeviceEvent and DeviceBean, both delivered on the main thread.
    EventBus.getDefault().register(this);

    mRefresh.setOnRefreshListener(this);
    itemList = new ArrayList<>();

    deviceItemAdapter = new DeviceItemAdapter(itemList);
    MyGridLayoutManager manager = new MyGridLayoutManager(getActivity(), 2);
    deviceRv.setLayoutManager(manager);
    deviceRv.setAdapter(deviceItemAdapter);
    deviceItemAdapter.setOnItemClickListener(this);
    deviceItemAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        showDialog();
        return true; //return true阻止长按后触发点击事件
      }
    });
    deviceItemAdapter.setOnItemChildClickListener(this);
    emptyUI();
  }

  @Override
  protected void refreshLoad() {
    super.refreshLoad();
    mPresenter.queryDeviceList();
  }

  @Override
  protected void lazyLoad() {
    mPresenter.queryDeviceList();
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    mPresenter.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // onDestroyView already unregisters, so this check keeps a second unregister from running when
    // both callbacks fire.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }

  }

  /**
   * The room choices start with the default room, followed by every room of the current home.
   */
  private void showDialog() {
    Home home = GlobalDataManager.getInstance().getCurrentHome();
    List<Room> roomBeans = new ArrayList<>();
    roomBeans.add(GlobalDataManager.getInstance().getDefaultRoom(getContext()));
    roomBeans.addAll(home.getRooms(getContext()));
    transferDeviceDialog = new TransferDeviceDialog.Builder(getActivity())
        .setRoomBeans(roomBeans)
        .setListener(new TransferDeviceDialog.UnBindDeviceListener() {
          @Override
          public void unbindDeviceList(List<String> deviceIdList) {
            showLoadingDialog();
            mPresenter.unbindDeviceList(deviceIdList);

            // nextInt(5) gives 0 to 4, so the loading dialog closes after 0, 1000, 2000, 3000 or
            // 4000 ms, picked at random.
            Random random = new Random();
            int randomInt = random.nextInt(5);
            ThreadUtil.runOnMainThreadDelayed(new Runnable() {
              @Override
              public void run() {
                dismissLoadingDialog();
              }
            }, randomInt * 1000);
          }
        }).create();
    transferDeviceDialog.show();

  }

  /**
   * The empty view is attached before the home check, so without a current home the image still
   * shows but the tip keeps the layout's default text. With a home, members get one tip and every
   * other role gets another.
   */
  private void emptyUI() {
    View emptyView = View.inflate(getActivity(), R.layout.layout_empty_top_view, null);
    deviceItemAdapter.setEmptyView(emptyView);
    ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
    ivEmpty.setBackgroundResource(R.drawable.iv_empty_base);
    TextView tvEmptyTip = emptyView.findViewById(R.id.tv_empty_tip);
    Home home = GlobalDataManager.getInstance().getCurrentHome();
    if (null == home){
      return;
    }
    String currentRole = home.getRoleType();
    if (EnumConstants.RoleType.MEMBER.toString().equals(currentRole)) {
      tvEmptyTip.setText(getString(R.string.withoutDeviceTip1));
    } else {
      tvEmptyTip.setText(getString(R.string.withoutDevice));
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateDeviceList(DeviceEvent deviceEvent) {
    //同步设备数据
    mPresenter.queryDeviceList();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateDeviceBeanEvent(DeviceBean deviceBean) {
    //描述设备DP点的改变，更新状态
    String devId = deviceBean.getDevId();
    // Linear search over rows holding a DeviceBean with the same devId; rows of other types are
    // skipped, and an unknown devId leaves the list unchanged.
    int position = -1;
    for (int i = 0; i < itemList.size(); i++) {
      MultiDeviceItem multiDeviceItem = itemList.get(i);
      if (multiDeviceItem.getDevice() instanceof DeviceBean) {
        if (((DeviceBean) multiDeviceItem.getDevice()).getDevId().equals(devId)) {
          position = i;
          break;
        }
      }
    }
    if (position != -1) {
      itemList.get(position).setDevice(deviceBean);
      // Only the matched row is replaced in the adapter, so the rest of the grid is not rebound.
      deviceItemAdapter.setData(position,itemList.get(position));
    }
  }


  @Override
  protected HomeDevicePresenterImpl createPresenter() {
    return new HomeDevicePresenterImpl(this);
  }

  //展示设备数据列表
  @Override
  public void getMultiDeviceItemList(final List<MultiDeviceItem> multiDeviceItems) {
    // The swap of rows runs on the main thread, where the adapter and its views must be updated.
    ThreadUtil.runOnMainThread(new Runnable() {
      @Override
      public void run() {
        itemList.clear();
        itemList.addAll(multiDeviceItems);
        Room room = GlobalDataManager.getInstance().getCurrentRoom();
        // The adapter is told whether the current room reports isHome before it receives the new
        // rows.
        deviceItemAdapter.setAll(room.isHome());
        deviceItemAdapter.setNewData(itemList);
        // The spinner is stopped whenever the view exists, including while paused.
        if (getView() != null) {
          mRefresh.setRefreshing(false);
        }
      }
    });
  }


  @Override
  public void onRefresh() {
    //通知首页刷新信息
    RefreshEvent refreshEvent = new RefreshEvent<>();
    refreshEvent.setRefreshType(RefreshEvent.RefreshType.RefreshHomeDetail);
    EventBus.getDefault().post(refreshEvent);

    // The spinner is stopped after 1500 ms, unless the view is gone or the fragment is not
    // visible. A list delivered earlier through getMultiDeviceItemList stops it sooner.
    ThreadUtil.runOnMainThreadDelayed(new Runnable() {
      @Override
      public void run() {
        if (getView() != null && isVisible){
          mRefresh.setRefreshing(false);
        }
      }
    }, 1500);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.layout_recyclerview_without_title;
  }

  /**
   * Item types are 0 for a DeviceBean, 1 for a Device (its own-cloud screen), and 100 for a GroupBean. Any
   * exception, such as a failed cast, is printed and the click is dropped.
   */
  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    try {
      MultiDeviceItem multiDeviceItem = itemList.get(position);
      int itemType = multiDeviceItem.getItemType();
      switch (itemType) {
        case DeviceItemType.TYPE_TUYA_DEVICE:
          DeviceBean deviceBean = (DeviceBean) multiDeviceItem.getDevice();
          String productId = deviceBean.getProductId();
          // A product ID present in the device type map opens the app's own screen; any other
          // product ID goes to the SDK's panel.
          if (null != GlobalDataManager.getInstance().getDeviceTypeMap().get(productId)) {
            //跳转我们自己的设备面板
            startActivity(DeviceBeanActivity.buildIntent(getContext(), deviceBean));
          } else {
            TuYaSdkModel.getInstance().openDevicePanel(getActivity(), deviceBean);
          }
          break;
        case DeviceItemType.TYPE_DEVICE:
          Device device = (Device) multiDeviceItem.getDevice();
          startActivity(DeviceActivity.buildIntent(getContext(), device, false));
          break;
        case DeviceItemType.TYPE_GROUP:
          GroupBean groupBean = (GroupBean) multiDeviceItem.getDevice();
          //跳转group 面板
          boolean isAdmin = GlobalDataManager.getInstance().isAdmin();
          // The group panel service is found through the SDK's service manager, using the
          // interface's class name as the key.
          AbsPanelCallerService panelCaller = (AbsPanelCallerService) MicroContext.getServiceManager().findServiceByInterface(AbsPanelCallerService.class.getName());
          panelCaller.goPanelWithCheckAndTip(getActivity(), groupBean.getId(), isAdmin);
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    int id = view.getId();
    // Only the control icon is handled. The current state comes from the view's tag, or false when
    // untagged, and every field code whose name contains the switch label is set to the opposite
    // state. For example, with tag true each such code maps to false. Rows without a product
    // config send nothing.
    if (id == R.id.iv_control) {
      MultiDeviceItem multiDeviceItem = itemList.get(position);
      DeviceBean deviceBean = (DeviceBean) multiDeviceItem.getDevice();
      ProductConfig productConfig = multiDeviceItem.getProductConfig();
      if (null != productConfig) {
        Boolean status = false;
        if (null != view.getTag()) {
          status = (Boolean) view.getTag();
        }
        List<ProductConfig.FieldCode> fieldCodeList = productConfig.getFieldCodeList();
        Map<String, Object> map = new HashMap<>();
        for (ProductConfig.FieldCode fieldCode : fieldCodeList) {
          if (fieldCode.getCodeName().contains("开关")) {
            map.put(fieldCode.getCode(), !status);
          }
        }
        mPresenter.controlDevice(deviceBean.getDevId(), map);
      }
    }
  }

}
