/*
 * Builds a settings list from ListItem entries of four row types, each registered with its own
 * layout. Every row first gets its name and tip text. Then the item type decides which extra views
 * are filled and which background colour the row gets, and group titles use the page background
 * colour instead of white.
 */
package com.symevel.smart.modules.device.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symevel.business.constants.MyColor;
import com.symevel.smart.R;
import com.symevel.smart.common.bean.ListItem;

import java.util.List;

public class DeviceSettingAdapter extends BaseMultiItemQuickAdapter<ListItem, BaseViewHolder> {

    public DeviceSettingAdapter(List<ListItem> listData) {
        super(listData);
        addItemType(ListItem.ListType.Text.getValue(), R.layout.item_list_text);
        addItemType(ListItem.ListType.CheckText.getValue(), R.layout.item_list_check);
        addItemType(ListItem.ListType.ButtonText.getValue(), R.layout.item_list_text_button);
        // Group titles reuse the plain text layout and differ only in the styling applied in
        // convert.
        addItemType(ListItem.ListType.GroupTitle.getValue(), R.layout.item_list_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListItem item) {
        int type = item.getItemType();
        helper.setText(R.id.tv_text_name, item.getName())
                .setText(R.id.tv_text_tip_name, item.getRemarkName());
        // A background id of 0 means none was given, so the layout keeps its own background.
        if (item.getBackgroundId() != 0) {
            helper.setBackgroundRes(R.id.layout, item.getBackgroundId());
        }
        if (ListItem.ListType.Text.getValue() == type) {
            helper.setText(R.id.tv_text_right_name, item.getRightName())
                    .setGone(R.id.iv_next, item.isShowRight());
            helper.itemView.setBackgroundColor(MyColor.white);
        } else if (ListItem.ListType.ButtonText.getValue() == type) {
            helper.setText(R.id.tv_right_button, item.getRightName());
            // Taps on the right button go to the adapter's child-click listener, not to the row's
            // item click.
            helper.addOnClickListener(R.id.tv_right_button);
            helper.itemView.setBackgroundColor(MyColor.white);
        } else if (ListItem.ListType.CheckText.getValue() == type) {
            helper.setChecked(R.id.cb_check, item.isCheck());
            helper.itemView.setBackgroundColor(MyColor.white);
        } else if (ListItem.ListType.GroupTitle.getValue() == type) {
            helper.setGone(R.id.iv_next, false);
            helper.setTextColor(R.id.tv_text_name, MyColor.colorText);
            helper.itemView.setBackgroundColor(MyColor.backgroundColor);

        }
    }
}
