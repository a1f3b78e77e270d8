/*
 * Shows the user's families in a pull-to-refresh list and sends each tap either to an
 * accept/reject invitation dialog or to that family's detail screen. onViewCreated registers with
 * EventBus, builds the adapter over an empty list, adds the create/join footer and asks the
 * presenter for the local list. Swipes, becoming visible again, and family, member and push events
 * then ask the presenter's getHomeList to reload. The presenter answers through getHomeList(List)
 * and stopRefresh, and the list it delivers is the one item taps index into.
 */
package com.symevel.smart.modules.family.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symevel.business.constants.EnumConstants;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.common.eventbus.FamilyEvent;
import com.symevel.smart.common.eventbus.MemberEvent;
import com.symevel.smart.common.eventbus.PushEvent;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.manager.PushDataManager;
import com.symevel.smart.manager.QRCodeManager;
import com.symevel.smart.modules.family.adapter.FamilyAdapter;
import com.symevel.smart.modules.family.contract.FamilyContract;
import com.symevel.smart.modules.family.presenter.FamilyListPresenterImpl;
import com.symevel.smart.modules.qrcode.model.QrCodeTool;
import com.symevel.smart.widgets.ConfirmDialog;
import com.symevel.smart.widgets.CustomerToolBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：[家庭列表 Fragment]
 */
public class FamilyListFragment extends BaseSingleFragment<FamilyListPresenterImpl> implements
        SwipeRefreshLayout.OnRefreshListener, FamilyContract.FamilyView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefreshIdentifyHouse;
    @BindView(R.id.recyclerView)
    RecyclerView familyRv;

    /**
     * The adapter is built once in onViewCreated, and the footer buttons are attached to it.
     */
    private FamilyAdapter mAdapter;
    /**
     * The list that onItemClick indexes into. Each presenter result replaces it, so its positions
     * match the adapter's current data.
     */
    private List<Home> mHomeBeanList;

    public static FamilyListFragment getInstance() {
        return new FamilyListFragment();
    }

    @Override
    protected FamilyListPresenterImpl createPresenter() {
        return new FamilyListPresenterImpl();
    }

    @Override
    protected void onViewCreated() {
        // Registration here pairs with unregister in onDestroyView, so the three @Subscribe
        // methods only run while a view exists.
        EventBus.getDefault().register(this);
        mHomeBeanList = new ArrayList<>();
        mRefreshIdentifyHouse.setOnRefreshListener(this);
        mAdapter = new FamilyAdapter(mHomeBeanList);
        familyRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter.setOnItemClickListener(this);
        familyRv.setAdapter(mAdapter);
        // This must follow the adapter's creation because the footer is added to mAdapter.
        bottomView();
        // The first fill uses the local list. Later reloads go through onRefresh, which calls
        // getHomeList instead.
        mPresenter.getLocalHomeList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, for example after the detail fragment is hidden, the
        // list is reloaded.
        if (!hidden) {
            onRefresh();
            // 清除当前选中的家庭
            ((FamilyActivity) getActivity()).setCurrentHome(null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onRefresh();
        }
    }

    @Override
    protected void initTitle() {
        toolBar.setCenterText(getString(R.string.homeManage));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void familyEvent(FamilyEvent event) {
        // DELETE, ADD and EDIT reload through getHomeList, while REFRESH rereads the local list.
        // Any other action is ignored.
        switch (event.getAction()) {
            case DELETE:
            case ADD:
            case EDIT:
                mPresenter.getHomeList();
                break;
            case REFRESH:
                mPresenter.getLocalHomeList();
                break;
            default:
        }
    }

    //PUSH
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pushEvent(PushEvent event) {
        // Every push event triggers a reload, whatever its content.
        mPresenter.getHomeList();
    }

    //Member
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberEvent(MemberEvent event) {
        // Only member DELETE and ADD change the list. Other member actions leave it as is.
        switch (event.getActionType()) {
            case DELETE:
            case ADD:
                mPresenter.getHomeList();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_recyclerview_swiperefresh;
    }

    @Override
    public void onRefresh() {
        mPresenter.getHomeList();
    }

    @Override
    public void getHomeList(List homeList) {
        // The raw List is stored unchecked. onItemClick later reads its elements as Home.
        this.mHomeBeanList = homeList;
        mAdapter.setNewData(homeList);
    }

    @Override
    public void bottomView() {
        // The footer is inflated without a parent and attached as the adapter's footer, so it
        // stays after all family rows.
        View view = View.inflate(getActivity(), R.layout.layout_family_bottom, null);
        mAdapter.addFooterView(view);
        view.findViewById(R.id.tv_add_family).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(CreateFamilyActivity.buildIntent(getContext(), false));
            }
        });
        view.findViewById(R.id.tv_join_family).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This opens the scanner for a family QR code, so a user can join a family by
                // scanning.
                QRCodeManager.startScan(getActivity(), "扫描家庭二维码", QrCodeTool.QRCodeType.Family);
            }
        });
    }

    @Override
    public void stopRefresh() {
        // The spinner is stopped whenever the view exists, including while paused. A result that
        // arrives after the view is destroyed leaves the refreshing state untouched.
        if (getView() != null) {
            mRefreshIdentifyHouse.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // No header is added, so the click position equals the index in mHomeBeanList. The footer
        // sits after the last item.
        final Home family = mHomeBeanList.get(position);
        // A join status equal to the Zero value marks a pending invitation, which opens the
        // confirm dialog. Accept sends status One and reject sends status Zero for the same home
        // id. Any other status selects the home and shows FamilyDetailFragment for it.
        if (EnumConstants.NumberValue.Zero.getValue().equals(family.getJoinStatus())) {
            String homeName = family.getHomeName();
            new ConfirmDialog.Builder(getContext()).setMessage("您有一个待确认的邀请,"
                    + "邀请您加入家庭" + homeName + ",您确认是否加入?")
                    .setCancelButtonName(getString(R.string.rejectInvitation))
                    .setButtonName(getString(R.string.acceptInvitation))
                    .setTitle(getString(R.string.invitationConfirm))
                    .setConfirmListener(new ConfirmDialog.OnDialogConfirmListener() {
                        @Override
                        public void onConfirm() {
                            PushDataManager.getInstance().acceptOrRejectHome(family.getHomeId(), "", "", EnumConstants.NumberValue.One.getValue(), "");
                        }
                    }).setOnDialogCancelListener(new ConfirmDialog.OnDialogCancelListener() {
                @Override
                public void onCancel() {
                    PushDataManager.getInstance().acceptOrRejectHome(family.getHomeId(), "", "", EnumConstants.NumberValue.Zero.getValue(), "");
                }
            }).create().show();

        } else {
            ((FamilyActivity) getActivity()).setCurrentHome(family);
            ((FamilyActivity) getActivity()).showHideFragment(FamilyDetailFragment.getInstance(family));
        }
    }
}
