/*
 * Renders ListItem rows of several kinds in one RecyclerView, picking a row layout from each
 * item's type value and filling it per type. Name and remark text are set for every row. The type
 * branch then adds right text, icons, check state, an image or child-click targets, and checkbox
 * changes go to an optional OnItemCheckListener.
 */
package com.symevel.smart.common.adapter;

import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.symevel.smart.R;
import com.symevel.smart.common.bean.ListItem;

import java.util.List;

public class CommonListItemAdapter extends BaseMultiItemQuickAdapter<ListItem, BaseViewHolder> {

    /**
     * When null, checkbox toggles are not reported anywhere.
     */
    private OnItemCheckListener onItemCheckListener;

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    /**
     * Each ListType value is mapped to its layout here except GroupTitle, which gets no layout
     * from this adapter.
     */
    public CommonListItemAdapter(List<ListItem> list) {
        super(list);
        addItemType(ListItem.ListType.Text.getValue(), R.layout.item_list_text);
        addItemType(ListItem.ListType.DeleteText.getValue(), R.layout.item_list_text_delete);
        addItemType(ListItem.ListType.CheckText.getValue(), R.layout.item_list_check);
        addItemType(ListItem.ListType.PickText.getValue(), R.layout.item_list_pick);
        addItemType(ListItem.ListType.ButtonText.getValue(), R.layout.item_list_text_button);
        addItemType(ListItem.ListType.DeleteCheckText.getValue(), R.layout.item_list_text_delete_check);
        addItemType(ListItem.ListType.UnSpacedText.getValue(), R.layout.item_list_text_unspace);
        addItemType(ListItem.ListType.ImageViewText.getValue(), R.layout.item_list_text_image);

    }

    @Override
    protected void convert(BaseViewHolder helper, ListItem item) {
        int type = item.getItemType();

        // Applied before branching on type, so each registered layout is assumed to hold both of
        // these text views.
        helper.setText(R.id.tv_text_name, item.getName());
        helper.setText(R.id.tv_text_tip_name, item.getRemarkName());

        // A backgroundId of 0 skips this, leaving whatever background the layout or an earlier
        // bind set.
        if (item.getBackgroundId() != 0) {
            helper.setBackgroundRes(R.id.layout, item.getBackgroundId());
        }

        if (ListItem.ListType.Text.getValue() == type || ListItem.ListType.UnSpacedText.getValue() == type) {
            // setGone shows the arrow when showRight is true and removes it from the layout
            // otherwise.
            helper.setText(R.id.tv_text_right_name, item.getRightName())
                    .setGone(R.id.iv_next, item.isShowRight());
            helper.setBackgroundRes(R.id.iv_right_icon, item.getRightIcon());

        } else if (ListItem.ListType.DeleteText.getValue() == type) {
            helper.setText(R.id.tv_text_right_name, item.getRightName())
                    .setGone(R.id.iv_next, item.isShowRight());
            // Delete and row taps both go to the adapter's child-click listener, which tells them
            // apart by view id.
            helper.addOnClickListener(R.id.btn_delete);
            helper.addOnClickListener(R.id.layout);
        } else if (ListItem.ListType.CheckText.getValue() == type) {
            helper.setChecked(R.id.cb_check, item.isCheck());
            helper.setOnCheckedChangeListener(R.id.cb_check, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (null != onItemCheckListener) {
                        // Position is read when the box is toggled, not when bound, so it follows
                        // the row if items move after binding.
                        int position = helper.getAdapterPosition();
                        onItemCheckListener.onCheck(position, isChecked);
                    }
                }
            });

        } else if (ListItem.ListType.PickText.getValue() == type) {
            int iconId = item.getIconId();
            if (iconId != 0) {
                helper.setGone(R.id.iv_pick_icon, true).setBackgroundRes(R.id.iv_pick_icon, iconId);
            }
            // Unlike the general check above, this applies backgroundId even when it is 0.
            helper.setBackgroundRes(R.id.layout, item.getBackgroundId());
            // The pick mark follows isCheck: the selected drawable when true, the normal one when
            // false.
            helper.setBackgroundRes(R.id.iv_pick, item.isCheck() ? R.drawable.icon_checked_selected : R.drawable.icon_checked_normal);
        } else if (ListItem.ListType.ButtonText.getValue() == type) {
            helper.setImageResource(R.id.iv_text_icon, item.getIconId());
            helper.setText(R.id.tv_text_name, item.getName());
            helper.setText(R.id.tv_right_button, item.getRightName());
            // Only the right button is registered, so taps elsewhere on this row raise no child
            // click.
            helper.addOnClickListener(R.id.tv_right_button);

        } else if (ListItem.ListType.DeleteCheckText.getValue() == type) {
            helper.setChecked(R.id.cb_check, item.isCheck());
            helper.setOnCheckedChangeListener(R.id.cb_check, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (null != onItemCheckListener) {
                        int position = helper.getAdapterPosition();
                        onItemCheckListener.onCheck(position, isChecked);
                    }
                }
            });

            helper.addOnClickListener(R.id.layout);
            helper.addOnClickListener(R.id.btn_delete);

        } else if (ListItem.ListType.ImageViewText.getValue() == type) {
            ImageView imageView = helper.getView(R.id.iv_icon);
            // For this type rightName carries the image address, not display text.
            String url = item.getRightName();
            // Shows img_user while loading, crops the image to a circle, and allows both disk and
            // memory caching.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.img_user)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .skipMemoryCache(false);
            Glide.with(mContext).load(url).apply(options).into(imageView);
        }
    }

    /**
     * Receives the adapter position and new checked state of a CheckText or DeleteCheckText row.
     */
    public interface OnItemCheckListener {
        public void onCheck(int position, boolean isChecked);
    }

}
