/*
 * Renders each air-conditioner mode as a row whose look follows the item's check flag. The checked
 * item gets its main icon, the base text colour and the active settings icon. Every other item
 * gets its alternate icon, black text and the offline settings icon.
 */
package com.symevel.smart.modules.device.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symevel.business.constants.MyColor;
import com.symevel.smart.R;
import com.symevel.smart.common.bean.ListItem;

import java.util.List;

public class AirConditionModeAdapter extends BaseQuickAdapter<ListItem, BaseViewHolder> {

    public AirConditionModeAdapter(List<ListItem> listData) {
        super(R.layout.item_list_aircondition_mode, listData);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListItem item) {

        helper.setText(R.id.tv_mode_name, item.getName());
        // Both branches set the background, icon, text colour and settings icon, so a recycled row
        // never keeps the styling of the item it showed before.
        if (item.isCheck()) {
            helper.itemView.setBackgroundResource(R.drawable.shape_bg_white_shadow);
            helper.setImageResource(R.id.iv_mode, item.getIconId());
            helper.setTextColor(R.id.tv_mode_name, MyColor.baseColor);
            helper.setImageResource(R.id.iv_setting, R.drawable.icon_device_ari_condition_setting);
        } else {
            helper.itemView.setBackgroundResource(R.drawable.shape_bg_white_shadow);
            helper.setImageResource(R.id.iv_mode, item.getRightIcon());
            helper.setTextColor(R.id.tv_mode_name, MyColor.colorTextBlack);
            helper.setImageResource(R.id.iv_setting, R.drawable.icon_device_ari_condition_setting_offline);

        }
    }
}
