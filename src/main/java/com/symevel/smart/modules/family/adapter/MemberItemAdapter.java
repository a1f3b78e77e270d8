/*
 * Binds a selectable member list where each ListItem wraps a MemberBean and carries a checked flag
 * shown by the pick icon.
 */
package com.symevel.smart.modules.family.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symevel.smart.R;
import com.symevel.smart.common.bean.ListItem;
import com.symevel.smart.modules.family.model.MemberBean;

import java.util.List;

public class MemberItemAdapter extends BaseQuickAdapter<ListItem, BaseViewHolder> {

    /**
     * Takes a raw List; every element must be a ListItem whose getItem returns a MemberBean, or
     * binding throws ClassCastException.
     */
    public MemberItemAdapter( List data) {
        super(R.layout.item_list_member_transfer,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListItem item) {
        MemberBean member = (MemberBean) item.getItem();

        ImageView imageView = (ImageView) helper.getView(R.id.iv_text_icon);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.img_user)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false);//是否跳过内存缓存
        // Same avatar options as the member list: placeholder while loading, circle crop,
        // automatic disk caching.
        Glide.with(mContext).load(member.getImageUrl()).apply(requestOptions).into(imageView);
        helper.setText(R.id.tv_text_name,member.getNickName())
        .setText(R.id.iv_text_tip,member.getPhone());
        // Both states set the pick background explicitly so a recycled row never shows the
        // previous item's check mark.
        if(item.isCheck()){
            helper.setBackgroundRes(R.id.iv_pick,R.drawable.icon_checked_selected);
        }else {
            helper.setBackgroundRes(R.id.iv_pick,R.drawable.icon_checked_normal);
        }
    }
}
