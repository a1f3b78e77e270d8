/*
 * Binds each Home to one centered-text row, giving every row a sixteenth of the screen height and
 * coloring the name to mark the current home.
 */
package com.symevel.smart.modules.community.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symevel.business.utils.CommonUtil;
import com.symevel.smart.R;
import com.symevel.smart.database.table.Home;

import java.util.List;

public class FamilyListAdapter extends BaseQuickAdapter<Home, BaseViewHolder> {

    public FamilyListAdapter(List<Home> data) {
        super(R.layout.item_list_center_text, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Home item) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // The height is recomputed on every bind from CommonUtil.getHeightPixels divided by 16, so
        // a 1920-pixel-tall screen gives 120-pixel rows.
        layoutParams.height = CommonUtil.getHeightPixels(this.mContext) / 16;
        holder.itemView.setLayoutParams(layoutParams);
        holder.setText(R.id.tv_item_name,item.getHomeName());
        // Both branches set a color, so a recycled holder never keeps the accent from a home bound
        // to it earlier.
        if (item.isCurrentHome()) {
            holder.setTextColor(R.id.tv_item_name,holder.itemView.getResources().getColor(R.color.colorAccent));
        }else {
            holder.setTextColor(R.id.tv_item_name,holder.itemView.getResources().getColor(R.color.colorTextBlack));
        }
    }
}
