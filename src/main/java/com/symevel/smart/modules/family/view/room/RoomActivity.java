/*
 * Lists a home's rooms in a two-column grid where rooms can be opened, deleted and reordered by
 * dragging. The Home comes from the intent built by buildIntent. initView loads rooms through the
 * presenter, and the result arrives in getMultiItemList, replacing mList, which the click and drag
 * handlers index by adapter position. Pull-to-refresh, RoomEvent ADD or EDIT, deletion and
 * dragging all reload or save through the presenter. Any refresh or drag sets isRefresh, and
 * onDestroy then posts a RoomEvent EDIT before unregistering from EventBus.
 */
package com.symevel.smart.modules.family.view.room;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.symevel.business.constants.EnumConstants;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseActivity;
import com.symevel.smart.common.eventbus.RoomEvent;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.database.table.Room;
import com.symevel.smart.modules.family.adapter.FloorAdapter;
import com.symevel.smart.modules.family.contract.FamilyContract;
import com.symevel.smart.modules.family.model.RoomMultiItem;
import com.symevel.smart.modules.family.presenter.RoomManagePresenterImpl;
import com.symevel.smart.widgets.ConfirmDialog;
import com.symevel.smart.widgets.CustomerToolBar;
import com.symevel.smart.widgets.DialogUtils;
import com.symevel.smart.widgets.RecyclerViewSpacesItemDecoration;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomActivity extends BaseActivity<RoomManagePresenterImpl> implements FamilyContract.RoomMangeView, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;
    @BindView(R.id.recycleview)
    RecyclerView mRv;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;

    private FloorAdapter mAdapter;
    private List<MultiItemEntity> mList;
    private Home mCurrentHome;
    /**
     * Position of the row last clicked for deletion, read by onDeleteSuccess.
     */
    private int mCurrentPos = 0;
    /**
     * Set by any refresh or drag and read only in onDestroy.
     */
    private boolean isRefresh = false;

    /**
     * Puts the home under "param", the key initView reads back.
     */
    public static Intent buildIntent(Context context, Home home) {
        Intent intent = new Intent(context, RoomActivity.class);
        intent.putExtra("param", home);
        return intent;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected boolean isDarkMode() {
        return true;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(isRefresh){
           EventBus.getDefault().post(new RoomEvent(EnumConstants.ActionType.EDIT));
        }


        // Balances the register call in initView, which runs even when the intent is missing.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        mList = new ArrayList<>();
        // Registered before the intent check, so the unregister in onDestroy always has a matching
        // registration.
        EventBus.getDefault().register(this);
        if(getIntent() == null){
            return;
        }
        mCurrentHome = (Home) getIntent().getSerializableExtra("param");
        toolBar.setCenterText(getString(R.string.roomManage));
        initRecyclerView();
        // The first load passes false, while onRefresh passes true.
        presenter.getRoomList(mCurrentHome.getHomeId(),false);

        refreshLayout.setOnRefreshListener(this);

    }



    private void initRecyclerView() {
        mAdapter = new FloorAdapter(mList);

        GridLayoutManager manager = new GridLayoutManager(this, 2);

        mRv.addItemDecoration(new RecyclerViewSpacesItemDecoration(RecyclerViewSpacesItemDecoration.getMargin(10)));
        mRv.setLayoutManager(manager);

        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // View type 0 spans both columns of the two-column grid, and any other type takes
                // one.
                int type = mAdapter.getItemViewType(i);
                return type == 0 ? 2 : 1;
            }
        });
        mRv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        // The touch helper field is built when the activity is constructed, so it exists by the
        // time it is attached here.
        mItemTouchHelper.attachToRecyclerView(mRv);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRoom(RoomEvent event) {


        // Only ADD and EDIT reload the list; other actions are ignored.
        switch (event.getAction()) {
            case ADD:
            case EDIT:
                // 刷新列表
                onRefresh();
                break;
            default:
                break;
        }
    }



    @Override
    protected RoomManagePresenterImpl createPresenter() {
        return new RoomManagePresenterImpl(this);
    }




    @Override
    public void showTipMsg(String msg) {
        showEmptyToast(msg, CustomerToast.ToastType.Fail);
    }

    @Override
    public void onDeleteSuccess() {
        // Removes the deleted row locally only when its position is not 0, then reloads the full
        // list either way.
        if(mCurrentPos != 0) {
            mAdapter.remove(mCurrentPos);
        }

        onRefresh();
    }

    @Override
    public void stopRefresh() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void getMultiItemList(List list) {
        // Replaces mList with the presenter's list so that positions in the click and drag
        // handlers refer to the rows the adapter now shows.
        mList = list;
        mAdapter.setNewData(list);


    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        // Child clicks act as delete requests; the row at the clicked position is cast to
        // RoomMultiItem.
        RoomMultiItem multiItem = (RoomMultiItem) mList.get(i);

        mCurrentPos = i;

        // Devices in the room are read from the Tuya SDK's data instance. A non-empty list first
        // asks for confirmation and states the device count, while a null or empty list deletes at
        // once.
        List beans = TuyaHomeSdk.getDataInstance().getRoomDeviceList(multiItem.getRoom().getTyRoomId());
        if (beans != null && beans.size() > 0) {
            DialogUtils.showConfirmDialog(this, "删除房间", "当前房间还有" + beans.size() + "个设备,删除房间后设备不会解绑,是否继续删除房间?", new ConfirmDialog.OnDialogConfirmListener() {
                @Override
                public void onConfirm() {
                    presenter.deleteRoom(multiItem.getRoom().getRoomId());
                }
            });
        } else {
            presenter.deleteRoom(multiItem.getRoom().getRoomId());
        }


    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RoomMultiItem multiItem = (RoomMultiItem) mList.get(position);

        int itemType = multiItem.getItemType();
        // The add tile opens the editor with a null room, and a room row passes its Room for
        // editing; other types do nothing.
        if (FloorAdapter.ITEM_TYPE_ADD == itemType) {
            startActivity(RoomEditActivity.buildIntent(this, Long.valueOf(mCurrentHome.getHomeId()), null));

        } else if (FloorAdapter.ITEM_TYPE_ROOM == itemType) {
            Room   room = multiItem.getRoom();
            startActivity(RoomEditActivity.buildIntent(this, Long.valueOf(mCurrentHome.getHomeId()), room));
        }

    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        presenter.getRoomList(mCurrentHome.getHomeId(),true);
    }



    ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Rows can be dragged in all four directions to fit the grid, and a swipe flag of 0
            // disables swiping, so onSwiped stays empty.
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);

        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Drags are refused while the list holds two or fewer items.
            if (mList.size() <= 2) {
                return false;
            }

            // 记录拖动前的坐标
            int originPosition = viewHolder.getAdapterPosition();
            // Neither the dragged row nor the drop target may be the last row, so the last row
            // never moves and nothing passes it.
            if(originPosition == mList.size() -1){
                return false;
            }
            int targetPosition = target.getAdapterPosition();

            if(targetPosition == mList.size() -1){
                return false;
            }

            MultiItemEntity targetItem = mAdapter.getItem(targetPosition);

            MultiItemEntity originItem = mAdapter.getItem(originPosition);

            // Only rooms of the same type are swapped; the orders are saved either way
            if (targetItem.getItemType() == FloorAdapter.ITEM_TYPE_ROOM && targetItem.getItemType() == originItem.getItemType()) {
                // Moves the dragged item one step at a time so the items between shift by one.
                // Dragging from 1 to 3 swaps (1,2) then (2,3), leaving the dragged item at 3 and
                // the former items 2 and 3 at 1 and 2.
                if (originPosition < targetPosition) {
                    for (int i = originPosition; i < targetPosition; i++) {
                        Collections.swap(mList, i, i + 1);
                    }
                } else {
                    for (int i = originPosition; i > targetPosition; i--) {
                        Collections.swap(mList, i, i - 1);
                    }
                }
                mAdapter.notifyItemMoved(originPosition, targetPosition);
            }


            // The loop stops before the last row, casts each other row to RoomMultiItem and writes
            // its index into the room's orders before the list goes to the presenter.
            List<Room> list = new ArrayList<>();
            for(int i=0;i<mList.size() -1;i++){
                RoomMultiItem item = (RoomMultiItem) mList.get(i);
                item.getRoom().setOrders(i);
                list.add(item.getRoom());
            }

            presenter.setRoomOrders(list);
            isRefresh = true;
            // Reports the move as accepted whether or not a swap took place.
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }
    });
}
