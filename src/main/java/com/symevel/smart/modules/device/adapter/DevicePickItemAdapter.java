/*
 * Shows pickable devices, each cell sized to half the screen width. A cell holds the device name,
 * an icon loaded by Glide and a pick marker that reflects the item's check flag. Any exception
 * while binding a cell is caught and printed, so a failure leaves the rest of that cell's views
 * unset instead of stopping the list.
 */
package com.symevel.smart.modules.device.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symevel.business.utils.CommonUtil;
import com.symevel.smart.R;
import com.symevel.smart.common.bean.ListItem;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public class DevicePickItemAdapter extends BaseQuickAdapter<ListItem<DeviceBean>, BaseViewHolder> {

    public DevicePickItemAdapter(List<ListItem<DeviceBean>> listData) {
        super(R.layout.item_list_device_pick, listData);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListItem<DeviceBean> item) {
        try {
            int width = CommonUtil.getWidthPixels(helper.itemView.getContext());
            ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
            // Each cell is half the screen width, so a 1080-pixel screen gives 540-pixel cells and
            // two fit side by side.
            layoutParams.width = width / 2;
            helper.itemView.setLayoutParams(layoutParams);
            helper.setText(R.id.tv_device_name, item.getName());
            ImageView ivIcon = helper.getView(R.id.iv_device);
            // The placeholder shows until the icon URL loads. Glide picks the disk caching mode
            // automatically, and memory caching stays on.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.icon_device_base)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(false);
            Glide.with(mContext).load(item.getItem().getIconUrl()).apply(options).into(ivIcon);
            helper.setBackgroundRes(R.id.iv_pick, item.isCheck() ? R.drawable.icon_cancel_selected : R.drawable.icon_cancel_normal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
