/*
 * Shows one home member's details (avatar, nickname, phone, role) as list rows, and lets the
 * viewer delete the member or change their role. The home and member arrive as fragment arguments.
 * initData uses the viewer's role in that home, and whether the member is the viewer, to decide
 * which actions are offered. Confirmed actions go to MemberDetailPresenterImpl. Its callbacks,
 * deleteMemberSuccess and updateRoleSuccess, close the screen or patch the role row in place. The
 * role row is always at index 3, and initData, onItemClick and updateRoleSuccess all depend on
 * that.
 */
package com.symevel.smart.modules.family.view.member;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symevel.business.constants.EnumConstants.RoleType;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.common.adapter.CommonListItemAdapter;
import com.symevel.smart.common.bean.ListItem;
import com.symevel.smart.database.model.UserDaoManager;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.database.table.User;
import com.symevel.smart.interfaces.OnItemClickListener;
import com.symevel.smart.manager.UserManager;
import com.symevel.smart.modules.family.contract.MemberContract;
import com.symevel.smart.modules.family.model.MemberBean;
import com.symevel.smart.modules.family.presenter.MemberDetailPresenterImpl;
import com.symevel.smart.widgets.ConfirmDialog;
import com.symevel.smart.widgets.CustomerToolBar;
import com.symevel.smart.widgets.DialogUtils;
import com.symevel.smart.widgets.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MemberDetailFragment extends BaseSingleFragment<MemberDetailPresenterImpl> implements MemberContract.MemberDetailView, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;
    @BindView(R.id.rv_list)
    RecyclerView memberRv;
    @BindView(R.id.btn)
    TextView deleteMemberBtn;

    private CommonListItemAdapter mAdapter;
    /**
     * Rows of the detail list in display order. Index 3 is the role row, which updateRoleSuccess
     * rewrites in place.
     */
    private List<ListItem> mItemList;
    private MemberBean mMemberBean;
    private static final String HOME = "home";

    private Home mCurrentHome;

    /**
     * The member is stored under "param" and the home under HOME, and initData reads them back by
     * those same keys. A member passed here without a home would fail when initData reads the role
     * type.
     */
    public static MemberDetailFragment getInstance(Home home, MemberBean memberBean) {
        MemberDetailFragment fragment = new MemberDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param", memberBean);
        bundle.putSerializable(HOME, home);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected MemberDetailPresenterImpl createPresenter() {
        return new MemberDetailPresenterImpl();
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_recyclerview_detail;
    }

    @Override
    protected void onViewCreated() {
        // With no arguments nothing is set up, so the list stays empty and the button keeps its
        // layout text and visibility.
        if (getArguments() == null) {
            return;
        }
        deleteMemberBtn.setText(getString(R.string.deleteMember));
        // initRv must run first so that mAdapter exists when initData hands it the rows through
        // setNewData.
        initRv();
        initData();
    }

    private void initData() {
        mItemList = new ArrayList<>();
        mMemberBean = (MemberBean) getArguments().getSerializable("param");
        mCurrentHome = (Home) getArguments().get(HOME);
        // currentUserRole is the viewer's role in this home, not the shown member's. The delete
        // button rules are checked in order. Viewing yourself hides it. An ADMIN sees it for
        // anyone except an OWNER. An OWNER sees it for everyone else. Any other role never sees
        // it.
        String currentUserRole = mCurrentHome.getRoleType();

        //check role permission
        if (mMemberBean.getUserId().equals(UserManager.getInstance().getUserId())) {
            deleteMemberBtn.setVisibility(View.GONE);
        } else if (RoleType.ADMIN.toString().equals(currentUserRole)) {
            //if current user role admin, then only could delete member
            //owner could not be deleted
            if (RoleType.OWNER.toString().equals(mMemberBean.getRoleType())) {
                deleteMemberBtn.setVisibility(View.GONE);
            } else {
                deleteMemberBtn.setVisibility(View.VISIBLE);
            }
        } else if (RoleType.OWNER.toString().equals(currentUserRole)) {
            //owner can delete all members
            deleteMemberBtn.setVisibility(View.VISIBLE);
        } else {
            deleteMemberBtn.setVisibility(View.GONE);
        }

        // One row is built per string in the memberDetailItem array, and the array index decides
        // which member field fills the right-hand text. Each row starts as plain text with no
        // arrow, so only the cases below can change that.
        String[] items = getResources().getStringArray(R.array.memberDetailItem);
        for (int i = 0; i < items.length; i++) {
            ListItem<String> listItem = new ListItem(items[i]);
            listItem.setType(ListItem.ListType.Text.getValue());
            listItem.setShowRight(false);
            switch (i) {
                case 0:
                    listItem.setType(ListItem.ListType.ImageViewText.getValue());
                    listItem.setRightName(mMemberBean.getImageUrl());
                    break;
                case 1:
                    listItem.setRightName(mMemberBean.getNickName());
                    break;
                case 2:
                    listItem.setRightName(mMemberBean.getPhone());
                    break;
                // Role row example: a viewer who is ADMIN looking at a MEMBER gets the arrow, so
                // the row becomes clickable. The same viewer looking at an OWNER has the arrow
                // switched back off by the second check. A MEMBER viewer never gets it.
                case 3:
                    listItem.setRightName(getMemberRoleName(mMemberBean.getRoleType()));
                    //non member could modify the role
                    if (!RoleType.MEMBER.toString().equals(currentUserRole)) {
                        listItem.setShowRight(true);
                    }
                    //owner could not update
                    if (RoleType.OWNER.toString().equals(mMemberBean.getRoleType())) {
                        listItem.setShowRight(false);
                    }
                    break;
            }
            mItemList.add(listItem);
        }

        // This hands the finished rows to the adapter, which was created in initRv before they
        // existed.
        mAdapter.setNewData(mItemList);
        deleteMemberBtn.setTextColor(getResources().getColor(R.color.red));
    }

    private void initRv() {
        // The adapter is created before initData has built the rows, and setNewData fills it
        // later.
        mAdapter = new CommonListItemAdapter(mItemList);
        memberRv.setLayoutManager(new LinearLayoutManager(getActivity()));

        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.colorHint)
                .margin(1)
                .build();
        memberRv.addItemDecoration(decoration);
        memberRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initTitle() {
        toolBar.setCenterText(getString(R.string.memberDetail));
        toolBar.setLeftItemImage(R.drawable.icon_back_black);
        toolBar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popBackCurrent();
            }
        });
    }


    /**
     * get member role name
     */
    private String getMemberRoleName(String roleType) {
        // The comparison uses the enum's toString form, and the displayed text comes from
        // getValue. Anything that is neither ADMIN nor OWNER, including null, is shown as MEMBER.
        if (RoleType.ADMIN.toString().equals(roleType)) {
            return RoleType.ADMIN.getValue();
        } else if (RoleType.OWNER.toString().equals(roleType)) {
            return RoleType.OWNER.getValue();
        } else {
            return RoleType.MEMBER.getValue();
        }
    }

    /**
     * the owner could not be deleted
     */
    @OnClick(R.id.btn)
    public void onViewClick(View view) {

        // Nothing is sent until the user confirms in the dialog. On confirm, the removal message
        // is formatted from the logged-in user's locally stored phone and nickname plus the home
        // name. It is then passed to the presenter with the home id and the member's user id.
        DialogUtils.showConfirmDialog(getActivity(), getString(R.string.deleteMemberTip), getString(R.string.deleteMemberTip1), new ConfirmDialog.OnDialogConfirmListener() {
            @Override
            public void onConfirm() {
                if (mCurrentHome != null) {
                    // This looks up the logged-in user, not the member being removed, because the
                    // message names who performed the removal.
                    User user = UserDaoManager.query(getContext(), UserManager.getInstance().getUserId());
                    String msgContent = String.format(getString(R.string.removeContent), user.getPhone(), user.getNickName(), mCurrentHome.getHomeName());
                    mPresenter.deleteMember(mCurrentHome.getHomeId(), mMemberBean.getUserId(), msgContent);
                }
            }
        });
    }

    @Override
    public void deleteMemberSuccess() {
        showEmptyToast(getString(R.string.deleteSuccess), CustomerToast.ToastType.Success);
        // The member no longer exists in this home, so the screen closes instead of refreshing.
        popBackCurrent();
    }

    @Override
    public void updateRoleSuccess(String roleType) {
        showEmptyToast(getString(R.string.settingSuccess), CustomerToast.ToastType.Success);
        // Updating mMemberBean keeps later role checks, such as the OWNER test in initData's
        // logic, consistent with the new role.
        mMemberBean.setRoleType(roleType);
        // Only row 3, the role row, is rewritten and redrawn, so the rest of the list is left
        // untouched.
        mItemList.get(3).setRightName(getMemberRoleName(roleType));
        mAdapter.refreshNotifyItemChanged(3);
    }

    /**
     * Only rows whose arrow is shown react to a tap. initData can set the arrow only on the role
     * row, so this in effect opens the role picker.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        //item not clickable
        if (!mItemList.get(position).isShowRight()) {
            return;
        }

        final List<ListItem> itemList = new ArrayList<>();
        // The first label maps to ADMIN and the second to MEMBER. OWNER is never offered, and any
        // further labels carry no role value.
        String[] items = getResources().getStringArray(R.array.roleTypeItem);
        for (int i = 0; i < items.length; i++) {
            ListItem<String> listItem = new ListItem(items[i]);
            if (i == 0) {
                listItem.setItem(RoleType.ADMIN.toString());
            } else if (i == 1) {
                listItem.setItem(RoleType.MEMBER.toString());
            }
            itemList.add(listItem);
        }
        DialogUtils.showBottomDialog(getActivity(), itemList, new OnItemClickListener() {
            @Override
            public void onClick(int item) {
                // The dialog position indexes the same itemList built above. The chosen role
                // string goes to the presenter, and the row changes only later, in
                // updateRoleSuccess.
                ListItem clickItem = itemList.get(item);
                //请求更新
                mPresenter.updateRole(mCurrentHome.getHomeId(), mMemberBean.getUserId(), (String) clickItem.getItem());
            }
        });
    }
}
