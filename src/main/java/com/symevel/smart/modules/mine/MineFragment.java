package com.symevel.smart.modules.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symevel.business.utils.CommonUtil;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseFragment;
import com.symevel.smart.common.bean.ListItem;
import com.symevel.smart.common.eventbus.RefreshEvent;
import com.symevel.smart.common.eventbus.UserDataEvent;
import com.symevel.smart.database.model.UserDaoManager;
import com.symevel.smart.database.table.User;
import com.symevel.smart.manager.UserManager;
import com.symevel.smart.modules.family.view.FamilyActivity;
import com.symevel.smart.modules.mine.adapter.MineAdapter;
import com.symevel.smart.modules.mine.contract.MineContract;
import com.symevel.smart.modules.mine.personal.PersonalInfoActivity;
import com.symevel.smart.modules.mine.presenter.MinePresenterImpl;
import com.symevel.smart.modules.mine.setting.SettingActivity;
import com.symevel.smart.thread.ThreadUtil;
import com.symevel.smart.widgets.HorizontalDividerItemDecoration;
import com.symevel.tuya.business.model.TuYaSdkModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "mine" tab page: user header, menu list and message dot. It refreshes on resume and whenever
 * it becomes the visible page.
 */
public class MineFragment extends BaseFragment<MinePresenterImpl> implements
        MineContract.MineView, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.refresh_mine)
    SwipeRefreshLayout mRefreshMine;
    @BindView(R.id.tv_mine_name)
    TextView mNameTv;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.tv_mine_phone)
    TextView mMinePhoneTv;
    @BindView(R.id.rv_mine)
    RecyclerView mRvMine;
    private MineAdapter mAdapter;

    /**
     * Returns a new fragment on every call, not a shared instance.
     */
    public static MineFragment getInstance() {
        return new MineFragment();
    }

    private List<ListItem> mItemList;

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        // Unregister is called in both onDestroyView and onDestroy.
        EventBus.getDefault().register(this);
        // If the user is not in the local database, the header keeps its layout defaults.
        User user = UserDaoManager.query(getContext(), UserManager.getInstance().getUserId());
        if (user != null) {
            mNameTv.setText(user.getNickName());
            mMinePhoneTv.setText(user.getPhone());
            updateImageIv(user.getImageUrl());
        }
        mRefreshMine.setOnRefreshListener(this);
        initMineItemRecyclerView();
    }

    private void initMineItemRecyclerView() {
        mItemList = new ArrayList<>();
        // Both arrays are index-aligned, and the icon array must be at least as long as the item
        // array. An icon name that resolves to 0 falls back to the settings icon.
        String[] itemStrArray = getActivity().getResources().getStringArray(R.array.mineItem);
        String[] itemIconStrArray = getActivity().getResources().getStringArray(R.array.mineIcon);
        for (int i = 0; i < itemStrArray.length; i++) {
            ListItem<String> listItem = new ListItem<>(itemStrArray[i]);
            int resId = CommonUtil.getResourceId(getContext(), itemIconStrArray[i]);
            resId = resId == 0 ? R.drawable.icon_mine_setting : resId;
            listItem.setIconId(resId);
            mItemList.add(listItem);
        }
        mAdapter = new MineAdapter(mItemList);
        mRvMine.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvMine.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .colorResId(R.color.lineColor)
                .margin(CommonUtil.convertDIP2PX(getActivity(), 2.0f))
                .build());
        mRvMine.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @OnClick(R.id.constrainlayout_mine)
    public void userDetail(View view) {
        startActivity(PersonalInfoActivity.buildIntent(getActivity()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_mine;
    }

    @Override
    protected MinePresenterImpl createPresenter() {
        return new MinePresenterImpl(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserEvent(UserDataEvent event) {
        switch (event.getType()) {
            // Type 1 updates the name, 2 the phone and 3 the avatar URL. Other types are ignored.
            case 1:
                mNameTv.setText(event.getData());
                break;
            case 2:
                mMinePhoneTv.setText(event.getData());
                break;
            case 3:
                updateImageIv(event.getData());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessage(RefreshEvent refreshEvent) {
        switch (refreshEvent.getRefreshType()) {
            case RefreshMessage:
                // Row 0 is the message entry, and its check flag marks unread messages. setData
                // below re-renders only that row.
                mItemList.get(0).setCheck(true);
                break;
            case RefreshWithoutMessage:
                mItemList.get(0).setCheck(false);
                break;
        }
        mAdapter.setData(0, mItemList.get(0));
    }

    @Override
    public void showUserInfo(User user) {
        // Stops the pull-to-refresh spinner once data arrives.
        mRefreshMine.setRefreshing(false);
        mNameTv.setText(user.getUserName());
        mAdapter.refreshNotifyItemChanged(0);
        updateImageIv(user.getImageUrl());
    }

    private void updateImageIv(String url) {
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.img_user)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false);

        // Shows the placeholder until the image loads, cropped to a circle.
        Glide.with(this).load(url).apply(requestOptions).into(mIvHeader);
    }

    /**
     * The pager keeps all pages alive, so resume alone does not fire on tab switches. Becoming
     * visible triggers a refresh too.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void showTipMsg(String tip) {
        mRefreshMine.setRefreshing(false);
        // Only the visible, resumed page shows the toast, so hidden pager pages stay silent.
        if (getUserVisibleHint() && isResumed()) {
            showEmptyToast(tip);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        mPresenter.getMessageCount();
        ThreadUtil.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    mRefreshMine.setRefreshing(false);
                }
            }
        }, 1500L);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = null;
        // Positions follow the order of R.array.mineItem. Positions 0 and 2 open Tuya screens
        // directly, while 1 and 3 start activities.
        switch (position) {
            case 0:
                TuYaSdkModel.getInstance().openMessageCenter(getContext());
                break;
            case 1:
                intent = FamilyActivity.buildIntent(getActivity());
                break;
            case 2:
               TuYaSdkModel.getInstance().openFeedBack(getContext());
                break;
            case 3:
                intent = SettingActivity.buildIntent(getActivity());
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
