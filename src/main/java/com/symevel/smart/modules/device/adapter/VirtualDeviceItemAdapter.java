/*
 * Lists devices with a name, a Glide-loaded icon and the room each device belongs to, plus a
 * settings icon on the right. Three areas of each row report taps through the adapter's
 * child-click listener, which can tell them apart by view id.
 */
package com.symevel.smart.modules.device.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symevel.smart.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public class VirtualDeviceItemAdapter extends BaseQuickAdapter<DeviceBean, BaseViewHolder> {

    public VirtualDeviceItemAdapter(List<DeviceBean> listData) {
        super(R.layout.item_list_device_delete_item, listData);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBean item) {
        helper.setText(R.id.tv_item_name, item.getName());
        ImageView ivIcon = helper.getView(R.id.iv_device);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_device_base)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false);
        // The placeholder stays shown until the icon URL has loaded.
        Glide.with(mContext).load(item.getIconUrl()).apply(options).into(ivIcon);
        // The room comes from the Tuya SDK's cached data; with no room, tv_item_second is
        // cleared.
        RoomBean room = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(item.getDevId());
        if (room != null) {
            helper.setText(R.id.tv_item_second, room.getName());
        } else {
            helper.setText(R.id.tv_item_second, "");
        }

        helper.setImageResource(R.id.iv_right_icon, R.drawable.icon_device_setting);
        // The delete button, the whole row layout and the settings icon each raise a child click,
        // so a handler must check the view id to know which one was tapped.
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.layout);
        helper.addOnClickListener(R.id.iv_right_icon);
    }
}
