/*
 * Binds a list of selectable titles, showing each item's name and marking the checked one by
 * making its line view visible.
 */
package com.symevel.smart.modules.family.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symevel.smart.R;
import com.symevel.smart.common.bean.ListItem;

import java.util.List;

public class SelectCommunityTitleAdapter extends BaseQuickAdapter<ListItem, BaseViewHolder> {

    public SelectCommunityTitleAdapter(List<ListItem> data) {
        super(R.layout.item_list_community_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListItem item) {
        // Unchecked items have the line removed with GONE rather than just hidden.
        helper.setGone(R.id.line, item.isCheck());
        helper.setText(R.id.tv_name, item.getName());
    }

}
