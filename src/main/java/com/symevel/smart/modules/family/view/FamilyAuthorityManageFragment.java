/*
 * Shows the authority screen for one Home passed in the arguments: a list of entries from a string
 * array plus a red dismiss button. initTitle reads the Home back from the "param" argument and
 * hides the button when the home's status equals NumberValue.One. The button, both event handlers
 * and the list clicks then rely on that Home. Tapping the first two entries opens the
 * member-transfer or home-transfer fragment through the hosting FamilyActivity. Confirming the
 * dismiss dialog asks the presenter to delete the home.
 */
package com.symevel.smart.modules.family.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symevel.business.constants.EnumConstants;
import com.symevel.business.event.CloseEvent;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.common.adapter.CommonListItemAdapter;
import com.symevel.smart.common.bean.ListItem;
import com.symevel.smart.common.eventbus.MemberEvent;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.modules.family.presenter.FamilyAuthorityPresenterImpl;
import com.symevel.smart.modules.family.view.member.MemberTransferFragment;
import com.symevel.smart.widgets.ConfirmDialog;
import com.symevel.smart.widgets.CustomerToolBar;
import com.symevel.smart.widgets.DialogUtils;
import com.symevel.smart.widgets.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyAuthorityManageFragment extends BaseSingleFragment<FamilyAuthorityPresenterImpl> implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;
    @BindView(R.id.btn)
    TextView button;
    @BindView(R.id.rv_list)
    RecyclerView mRv;

    private CommonListItemAdapter mAdapter;
    private List<ListItem> mItemList;
    /**
     * Set only in initTitle from the arguments and null until then, so the dismiss click and the
     * MemberEvent handler need initTitle to have run first.
     */
    private Home mHome = null;


    /**
     * Stores the home under "param", the same key initTitle reads, so the Home travels with the
     * fragment's arguments.
     */
    public static Fragment getInStance(Home home) {
        Fragment fragment = new FamilyAuthorityManageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param", home);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Nothing is deleted on the tap itself; only onConfirm sends the current home's id to the
     * presenter.
     */
    @OnClick(R.id.btn)
    public void dismissHome(View view) {
        DialogUtils.showConfirmDialog(getContext(), getString(R.string.dismissHome), getString(R.string.deleteHomeTip), new ConfirmDialog.OnDialogConfirmListener() {
            @Override
            public void onConfirm() {
                mPresenter.deleteHome(mHome.getHomeId());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so events stop reaching a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberEvent(MemberEvent event) {
        // Only a deletion whose data matches this home's id closes the screen; other actions and
        // other homes are ignored.
        if (event.getActionType() == EnumConstants.ActionType.DELETE) {
            if (event.getData() == mHome.getHomeId()) {
                popBackCurrent();
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeEvent(CloseEvent event) {
        // Any sender can close this screen by posting a CloseEvent whose target is this class's
        // simple name.
        if (event.getCloseTarget().equals(FamilyAuthorityManageFragment.class.getSimpleName())) {
            popBackCurrent();
        }
    }



    @Override
    protected void onViewCreated() {
        EventBus.getDefault().register(this);

        mItemList = new ArrayList<>();
        String[] familyArray = getResources().getStringArray(R.array.familyAuthority);
        // Every entry shows the right-hand arrow and uses the text layout; the array's order
        // decides which position opens which screen.
        for (int i = 0; i < familyArray.length; i++) {
            ListItem<?> item = new ListItem<>(familyArray[i]);
            item.setShowRight(true);
            item.setType(ListItem.ListType.Text.getValue());
            mItemList.add(item);
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mRv.getLayoutParams();
        // Layout parameter margins are in pixels, so this is 45 raw pixels whatever the screen
        // density.
        layoutParams.topMargin = 45;
        mRv.setLayoutParams(layoutParams);

        mAdapter = new CommonListItemAdapter(mItemList);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).colorResId(R.color.lineColor).margin(1).build());
        mAdapter.setOnItemClickListener(this);
        mRv.setAdapter(mAdapter);
        button.setText(getString(R.string.dismissHome));
        button.setTextColor(getResources().getColor(R.color.red));
    }

    @Override
    protected void initTitle() {

        mHome = (Home) getArguments().getSerializable("param");
        toolBar.setCenterText(getString(R.string.familyAuthority));
        toolBar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackCurrent();
            }
        });

        button.setText(getString(R.string.dismissHome));
        // A home whose status equals NumberValue.One gets no dismiss button.
        if (EnumConstants.NumberValue.One.getValue().equals(mHome.getStatus())) {
            button.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_recyclerview_detail;
    }

    @Override
    protected FamilyAuthorityPresenterImpl createPresenter() {
        return new FamilyAuthorityPresenterImpl();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Only positions 0 and 1 open a screen; any other position leaves fragment null and the
        // tap does nothing.
        BaseSingleFragment fragment = null;
        switch (position) {
            case 0:
                fragment = MemberTransferFragment.getInstance(mHome);
                break;
            case 1:
                fragment = TransferFamilyFragment.getInstance(mHome);
                break;

        }
        if (fragment != null) {
            ((FamilyActivity) getActivity()).showHideFragment(fragment);
        }

    }
}
