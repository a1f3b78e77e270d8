/*
 * Renders each MessageBean as an item_list_message row: the type string picks a display title, the
 * content and formatted creation time fill the text views, and the delete button is exposed as a
 * child click.
 */
package com.symevel.smart.modules.mine.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symevel.business.constants.EnumConstants;
import com.symevel.business.utils.DateUtil;
import com.symevel.smart.R;
import com.symevel.smart.modules.mine.message.model.MessageBean;

import java.util.List;

public class MessageCenterItemAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public MessageCenterItemAdapter(List<MessageBean> data) {
        super(R.layout.item_list_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        String name;
        // equals is called on the constant side of each check, so a null type matches none of them
        // and falls through to the default title instead of throwing.
        if (EnumConstants.JPushTitle.MEMBER_ADD.getValue().equals(item.getType())) {
            name = EnumConstants.NotificationTitle.MEMBER_ADD.getValue();
        } else if (EnumConstants.JPushTitle.MEMBER_CONFIRM.getValue().equals(item.getType())) {
            name = EnumConstants.NotificationTitle.MEMBER_CONFIRM.getValue();
        } else if (EnumConstants.JPushTitle.MEMBER_DELETE.getValue().equals(item.getType())) {
            name = EnumConstants.NotificationTitle.MEMBER_DELETE.getValue();
        } else if (EnumConstants.JPushTitle.DEVICE_ALARM.getValue().equals(item.getType())) {
            name = EnumConstants.NotificationTitle.DEVICE_ALARM.getValue();
            // This branch alone sets the alarm tip background; other types leave iv_message_tip as
            // it is.
            helper.setBackgroundRes(R.id.iv_message_tip,R.drawable.icon_message_alarm_tip);
        } else {
            // Any unmatched type, including null, gets this fixed generic title.
            name = "通知";
        }
        helper.setText(R.id.tv_message_title, name);
        helper.setText(R.id.tv_message_content, item.getContent());
        helper.setText(R.id.tv_message_time, DateUtil.getStringByFormat(item.getCreateTime(), DateUtil.dateFormat));
        helper.addOnClickListener(R.id.btn_delete);
    }

}
