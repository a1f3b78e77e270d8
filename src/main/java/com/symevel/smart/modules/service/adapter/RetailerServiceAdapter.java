/*
 * Binds each ParkService to a tile by writing its name into tv_service_name and loading its icon
 * with Glide into iv_service_icon. Subclasses reuse this binding with their own row layouts
 * through the protected constructor.
 */
package com.symevel.smart.modules.service.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symevel.smart.R;
import com.symevel.smart.modules.service.model.ParkService;

import java.util.List;

/**
 * Grid tiles of services: icon above name.
 */
public class RetailerServiceAdapter extends BaseQuickAdapter<ParkService, BaseViewHolder> {

    public RetailerServiceAdapter(List<ParkService> data) {
        // convert looks up tv_service_name and iv_service_icon, so any layout used by this adapter
        // or a subclass needs both ids.
        this(R.layout.item_grid_service, data);
    }

    protected RetailerServiceAdapter(int layoutResId, List<ParkService> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkService item) {
        helper.setText(R.id.tv_service_name, item.getName());
        ImageView iconIv = helper.getView(R.id.iv_service_icon);
        // getIcon gives the URL string when iconUrl is non-empty, else the int drawable resource,
        // and Glide loads either kind of model.
        Glide.with(mContext).load(item.getIcon()).into(iconIv);
    }
}
