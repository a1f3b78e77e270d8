/*
 * Shows the About screen as a list built from the aboutItem string array, each row with a
 * right-hand arrow. Tapping one of the first two rows opens H5Activity with a title and a content
 * string from resources. No presenter is used.
 */
package com.symevel.smart.modules.mine.setting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseSingleFragment;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.common.adapter.CommonListItemAdapter;
import com.symevel.smart.common.bean.ListItem;
import com.symevel.smart.modules.mine.H5Activity;
import com.symevel.smart.widgets.CustomerToolBar;

import java.util.ArrayList;
import java.util.List;

public class AboutFragment extends BaseSingleFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.toolbar)
    CustomerToolBar toolBar;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.btn)
    TextView btn;

    private CommonListItemAdapter mAdapter;
    private List<ListItem> mItemList;


    public static AboutFragment getInstance(){
        return new AboutFragment();
    }

    @Override
    protected void onViewCreated() {
        mAdapter = new CommonListItemAdapter(mItemList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);


        // Builds one Text-type ListItem per array entry, in array order. setNewData then replaces
        // what the adapter shows.
        mItemList = new ArrayList<>();
        String[] textValues = getActivity().getResources().getStringArray(R.array.aboutItem);
        for (int i = 0; i < textValues.length; i++) {
            ListItem listItem = new ListItem(ListItem.ListType.Text.getValue(), textValues[i]);
            listItem.setShowRight(true);
            mItemList.add(listItem);
        }
        mAdapter.setNewData(mItemList);
    }

    @Override
    protected void initTitle() {
        toolBar.setCenterText(getString(R.string.secretProtocol));
        toolBar.setOnLeftItemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackCurrent();
            }
        });
        // The layout's bottom button is not used on this screen.
        btn.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions follow the order of the aboutItem array: 0 opens the privacy policy and 1
        // opens the user agreement. Any other position does nothing.
        if(position == 0){
            //隐私政策
            startActivity(H5Activity.getInstance(getActivity(), getString(R.string.secretProtocol), getString(R.string.secretProtocolHtml)));
        }else if(position == 1){
            //用户服务
            startActivity(H5Activity.getInstance(getActivity(), getString(R.string.userProtocol), getString(R.string.userProtocolHtml)));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_recyclerview_detail;
    }

    @Override
    protected SingleBasePresenter createPresenter() {
        return null;
    }

}
