/*
 * Binds each ListItem to an item_list_mine row showing its name, its icon and a tip that depends
 * on the item's check state.
 */
package com.symevel.smart.modules.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symevel.smart.R;
import com.symevel.smart.common.bean.ListItem;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<ListItem, BaseViewHolder> {

    public MineAdapter(List<ListItem> data) {
        super(R.layout.item_list_mine, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListItem item) {
        // getIconId is applied as a background resource, so it must hold a drawable id, and the
        // tip view is shown only while isCheck is true.
        helper.setText(R.id.tv_text_name, item.getName())
                .setBackgroundRes(R.id.iv_text_icon, item.getIconId())
                .setVisible(R.id.iv_text_tip, item.isCheck());
    }

}
