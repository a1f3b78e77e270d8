/*
 * Shows one tab's messages in a pull-to-refresh list that supports paging and delete-on-confirm.
 * Requests go through InfoPresenterImpl, which calls back getMessageList, deleteSuccess or
 * showErrorCode. Deleting and updating both end in onRefresh, which reloads from offset 0. mOffset
 * decides between replacing and appending: refresh sets it to 0, loading more sets it to the last
 * index, and getMessageList clears the list only when it is 0.
 */
package com.symevel.smart.modules.mine.message.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseFragment;
import com.symevel.smart.modules.mine.message.adapter.MessageCenterItemAdapter;
import com.symevel.smart.modules.mine.message.contract.InfoContract;
import com.symevel.smart.modules.mine.message.model.MessageBean;
import com.symevel.smart.modules.mine.message.presenter.InfoPresenterImpl;
import com.symevel.smart.thread.ThreadUtil;
import com.symevel.smart.widgets.ConfirmDialog;
import com.symevel.smart.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class TabInfoListFragment extends BaseFragment<InfoPresenterImpl> implements SwipeRefreshLayout.OnRefreshListener, InfoContract.InfoView<InfoPresenterImpl>, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView infosRv;
    private MessageCenterItemAdapter mAdapter;
    private String type;
    private List<MessageBean> mMessageBeans;
    private int mOffset = 0;
    /**
     * Page size the server is taken to use: a response with at least this many items means more
     * may follow.
     */
    private final static int LOAD_MORE_LIMIT = 20;


    /**
     * The tab index is stored in the arguments bundle under "param", so it survives fragment
     * recreation.
     */
    public static TabInfoListFragment getInstance(int type) {
        TabInfoListFragment fragment = new TabInfoListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("param", type);
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        int infoType = getArguments().getInt("param");
        // Tab 0 requests model "2" and tab 1 requests model "1".
        if(infoType == 0) {
            type=String.valueOf(2);
        }else if(infoType==1){
           type=String.valueOf(1);
        }
        mRefresh.setOnRefreshListener(this);
        mMessageBeans = new ArrayList<>();
        mAdapter = new MessageCenterItemAdapter(mMessageBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        infosRv.setLayoutManager(layoutManager);
        infosRv.addItemDecoration(new SpaceItemDecoration(10, 0));
        infosRv.setAdapter(mAdapter);

        View emptyView = View.inflate(getActivity(), R.layout.layout_empty_view, null);
        TextView tvEmptyTip = emptyView.findViewById(R.id.tv_empty_tip);
        tvEmptyTip.setText(getString(R.string.noMessagetip));
        ImageView ivEmptyPic = emptyView.findViewById(R.id.iv_empty);
        ivEmptyPic.setBackgroundResource(R.drawable.icon_message_no);
        // The adapter shows this empty view whenever the list has no items.
        mAdapter.setEmptyView(emptyView);


        // On the first load both times are null and mOffset is still 0, so the reply replaces the
        // list.
        mPresenter.getMessageList(null, null,type);
        mAdapter.setOnItemChildClickListener(this);
        mRefresh.setOnRefreshListener(this);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page from the creation time of the last loaded message
                mOffset=mMessageBeans.size()-1;
                MessageBean messageBean=mMessageBeans.get(mOffset);
                String lastTime=String.valueOf(messageBean.getCreateTime());
                // With 20 items loaded, mOffset becomes 19 and lastTime is that item's creation
                // time. The non-zero offset makes getMessageList append the reply.
                mPresenter.getMessageList(null, lastTime,type);
            }
        },infosRv);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_recyclerview_without_title;
    }


    @Override
    protected InfoPresenterImpl createPresenter() {
        return new InfoPresenterImpl(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the presenter release its model once the view is destroyed.
        mPresenter.onDestroy();
    }

    @Override
    public void getMessageList(List<MessageBean> messageBeans) {
        mRefresh.setRefreshing(false);
        // A first load or a refresh (offset 0) replaces the list, so deleted items go.
        if (mOffset == 0) {
            mMessageBeans.clear();
        }
        List<MessageBean> filterList = new ArrayList<>();
        if (messageBeans != null) {
            for (MessageBean messageBean : messageBeans) {
                // Ids are read from the list as it stood before this reply, so a message already
                // shown is skipped by its noticeId.
                List<String> ids = getIds();
                if (ids.contains(messageBean.getNoticeId()))
                    continue;
                filterList.add(messageBean);
            }
        }

        // Items are appended, and the duplicate filter prevents repeats.
        mMessageBeans.addAll(filterList);
        // The adapter is given the same list instance it was built with.
        mAdapter.setNewData(mMessageBeans);

        // The check uses the raw reply size before filtering: a reply of 20 items keeps paging
        // open, while 7 items ends it.
        if (messageBeans != null && messageBeans.size() >= LOAD_MORE_LIMIT) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * Collects the noticeId of each non-null message in the list.
     */
    private List<String> getIds() {
        List<String> ids = new ArrayList<>();
        for (MessageBean innerMessage : mMessageBeans) {
            if (innerMessage == null) {
                continue;
            }
            ids.add(innerMessage.getNoticeId());
        }
        return ids;
    }


    @Override
    public void deleteSuccess() {
        onRefresh();
    }

    @Override
    public void updateSuccess() {
        onRefresh();
    }

    @Override
    public void showTipMsg(String msg) {
        showEmptyToast(msg);
        mRefresh.setRefreshing(false);
        mAdapter.loadMoreFail();
    }

    /**
     * Any child click on a row opens a delete confirmation, and the row is looked up by its
     * position only when the user confirms.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ConfirmDialog dialog = new ConfirmDialog.Builder(getContext())
                .setTitle(getString(R.string.deleteTip))
                .setMessage(getString(R.string.deleteMessageTip))
                .setConfirmListener(new ConfirmDialog.OnDialogConfirmListener() {
                    @Override
                    public void onConfirm() {
                        MessageBean messageBean = mMessageBeans.get(position);
                        mPresenter.deleteMessage(messageBean.getNoticeId());
                    }
                }).create();
        dialog.show();
    }

    @Override
    public void onRefresh() {
        // Resetting mOffset makes the reply replace the list. Load more is switched off so that a
        // paging request does not start during the refresh.
        mOffset=0;
        mAdapter.setEnableLoadMore(false);
        mAdapter.loadMoreComplete();
         // beginTime is set to the current time in milliseconds, and lastTime is left out.
         mPresenter.getMessageList(String.valueOf(System.currentTimeMillis()), null,type);
        // Stops the spinner after 1500 ms even if no response arrives. getView() != null
        // avoids touching the view once it is destroyed.
        ThreadUtil.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {

                if (getView() != null) {
                    mRefresh.setRefreshing(false);
                }
            }
        }, 1500);
    }

}
