/*
 * Shows three grids of services, four per row: the user's own list (my services), scene services
 * not yet added, and platform services, each backed by its own list and
 * RetailerServiceEditAdapter. Outside edit mode, tapping any item opens it through
 * ParkServiceManager. In edit mode, taps move items between my services and the other two grids,
 * and a long press drags within my services to reorder them. The toolbar's right button enters
 * edit mode, and when already editing it sends mMyServiceList to the presenter, whose success
 * callback leaves edit mode.
 */
package com.symevel.smart.modules.service.view;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symevel.business.utils.CommonUtil;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseActivity;
import com.symevel.smart.manager.ParkServiceManager;
import com.symevel.smart.modules.service.adapter.RetailerServiceEditAdapter;
import com.symevel.smart.modules.service.contract.AllServicesContract;
import com.symevel.smart.modules.service.model.ParkService;
import com.symevel.smart.modules.service.presenter.AllServicesPresenterImpl;
import com.symevel.smart.widgets.CustomerToolBar;
import com.symevel.smart.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AllServicesActivity extends BaseActivity<AllServicesPresenterImpl> implements AllServicesContract.AllServicesView{

    @BindView(R.id.top_toolbar)
    CustomerToolBar mTopToolbar;
    @BindView(R.id.rv_my_services)
    RecyclerView mRvMyServices; // 我的服务
    @BindView(R.id.rv_scene_services)
    RecyclerView mRvSceneServices; // 场景服务
    @BindView(R.id.rv_all_services)
    RecyclerView mRvAllServices; // 平台服务
    @BindView(R.id.tv_service_type_my)
    TextView tvMyService;

    private List<ParkService> mMyServiceList = new ArrayList<>();
    private List<ParkService> mSceneServiceList = new ArrayList<>();
    private List<ParkService> mAllServiceList = new ArrayList<>(); // 录入的所有服务

    private RetailerServiceEditAdapter mMyServicesAdapter;
    private RetailerServiceEditAdapter mSceneServicesAdapter;
    private RetailerServiceEditAdapter mAllServicesAdapter;

    /**
     * Names of the services given to showMyServices; showAllServices uses them to mark matching
     * platform services as added.
     */
    private Set<String> mMyServiceNameSet;

    /**
     * Every item click listener reads this to choose between opening a service and moving it; it
     * is changed only through updateUI.
     */
    private boolean isEdit = false;
    private ParkServiceManager mParkServiceManager;

    @Override
    public void initView() {
        // The label is HTML so that the subtitle can be grey and smaller than the title.
        tvMyService.setText(Html.fromHtml("常用功能 " +
                "<font color= \"#999999\">" +
                "<small>" +
                "   展示在社区页面" +
                "</small>"+
                "</font>"));

        mMyServiceNameSet = new HashSet<>();
        mParkServiceManager = new ParkServiceManager();

        mTopToolbar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTopToolbar.setOnRightItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode the button saves, and edit mode ends only when addSceneSuccess
                // arrives, so a failed save keeps the screen editable.
                if (isEdit) {
                    presenter.saveData(mMyServiceList);
                } else {
                    updateUI(true);
                }
            }
        });

        // 设置常用功能recyclerView
        GridLayoutManager myServiceManager = new GridLayoutManager(this, 4);
        mRvMyServices.setLayoutManager(myServiceManager);
        mRvMyServices.addItemDecoration(new SpaceItemDecoration(CommonUtil.convertDIP2PX(this, 6), 0));
        mMyServicesAdapter = new RetailerServiceEditAdapter(mMyServiceList);
        mRvMyServices.setAdapter(mMyServicesAdapter);
        // Drag is attached only to my services, so that is the only grid that can be reordered.
        mItemTouchHelper.attachToRecyclerView(mRvMyServices);

        mMyServicesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ParkService parkService = (ParkService) adapter.getItem(position);

                if (parkService == null) {
                    return;
                }

                if (!isEdit) {
                    mParkServiceManager.dealH5ServiceClick(AllServicesActivity.this, parkService);
                } else {
                    // My services must keep at least one entry, so removing the last one is
                    // refused with a tip.
                    if (adapter.getItemCount() == 1) {
                        showTipMsg(getString(R.string.service_over_min_count));
                        return;
                    }

                    // Taken from mMyServiceList by position, which assumes the adapter shows that
                    // same list in the same order.
                    ParkService parkServiceMy = mMyServiceList.get(position);
                    parkServiceMy.setAdded(false);
                    // An entry goes back to the grid it belongs to: no scene id means a platform
                    // service, otherwise it is a scene service.
                    if (TextUtils.isEmpty(parkServiceMy.getSceneId())) {
                        mAllServicesAdapter.addData(parkServiceMy);
                    } else {
                        mSceneServicesAdapter.addData(parkServiceMy);
                    }
                    mMyServicesAdapter.remove(position);
                }
            }
        });

        mMyServicesAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Dragging starts only in edit mode, and returning false leaves the long press
                // unconsumed.
                if (isEdit) {
                    if(mRvMyServices.findContainingViewHolder(view) != null){
                        mItemTouchHelper.startDrag(mRvMyServices.findContainingViewHolder(view));
                    }
                }
                return false;
            }
        });

        // 设置场景服务的recyclerView
        GridLayoutManager sceneServiceManager = new GridLayoutManager(this, 4);
        mRvSceneServices.setLayoutManager(sceneServiceManager);
        mRvSceneServices.addItemDecoration(new SpaceItemDecoration(CommonUtil.convertDIP2PX(this, 6), 0));
        mSceneServicesAdapter = new RetailerServiceEditAdapter(mSceneServiceList);
        mRvSceneServices.setAdapter(mSceneServicesAdapter);
        mSceneServicesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ParkService parkService = (ParkService) adapter.getItem(position);

                if (parkService == null) {
                    return;
                }
                if (!isEdit) {
                    mParkServiceManager.dealH5ServiceClick(AllServicesActivity.this, parkService);
                } else {
                    // My services hold at most eight entries; at eight, the tap shows a tip and
                    // nothing moves.
                    if (mMyServicesAdapter.getItemCount() >= 8) {
                        showTipMsg(getString(R.string.service_over_max_count));
                        return;
                    }
                    parkService.setAdded(true);
                    mMyServicesAdapter.addData(parkService);
                    mSceneServicesAdapter.remove(position);
                }
            }
        });

        // 设置所有服务recyclerView
        GridLayoutManager allServiceManager = new GridLayoutManager(this, 4);
        mRvAllServices.setLayoutManager(allServiceManager);
        mRvAllServices.addItemDecoration(new SpaceItemDecoration(CommonUtil.convertDIP2PX(this, 6), 0));
        mAllServicesAdapter = new RetailerServiceEditAdapter(mAllServiceList);
        mRvAllServices.setAdapter(mAllServicesAdapter);
        mAllServicesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ParkService parkService = (ParkService) adapter.getItem(position);

                if (parkService == null) {
                    return;
                }

                if (!isEdit) {
                    mParkServiceManager.dealH5ServiceClick(AllServicesActivity.this, parkService);
                } else {
                    if (mMyServicesAdapter.getItemCount() >= 8) {
                        showTipMsg(getString(R.string.service_over_max_count));
                    } else {
                        parkService.setAdded(true);
                        mMyServicesAdapter.addData(parkService);
                        mAllServicesAdapter.remove(position);
                    }
                }
            }
        });

        // getSceneList runs first, but showSceneServices appends its added scene services to my
        // services while showMyServices from getServices replaces that list, so both kinds appear
        // together only when the scene result arrives after getServices.
        presenter.getSceneList();

        presenter.getServices();
    }

    /**
     * Built with the activity, before initView attaches it. Items can be dragged in all four
     * directions because the list is a grid, and swiping is turned off.
     */
    private ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            //更新UI
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(mMyServiceList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mMyServiceList, i, i - 1);
                }
            }

            // Only a move is notified; this relies on the adapter reading the same mMyServiceList
            // that was just swapped.
            mMyServicesAdapter.notifyItemMoved(fromPosition, toPosition);
            // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking the
            // drag.
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_services;
    }

    @Override
    protected boolean isDarkMode() {
        return true;
    }

    @Override
    protected AllServicesPresenterImpl createPresenter() {
        return new AllServicesPresenterImpl(this);
    }

    @Override
    public void showTipMsg(String msg) {
        // Clears any loading indicator first, since tips can come while a save or delete spinner
        // is showing.
        dismissLoading();
        showEmptyToast(msg);
    }

    @Override
    public void showMyServices(List<ParkService> parkServices) {
        // Replaces my services rather than appending to them; a null list becomes an empty one.
        mMyServiceList = parkServices;
        if (mMyServiceList == null) {
            mMyServiceList = new ArrayList<>();
        }

        // The name set is rebuilt from scratch so that names from an earlier call do not linger.
        mMyServiceNameSet = new HashSet<>();
        for (ParkService parkService : mMyServiceList) {
            parkService.setAdded(true);
            mMyServiceNameSet.add(parkService.getName());
        }
        mMyServicesAdapter.setNewData(mMyServiceList);
    }

    @Override
    public void showSceneServices(List<ParkService> parkServices) {
        // Appends to whatever my services hold now; a null list adds nothing but still refreshes
        // the grid.
        if (mMyServiceList == null) {
            mMyServiceList = new ArrayList<>();
        }
        if (parkServices != null) {
            mMyServiceList.addAll(parkServices);
        }
        mMyServicesAdapter.setNewData(mMyServiceList);
    }

    @Override
    public void showSceneList(List<ParkService> parkServices) {
        // Replaces the scene grid's list, and a null list becomes an empty one.
        mSceneServiceList = parkServices;
        if (mSceneServiceList == null) {
            mSceneServiceList = new ArrayList<>();
        }
        mSceneServicesAdapter.setNewData(mSceneServiceList);
    }

    @Override
    public void showAllServices(List<ParkService> parkServices) {
        mAllServiceList = parkServices;
        if (mAllServiceList == null) {
            mAllServiceList = new ArrayList<>();
        }

        // 标记已在常用功能中的服务
        for (ParkService parkService : mAllServiceList) {
            // Matching is by name only, so every platform service sharing a name with one in my
            // services is marked as added.
            if (mMyServiceNameSet.contains(parkService.getName())) {
                parkService.setAdded(true);
            }
        }

        // All three grids are refreshed, not just the platform one, so each shows its list as it
        // stands now.
        mSceneServicesAdapter.setNewData(mSceneServiceList);
        mMyServicesAdapter.setNewData(mMyServiceList);
        mAllServicesAdapter.setNewData(mAllServiceList);
    }

    @Override
    public void addSceneSuccess() {
        updateUI(false);
    }

    @Override
    public void onBackPressed() {
        // Leaving edit mode with back neither saves nor undoes the moves made while editing; they
        // stay in the grids.
        if (isEdit) {
            isEdit = false;
            updateUI(false);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void updateUI(boolean isEdit) {
        this.isEdit = isEdit;
        mMyServicesAdapter.setEdit(isEdit);
        mSceneServicesAdapter.setEdit(isEdit);
        mAllServicesAdapter.setEdit(isEdit);
        mTopToolbar.setRightItemText(isEdit ? R.string.save : R.string.edit);
    }

    @Override
    public void deleteSceneSuccess(ParkService parkService, int position) {
        // Mirrors the edit-mode tap in my services: the row at position is dropped, and the item
        // goes back to the scene or platform grid according to its scene id.
        mMyServicesAdapter.remove(position);
        parkService.setAdded(false);
        if (TextUtils.isEmpty(parkService.getSceneId())) {
            mAllServicesAdapter.addData(parkService);
        } else {
            mSceneServicesAdapter.addData(parkService);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
