/*
 * Shows ListItem names in cells of fixed size on a white background. Each cell's width is the
 * screen width divided by widthCount, so that many cells fill one row, and each cell is 35dp tall.
 */
package com.symevel.smart.modules.scene.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symevel.business.utils.CommonUtil;
import com.symevel.business.utils.DisplayUtils;
import com.symevel.smart.R;
import com.symevel.smart.common.bean.ListItem;

import java.util.List;

public class TextViewAdapter extends BaseQuickAdapter<ListItem, BaseViewHolder> {
    private int widthCount = 5; //一行的数量，默认是5

    public TextViewAdapter(List<ListItem> list) {
        super(R.layout.item_list_textview, list);
    }

    /**
     * The new count applies to rows bound after the call. widthCount divides the screen width in
     * convert, so a value of 0 throws ArithmeticException there.
     */
    public void setWidth(int widthCount){
        this.widthCount = widthCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, ListItem item) {
        helper.setText(R.id.tv_item_name, item.getName());
        helper.itemView.setBackgroundResource(R.drawable.shape_bg_white);

        //动态设置textview的宽度和高度
        int screenWidth = CommonUtil.getWidthPixels(helper.itemView.getContext());
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        // This is integer division, so a 1080-pixel screen with widthCount 5 gives 216 pixels per
        // cell, and any leftover pixels are dropped.
        layoutParams.width = screenWidth/widthCount;
        layoutParams.height = DisplayUtils.dip2px(35);
        helper.itemView.setLayoutParams(layoutParams);
    }
}
