/*
 * Lets the user pick one room as the destination for the device ids passed in the intent, then
 * asks the presenter to move them there. The room list comes from the presenter through
 * getRoomList, both at start and on pull-to-refresh. Each load replaces the rows. A tap checks
 * exactly one row and records its index, and the toolbar's right item sends the transfer for that
 * index. On success a home-detail refresh event is posted on the default EventBus and the screen
 * finishes.
 */
package com.symevel.smart.modules.home.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symevel.business.constants.MyColor;
import com.symevel.business.utils.CommonUtil;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseActivity;
import com.symevel.smart.common.adapter.CommonListItemAdapter;
import com.symevel.smart.common.bean.ListItem;
import com.symevel.smart.common.eventbus.RefreshEvent;
import com.symevel.smart.database.table.Room;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.modules.home.contract.TransferRoomContract;
import com.symevel.smart.modules.home.presenter.TransferDevicePresenterImpl;
import com.symevel.smart.widgets.CustomerToolBar;
import com.symevel.smart.widgets.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择房间界面
 */
public class TransferRoomActivity extends BaseActivity<TransferDevicePresenterImpl> implements TransferRoomContract.View, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar)
    CustomerToolBar mToolbar;


    @BindView(R.id.recycleview)
    RecyclerView mRv;

    @BindView(R.id.rl_list)
    RelativeLayout layout;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    private CommonListItemAdapter mAdapter;
    private List<ListItem> mItems;

    private String mOldRoomId;
    private List<String> mIds;

    /**
     * Builds the launch intent. The ids go under the "param" key, which initView reads back, so
     * both must use the same key.
     */
    public static Intent buildIntent(Context context, ArrayList<String> ids) {
        Intent intent = new Intent(context, TransferRoomActivity.class);
        intent.putStringArrayListExtra("param", ids);
        return intent;
    }

    @Override
    public void initView() {
        // The list is null when the activity is started without the "param" extra, and it is
        // passed to the presenter as it is.
        mIds = getIntent().getStringArrayListExtra("param");
        mItems = new ArrayList<>();
        mToolbar.setCenterText(getString(R.string.transferDevice));
        mToolbar.setLeftItemImage(R.drawable.icon_back_black);
        mToolbar.setRightItemText(getString(R.string.sure));
        mToolbar.setRightItemTextColor(MyColor.baseColor);

        mRv.setBackgroundResource(R.drawable.shape_bg_gray_gradient);
        mToolbar.setOnRightItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every id in mIds moves to the room at mSelectIndex. That index is 0, the first
                // room, until the user taps another one; while no room is listed there, nothing is sent.
                if (mSelectIndex >= mItems.size()) {
                    return;
                }
                // The home id comes from the global current home. The presenter receives the
                // chosen room id and every device id in one call.
                long homeId = GlobalDataManager.getInstance().getCurrentHome().getHomeId();
                ListItem<Room> listItem = mItems.get(mSelectIndex);
                Room room = listItem.getItem();
                presenter.transferRoom(homeId, room.getRoomId(), mIds);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.lineColor)
                .margin(CommonUtil.convertDIP2PX(this, 1.0F))
                .build());
        mAdapter = new CommonListItemAdapter(mItems);
        mRv.setLayoutManager(linearLayoutManager);
        mRv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mSelectIndex = position;
                // Single choice: the tapped row is checked and all others are unchecked, then the
                // whole list is redrawn.
                for (int i = 0; i < mItems.size(); i++) {
                    if (i == position) {
                        ListItem<Room> listItem = mItems.get(i);
                        listItem.setCheck(true);
                    } else {
                        ListItem<Room> listItem = mItems.get(i);
                        listItem.setCheck(false);
                    }
                }
                mAdapter.setNewData(mItems);
            }
        });

        // First load. The rows arrive later in getRoomList, which also stops the refresh spinner.
        presenter.getRoomList();

        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected TransferDevicePresenterImpl createPresenter() {
        return new TransferDevicePresenterImpl(this);
    }

    @Override
    protected boolean isDarkMode() {
        return true;
    }

    /**
     * Index into mItems of the destination room. It is not reset when a refresh rebuilds the rows.
     */
    private int mSelectIndex = 0;


    @Override
    public void transferSuccess() {
        // Posts a home-detail refresh so subscribers on the default EventBus reload, then closes
        // this screen.
        RefreshEvent<Boolean> refreshEvent = new RefreshEvent<>();
        refreshEvent.setRefreshType(RefreshEvent.RefreshType.RefreshHomeDetail);
        EventBus.getDefault().post(refreshEvent);
        finish();
    }

    @Override
    public void getRoomList(List<Room> roomList) {
        // a refresh delivers the full list again
        mItems.clear();
        for (int i = 0; i < roomList.size(); i++) {
            Room room = roomList.get(i);
            // Each room becomes a PickText row labelled with the room name, carrying the Room as
            // its payload, which the toolbar click reads back.
            ListItem<Room> item = new ListItem<>(ListItem.ListType.PickText.getValue(), room.getRoomName());
            item.setItem(room);
            mItems.add(item);
        }
        mAdapter.setNewData(mItems);
        stopRefresh();
    }

    @Override
    public void stopRefresh() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showTipMsg(String msg) {
        showEmptyToast(msg);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh asks for the rooms again, and getRoomList replaces the old rows and
        // stops the spinner.
        presenter.getRoomList();
    }
}
