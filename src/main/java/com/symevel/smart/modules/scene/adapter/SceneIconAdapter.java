/*
 * Shows one scene icon per item. Built-in icon types map to fixed drawables, and device icons are
 * loaded by Glide from the item's URL. Items whose type is null or has no matching case show the
 * base device drawable.
 */
package com.symevel.smart.modules.scene.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symevel.smart.R;
import com.symevel.smart.modules.scene.model.SceneIconBean;

import java.util.List;

public class SceneIconAdapter extends BaseQuickAdapter<SceneIconBean, BaseViewHolder> {

    public SceneIconAdapter(List<SceneIconBean> data) {
        super(R.layout.layout_scene_icon_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneIconBean item) {
        // This is the default for a null type and for any type without a case below.
        int iconResId = R.drawable.icon_device_base;
        if (null != item.getType()) {
            switch (item.getType()) {
                case autoScene:
                    iconResId = R.drawable.icon_scene_auto;
                    break;
                case timer:
                    iconResId = R.drawable.icon_scene_timer;
                    break;
                case weather:
                    iconResId = R.drawable.icon_scene_weather;
                    break;
                case push:
                    iconResId = R.drawable.icon_scene_message;
                    break;
                case manualScene:
                    iconResId = R.drawable.icon_scene_manual;
                    break;
                case more:
                    iconResId = R.drawable.icon_scene_more;
                    break;
                case orientation:
                    iconResId = R.drawable.icon_scene_orientation;
                    break;
                case delay:
                    iconResId = R.drawable.icon_scene_delay;
                    break;
                case device:
                    // 设备图标
                    String iconUrl = item.getIconName();
                    // The base device drawable is the placeholder while the image loads. Glide
                    // chooses the disk caching mode automatically, and the memory cache stays
                    // enabled.
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.drawable.icon_device_base)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .skipMemoryCache(false);
                    ImageView iv = helper.getView(R.id.iv_scene_icon);
                    Glide.with(mContext).load(iconUrl).apply(requestOptions).into(iv);
                    // Returning here keeps the fixed drawable below from being set on the view
                    // Glide is loading into.
                    return;
                default:
                    break;
            }
        }
        helper.setImageResource(R.id.iv_scene_icon, iconResId);
    }
}
