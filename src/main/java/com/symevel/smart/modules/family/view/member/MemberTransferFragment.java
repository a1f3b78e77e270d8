/*
 * Shows the members of a home, minus the signed-in user, as a single-choice list, and hands the
 * home to the chosen member. The Home comes in through the arguments set by getInstance.
 * onViewCreated builds the list and asks the presenter for members, which come back through
 * getMemberList. A row tap checks only that row. The button looks up the checked member and asks
 * for confirmation before calling transferHome, and transferSuccess posts events and leaves.
 * mItemList is one list shared by the click handler, the button and the adapter.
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
import com.symevel.business.constants.EnumConstants;
import com.symevel.business.event.CloseEvent;
import com.symevel.business.utils.CommonUtil;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.common.bean.ListItem;
import com.symevel.smart.common.eventbus.FamilyEvent;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.manager.UserManager;
import com.symevel.smart.modules.family.adapter.MemberItemAdapter;
import com.symevel.smart.modules.family.contract.MemberContract;
import com.symevel.smart.modules.family.model.MemberBean;
import com.symevel.smart.modules.family.presenter.TransferMemberPresenterImpl;
import com.symevel.smart.modules.family.view.FamilyAuthorityManageFragment;
import com.symevel.smart.modules.family.view.FamilyDetailFragment;
import com.symevel.smart.widgets.CommonViewUtil;
import com.symevel.smart.widgets.ConfirmDialog;
import com.symevel.smart.widgets.CustomerToolBar;
import com.symevel.smart.widgets.DialogUtils;
import com.symevel.smart.widgets.SpaceItemDecoration;
import com.symevel.smart.widgets.TipDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MemberTransferFragment extends BaseSingleFragment<TransferMemberPresenterImpl> implements BaseQuickAdapter.OnItemClickListener, MemberContract.TransferMemberView {

    /**
     * Rows behind the adapter; each row wraps a MemberBean and carries the checked flag that
     * serves as the selection.
     */
    private List<ListItem> mItemList;
    private Home mCurrentHome;
    private MemberItemAdapter mAdapter;

    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;
    @BindView(R.id.rv_list)
    RecyclerView memberRv;

    @BindView(R.id.btn)
    TextView transferBtn;

    /**
     * Stores the home under the "param" key that onViewCreated reads back, so the fragment must be
     * created here or getArguments will hold no home.
     */
    public static MemberTransferFragment getInstance(Home home) {
        MemberTransferFragment fragment = new MemberTransferFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param", home);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_recyclerview_detail;
    }

    @Override
    protected TransferMemberPresenterImpl createPresenter() {
        return new TransferMemberPresenterImpl();
    }

    @Override
    protected void onViewCreated() {
        mCurrentHome = (Home) getArguments().getSerializable("param");
        mItemList = new ArrayList<>();
        mAdapter = new MemberItemAdapter(mItemList);
        memberRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        memberRv.addItemDecoration(new SpaceItemDecoration(CommonUtil.convertDIP2PX(getActivity(), 10.0F), 0));
        memberRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        View view = View.inflate(getContext(), R.layout.layout_member_transfer_tip, null);
        mAdapter.setHeaderView(view);
        TextView tipTextView = view.findViewById(R.id.tv_item_name);
        tipTextView.setText(getString(R.string.transferTip));

        // Given to the adapter for when no rows exist, for example when the signed-in user is the
        // only member, since getMemberList drops that user.
        View emptyView = CommonViewUtil.getEmptyView(getContext(), R.drawable.iv_empty_base, getString(R.string.transferMemberTip2));
        mAdapter.setEmptyView(emptyView);

        transferBtn.setText(getString(R.string.transferMember));
        transferBtn.setTextColor(getResources().getColor(R.color.colorAccent));
        // Members are requested only after the adapter and empty view exist, because the result is
        // applied through mAdapter in getMemberList.
        mPresenter.getMemberList(mCurrentHome.getHomeId());
    }

    @OnClick(R.id.btn)
    public void transfer(View view) {
        // The loop keeps the last checked row; onItemClick leaves at most one row checked, so this
        // ends as the single selection or null.
        MemberBean selectMember = null;
        for (ListItem item : mItemList) {
            if (item.isCheck()) {
                selectMember = (MemberBean) item.getItem();
            }
        }

        if (selectMember == null) {
            this.showEmptyToast(getString(R.string.tranferTip1));
        } else {
            // Copied to an effectively final local so the anonymous confirm listener can capture
            // it.
            MemberBean finalSelectMember = selectMember;
            DialogUtils.showConfirmDialog(getContext(), getString(R.string.transferConfirmTip), String.format(getString(R.string.transferTip1), selectMember.getNickName()), new ConfirmDialog.OnDialogConfirmListener() {
                @Override
                public void onConfirm() {
                    // Nothing is sent until the user confirms; the request carries the home id,
                    // the signed-in user's id and the chosen member's id.
                    String currentUserId = UserManager.getInstance().getUserId();
                    mPresenter.transferHome(mCurrentHome.getHomeId(), currentUserId, finalSelectMember.getUserId());
                }
            });

        }

    }


    @Override
    protected void initTitle() {
        toolBar.setCenterText(getString(R.string.transferMember));
        toolBar.setLeftItemImage(R.drawable.icon_back_black);
        toolBar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popBackCurrent();
            }
        });


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Sets the flag on every row, true only at the tapped position: tapping row 2 after row 0
        // leaves only row 2 checked.
        for (int i = 0; i < mItemList.size(); i++) {
            mItemList.get(i).setCheck(i == position);
        }
        mAdapter.setNewData(mItemList);
    }

    @Override
    public void getMemberList(List<MemberBean> list) {
        // Cleared rather than replaced, because mAdapter was built around this same list object.
        mItemList.clear();
        for (MemberBean item : list) {
            // A row is built for every member, but it is added only once the member is known not
            // to be the signed-in user.
            ListItem listItem = new ListItem<>(item.getNickName());
            String currentUserId = UserManager.getInstance().getUserId();

            // 排除自己
            if (item.getUserId().equals(currentUserId)) {
                continue;
            }


            listItem.setItem(item);
            listItem.setCheck(false);
            listItem.setType(ListItem.ListType.PickText.getValue());
            mItemList.add(listItem);

        }


        mAdapter.setNewData(mItemList);

        // Hides the transfer button when no other member remains to pick, and shows it otherwise.
        if (mItemList == null || mItemList.size() == 0) {
            transferBtn.setVisibility(View.GONE);
        } else {
            transferBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void transferSuccess() {
        // On confirm, posts an EDIT FamilyEvent and pops this fragment. It then posts close events
        // keyed by the simple class names of the authority-management and detail fragments.
        DialogUtils.showTipDialog(getContext(), "家庭移交", getString(R.string.transferSuccess), new TipDialog.OnDialogConfirmListener() {
            @Override
            public void onConfirm() {
                EventBus.getDefault().post(new FamilyEvent(EnumConstants.ActionType.EDIT));
                popBackCurrent();

                EventBus.getDefault().post(new CloseEvent(FamilyAuthorityManageFragment.class.getSimpleName()));
                EventBus.getDefault().post(new CloseEvent(FamilyDetailFragment.class.getSimpleName()));
            }
        });

    }
}
