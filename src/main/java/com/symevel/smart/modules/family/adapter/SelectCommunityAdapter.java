/*
 * Binds a selection list where the checked item shows a pick icon and an accent-coloured name.
 */
package com.symevel.smart.modules.family.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symevel.smart.R;
import com.symevel.smart.common.bean.ListItem;

import java.util.List;

public class SelectCommunityAdapter extends BaseQuickAdapter<ListItem, BaseViewHolder> {


    public SelectCommunityAdapter(List<ListItem> data) {
        super(R.layout.item_list_select_house, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListItem item) {

        // setGone shows the pick icon only when checked and removes it from layout otherwise; the
        // colour branch below likewise resets unchecked rows when views are recycled.
        helper.setGone(R.id.iv_pick, item.isCheck());
        if (item.isCheck()) {
            helper.setTextColor(R.id.tv_name, helper.itemView.getResources().getColor(R.color.colorAccent));
        } else {
            helper.setTextColor(R.id.tv_name, helper.itemView.getResources().getColor(R.color.colorText));
        }
        helper.setText(R.id.tv_name, item.getName());
    }

}
