/*
 * Shows the management page for one Home: a settings list (name, rooms, community, location,
 * device count and, for owners, authority management) and the family member list. onViewCreated
 * reads the Home from the arguments, hands it to the presenter, builds both lists and requests the
 * community list. The presenter answers through the FamilyDetailView callbacks, which rewrite rows
 * of mHomeItemList by fixed index and hand the list to the adapter again. A row's showRight flag,
 * chosen from the role and the home's status, decides both whether its arrow shows and whether a
 * tap does anything.
 */
package com.symevel.smart.modules.family.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symevel.business.constants.EnumConstants;
import com.symevel.business.event.CloseEvent;
import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.common.adapter.CommonListItemAdapter;
import com.symevel.smart.common.bean.ListItem;
import com.symevel.smart.common.eventbus.FamilyEvent;
import com.symevel.smart.common.eventbus.RoomEvent;
import com.symevel.smart.common.model.HomeModel;
import com.symevel.smart.database.model.HomeDaoManager;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.database.table.Room;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.manager.UserManager;
import com.symevel.smart.modules.family.adapter.MemberAdapter;
import com.symevel.smart.modules.family.contract.FamilyContract;
import com.symevel.smart.modules.family.model.CommunityBean;
import com.symevel.smart.modules.family.model.MemberBean;
import com.symevel.smart.modules.family.presenter.FamilyManagePresenterImpl;
import com.symevel.smart.modules.family.view.member.MemberDetailFragment;
import com.symevel.smart.modules.family.view.member.MemberInviteFragment;
import com.symevel.smart.modules.family.view.room.RoomActivity;
import com.symevel.smart.widgets.ConfirmDialog;
import com.symevel.smart.widgets.CustomerToolBar;
import com.symevel.smart.widgets.DialogUtils;
import com.symevel.smart.widgets.FullyLinearLayoutManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyDetailFragment extends BaseSingleFragment<FamilyManagePresenterImpl> implements BaseQuickAdapter.OnItemClickListener, FamilyContract.FamilyDetailView {

    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;
    @BindView(R.id.rv_family_detail)
    RecyclerView manageRv;
    @BindView(R.id.rv_family_members)
    RecyclerView membersRv;
    @BindView(R.id.tv_quit_family)
    TextView quitFamilyTv;

    /**
     * Replaced by a fresh copy from the local database in updateHome; until then it is the
     * deserialized argument.
     */
    private Home mCurrentHome;

    private CommonListItemAdapter homeAdapter;
    private MemberAdapter memberAdapter;

    /**
     * Rows are addressed by fixed positions 0 to 5 in the click handler and the update callbacks,
     * so the order must match familyDetailArray.
     */
    private List<ListItem> mHomeItemList;
    /**
     * Kept as the same list the member adapter shows, so a tapped position maps to the right
     * MemberBean.
     */
    private List<MemberBean> mMemberItemList;

    public static FamilyDetailFragment getInstance(Home home) {
        FamilyDetailFragment fragment = new FamilyDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param", home);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_family_detail;
    }

    @Override
    protected FamilyManagePresenterImpl createPresenter() {
        return new FamilyManagePresenterImpl();
    }

    @Override
    protected void onViewCreated() {
        EventBus.getDefault().register(this);
        // Without arguments the method stops after registering, and the lists and adapters stay
        // unset.
        if (getArguments() == null) {
            return;
        }
        mCurrentHome = (Home) getArguments().getSerializable("param");
        // The presenter receives the home before initMemberData asks it for the member list.
        mPresenter.setHome(mCurrentHome);
        initFamilyData();
        initMemberData();
        mPresenter.getCommunityList();
    }

    @Override
    protected void initTitle() {
        toolBar.setCenterText(getString(R.string.homeManage));
        toolBar.setLeftItemImage(R.drawable.icon_back_black);
        toolBar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackCurrent();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        ListItem item = mHomeItemList.get(position);
        // Rows without the arrow are read-only: the tap returns here, so each case below runs only
        // when initFamilyData or a later update set showRight.
        if (!item.isShowRight()) {

            return;
        }
        switch (position) {
            case 0:
                mPresenter.showEditFamilyDialog(mCurrentHome.getHomeName());

                break;
            case 1:
                startActivity(RoomActivity.buildIntent(getContext(), mCurrentHome));

                break;
            case 2:
                mPresenter.showCommunityDialog();
                break;
            case 3:
                startActivityForResult(CityLocationSelectActivity.buildIntent(getContext()), 10001);

                break;
            // Row 5 exists only when the role is neither MEMBER nor ADMIN, and it is clickable
            // only for OWNER.
            case 5:
                ((FamilyActivity) getActivity()).showHideFragment(FamilyAuthorityManageFragment.getInStance(mCurrentHome));
                break;
            default:
                break;
        }

    }

    @OnClick(R.id.tv_quit_family)
    public void transfer(View view) {
        DialogUtils.showConfirmDialog(getContext(), getString(R.string.quitFamily), getString(R.string.quitFamilyTip), new ConfirmDialog.OnDialogConfirmListener() {
            @Override
            public void onConfirm() {
                // The signed-in user's id is sent, and only after the user confirms the dialog.
                String uid = UserManager.getInstance().getUserId();
                mPresenter.quitHome(uid);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeEvent(CloseEvent event) {
        // Any sender can close this page by naming this class's simple name as the close target.
        if (event.getCloseTarget().equals(FamilyDetailFragment.class.getSimpleName())) {
            popBackCurrent();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationSelect(CommunityBean.Community community) {

        // A city picked on the location screen supplies the new longitude, latitude and geo name;
        // the home keeps its community, and the cityId is left empty.
        mPresenter.modifyFamilyPosition(community.getLon(), community.getLat(), community.getGeoName(), mCurrentHome.getCommunityName(), "");

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRoom(RoomEvent roomEvent) {
        // Any RoomEvent triggers a full refresh, whatever it carries.
        updateHome();
    }


    @Override
    public void initFamilyData() {
        String[] familyArray = getResources().getStringArray(R.array.familyDetailArray);
        mHomeItemList = new ArrayList<>();

        String roleType = mCurrentHome.getRoleType();

        for (int i = 0; i < familyArray.length; i++) {

            // Row 5 is dropped for MEMBER and ADMIN; skipping it does not shift rows 0 to 4, which
            // the fixed indexes below rely on.
            if (i == 5 && (roleType.equals(EnumConstants.RoleType.MEMBER.toString()) || roleType.equals(EnumConstants.RoleType.ADMIN.toString()))) {
                continue;

            }
            ListItem<?> item = new ListItem<>(familyArray[i]);

            item.setType(ListItem.ListType.Text.getValue());

            // For example, an ADMIN on a home with status Zero gets rows 0 to 3 clickable and row
            // 4 fixed; with status One, only rows 0 and 1. A MEMBER gets no clickable row.
            switch (i) {
                case 0:
                    item.setShowRight(!roleType.equals(EnumConstants.RoleType.MEMBER.toString()));
                    item.setRightName(mCurrentHome.getHomeName());
                    break;
                case 1:
                    item.setShowRight(!roleType.equals(EnumConstants.RoleType.MEMBER.toString()));
                    item.setRightName(String.format(getString(R.string.roomCount), mCurrentHome.getRoomCount()));
                    break;
                case 2:
                    item.setShowRight(!roleType.equals(EnumConstants.RoleType.MEMBER.toString())
                            && !EnumConstants.NumberValue.One.getValue().equals(mCurrentHome.getStatus()));
                    item.setRightName(mCurrentHome.getCommunityName());
                    break;
                case 3:
                    item.setShowRight(!roleType.equals(EnumConstants.RoleType.MEMBER.toString())
                            && EnumConstants.NumberValue.Zero.getValue().equals(mCurrentHome.getStatus()));
                    item.setRightName(GlobalDataManager.getInstance().getGeoName(mCurrentHome.getGeoName()));
                    break;
                case 4:
                    item.setRightName(String.format(getString(R.string.deviceCount), mCurrentHome.getDeviceCount()));
                    item.setShowRight(false);
                    break;
                case 5:
                    item.setShowRight(roleType.equals(EnumConstants.RoleType.OWNER.toString()));
                    break;

            }

            mHomeItemList.add(item);
        }

        // Applies the status One rule again after the loop; rows 2 and 3 are always present
        // because only row 5 is ever skipped.
        if (EnumConstants.NumberValue.One.getValue().equals(mCurrentHome.getStatus())) {
            mHomeItemList.get(2).setShowRight(false);
            mHomeItemList.get(3).setShowRight(false);
        }

        homeAdapter = new CommonListItemAdapter(mHomeItemList);
        manageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        manageRv.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener(this);

    }

    @Override
    public void initMemberData() {

        mMemberItemList = new ArrayList<>();

        memberAdapter = new MemberAdapter(mMemberItemList);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(false);


        membersRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        membersRv.setAdapter(memberAdapter);

        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MemberBean memberBean = mMemberItemList.get(position);
                ((FamilyActivity) getActivity()).showHideFragment(MemberDetailFragment.getInstance(mCurrentHome, memberBean));
            }
        });


        String roleType = mCurrentHome.getRoleType();

        // Owners cannot quit the home, so the quit link is hidden for them.
        if (EnumConstants.RoleType.OWNER.toString().equals(roleType)) {
            quitFamilyTv.setVisibility(View.GONE);
        }
        // Every role except MEMBER gets an add-member footer that opens the invite screen.
        if (!EnumConstants.RoleType.MEMBER.toString().equals(roleType)) {

            View view = View.inflate(getContext(), R.layout.layout_item_bottom, null);
            TextView tv = view.findViewById(R.id.tv);
            tv.setText(getString(R.string.addMember));

            memberAdapter.addFooterView(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FamilyActivity) getActivity()).showHideFragment(MemberInviteFragment.getInstance(mCurrentHome));
                }
            });
        }
        // The result arrives later through getMemberList, which replaces the empty list set up
        // above.
        mPresenter.getMemberList(true);

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view, for example after a member detail or invite screen opened through
        // FamilyActivity, reloads the members.
        if (!hidden) {
            mPresenter.getMemberList(false);
        }
    }

    @Override
    public void quitSuccess() {
        // Other listeners learn the home was left through a FamilyEvent deletion before this page
        // closes.
        EventBus.getDefault().post(new FamilyEvent(EnumConstants.ActionType.DELETE));
        popBackCurrent();
    }


    @Override
    public void getMemberList(List<MemberBean> mMemberList) {
        // Adopts the presenter's list as its own so member clicks index the list now shown.
        mMemberItemList = mMemberList;
        memberAdapter.setNewData(mMemberItemList);

    }

    @Override
    public void modifyPositionSuccess(boolean success) {
        if (success) {
            // After a successful change the location row stops being clickable; updateHome then
            // runs whether or not it succeeded, reloading the stored values.
            mHomeItemList.get(3).setShowRight(false);
            homeAdapter.setNewData(mHomeItemList);
        }

        updateHome();
    }

    @Override
    public void updateHome() {
        // The device count comes from the SDK's cached list for the tyHomeId; a null list counts as
        // 0. The room count comes from the local database, which first fetches the rooms of a home
        // it holds none of (one not yet shown on the home tab or on its rooms page).
        List<DeviceBean> deviceList = TuyaHomeSdk.getDataInstance().getHomeDeviceList(mCurrentHome.getTyHomeId());
        int deviceCount = 0;
        if (deviceList != null) {
            deviceCount = deviceList.size();

        }
        new HomeModel().queryRoomList(getContext(), false, mCurrentHome.getHomeId(), new OnHttpResultCallBack<List<Room>>() {
            @Override
            public void onResult(int code, List<Room> rooms, String msg) {
                // The isAdded check keeps getString, which throws on a detached fragment, from
                // running once the page is gone.
                if (rooms != null && isAdded()) {
                    mHomeItemList.get(1).setRightName(String.format(getString(R.string.roomCount), rooms.size()));
                    homeAdapter.setNewData(mHomeItemList);
                }
            }
        });
        // The name, community and location are read from the freshly stored home. The device count
        // was computed just above.
        mCurrentHome = HomeDaoManager.queryHomeById(getContext(), mCurrentHome.getHomeId());

        mHomeItemList.get(0).setRightName(mCurrentHome.getHomeName());

        mHomeItemList.get(2).setRightName(mCurrentHome.getCommunityName());
        mHomeItemList.get(3).setRightName(GlobalDataManager.getInstance().getGeoName(mCurrentHome.getGeoName()));
        mHomeItemList.get(4).setRightName(String.format(getString(R.string.deviceCount), deviceCount));


        homeAdapter.setNewData(mHomeItemList);


    }

    @Override
    public void customCommunity(String name) {
        // The custom community name is shown at once and the location row becomes clickable; the
        // change is then sent with the home's current coordinates and geo name.
        mHomeItemList.get(2).setRightName(name);
        mHomeItemList.get(3).setShowRight(true);

        homeAdapter.setNewData(mHomeItemList);

        mPresenter.modifyFamilyPosition(mCurrentHome.getLon(), mCurrentHome.getLat(), mCurrentHome.getGeoName(), name, "");


    }
}
