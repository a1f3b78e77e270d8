/*
 * Binds the family member list: name, phone and role text plus an avatar loaded from the member's
 * image URL.
 */
package com.symevel.smart.modules.family.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symevel.smart.R;
import com.symevel.smart.modules.family.model.MemberBean;

import java.util.List;

public class MemberAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {

    public MemberAdapter(List<MemberBean> data) {
        super(R.layout.item_list_member, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberBean item) {
        helper.setText(R.id.tv_member_name, item.getNickName())
                .setText(R.id.tv_member_phone, item.getPhone())
                .setText(R.id.tv_member_role, item.getRoleName());

        ImageView imageView = (ImageView) helper.getView(R.id.iv_member);
        // The placeholder shows until the image loads, circleCrop makes the avatar round, and
        // AUTOMATIC lets Glide choose what to keep on disk for a remote source.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.img_user)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false);//是否跳过内存缓存

        // Glide.with ties the request to mContext's lifecycle, and into cancels any earlier load
        // still pending on this recycled ImageView.
        Glide.with(mContext).load(item.getImageUrl()).apply(requestOptions).into(imageView);

    }
}
