/*
 * Shows the account security list: the first row displays the user's phone number, and a footer
 * row starts logout. The phone number is read from the local database when the view is created. It
 * is then kept current by UserDataEvent messages of type 2, delivered on the main thread while the
 * fragment is registered with EventBus. Tapping rows 0 and 1 opens the bind-phone and
 * modify-password screens through BaseSingleActivity.
 */
package com.symevel.smart.modules.mine.setting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleActivity;
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.common.adapter.CommonListItemAdapter;
import com.symevel.smart.common.bean.ListItem;
import com.symevel.smart.common.eventbus.UserDataEvent;
import com.symevel.smart.database.model.UserDaoManager;
import com.symevel.smart.database.table.User;
import com.symevel.smart.manager.UserManager;
import com.symevel.smart.widgets.CustomerToolBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountSecurityFragment extends BaseSingleFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;
    @BindView(R.id.btn)
    TextView btn;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    private List<ListItem> mItemList;
    private CommonListItemAdapter mAdapter;

    public static AccountSecurityFragment getInstance(){
        return new AccountSecurityFragment();
    }

    @Override
    protected SingleBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onViewCreated() {
        // Registration here is paired with unregistration in onDestroy, so updateUserEvent
        // receives events only between the two.
        EventBus.getDefault().register(this);

        mItemList = new ArrayList<>();
        String[] itemValues = getActivity().getResources().getStringArray(R.array.accountSecurityArray);
        for (int i = 0; i < itemValues.length; i++) {
            ListItem item = new ListItem(itemValues[i]);
            item.setType(ListItem.ListType.Text.getValue());
            item.setShowRight(true);
            mItemList.add(item);
        }

        //从DB查询数据，确定手机号
        User userBean = UserDaoManager.query(getContext(), UserManager.getInstance().getUserId());
        if(userBean != null){
            // The phone number goes into the first row's right-hand text. This requires the
            // accountSecurityArray to have at least one entry.
            mItemList.get(0).setRightName(userBean.getPhone());
        }

        mAdapter = new CommonListItemAdapter(mItemList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);

        //footer
        View view = View.inflate(getContext(), R.layout.item_setting_bottom, null);
        ((TextView)view.findViewById(R.id.tv_text_name)).setText(getString(R.string.accountLogout));
        // The footer sits after the list rows. Its own click listener opens the Logout screen,
        // separate from onItemClick.
        mAdapter.addFooterView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = BaseSingleActivity.buildIntent(getActivity(), BaseSingleActivity.SwitchType.Logout);
                startActivity(intent);
            }
        });


        mAdapter.setOnItemClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserEvent(UserDataEvent eventData){
        // A type-2 event carries a new phone number. It replaces row 0's right-hand text, and the
        // list is reset so the row redraws.
        if(eventData.getType() == 2){
            mItemList.get(0).setRightName(eventData.getData());
            mAdapter.setNewData(mItemList);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initTitle() {
        toolBar.setCenterText(getString(R.string.setting));
        btn.setVisibility(View.GONE);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_recyclerview_detail;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = null;
        // Only positions 0 and 1 build an intent. Other positions leave it null, and nothing is
        // started.
        switch (position){
            case 0:
                intent = BaseSingleActivity.buildIntent(getContext(), BaseSingleActivity.SwitchType.BindPhone);
                break;
            case 1:
                intent = BaseSingleActivity.buildIntent(getContext(), BaseSingleActivity.SwitchType.ModifyPassword);
                break;
        }
        if(intent != null){
            startActivity(intent);
        }


    }

}
