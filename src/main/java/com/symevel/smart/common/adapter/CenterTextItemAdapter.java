/*
 * Binds ListItem names into single-text rows built from item_list_center_text, setting only the
 * name and stretching the text view across the row.
 */
package com.symevel.smart.common.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symevel.smart.R;
import com.symevel.smart.common.bean.ListItem;

import java.util.List;

public class CenterTextItemAdapter extends BaseQuickAdapter<ListItem, BaseViewHolder> {

    public CenterTextItemAdapter(List<ListItem> list) {
        super(R.layout.item_list_center_text, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListItem item) {
        helper.setText(R.id.tv_item_name, item.getName());
        // Width is forced to MATCH_PARENT on every bind, overriding whatever the layout declares,
        // so the text fills the row.
        TextView tv = helper.getView(R.id.tv_item_name);
        ViewGroup.LayoutParams lp = tv.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        tv.setLayoutParams(lp);
    }
}
