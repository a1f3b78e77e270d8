/*
 * Binds the room management list, which holds floor headers, ordinary rooms, an add entry and a
 * default room, each mapped to a layout by its item type.
 */
package com.symevel.smart.modules.family.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.symevel.smart.R;
import com.symevel.smart.modules.family.model.RoomMultiItem;

import java.util.List;

public class FloorAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int ITEM_TYPE_FLOOR = 0;
    public static final int ITEM_TYPE_ROOM = 1;
    public static final int ITEM_TYPE_ADD = 3;
    public static final int ITEM_TYPE_DEFAULT = 4;

    public FloorAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(ITEM_TYPE_FLOOR, R.layout.item_list_room_floor);
        addItemType(ITEM_TYPE_ROOM, R.layout.item_list_room_manage);
        addItemType(ITEM_TYPE_ADD, R.layout.item_list_room_add);
        // Ordinary and default rooms share one layout; convert tells them apart by toggling the
        // default marker and the delete icon.
        addItemType(ITEM_TYPE_DEFAULT, R.layout.item_list_room_manage);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Floor and add items fall to the default case and keep their layout's static content;
        // room and default items must be RoomMultiItem or the cast throws.
        switch (item.getItemType()) {
            case ITEM_TYPE_ROOM: {
                RoomMultiItem roomMultiItem = (RoomMultiItem) item;
                helper.setText(R.id.tv_room_name, roomMultiItem.getRoom().getRoomName());
                // Routes taps on the delete icon to the adapter's child click listener.
                helper.addOnClickListener(R.id.iv_room_delete);
                helper.setGone(R.id.iv_room_default, false);

            }
            break;
            case ITEM_TYPE_DEFAULT: {
                helper.setGone(R.id.iv_room_default, true);
                RoomMultiItem roomMultiItem = (RoomMultiItem) item;
                helper.setText(R.id.tv_room_name, roomMultiItem.getRoom().getRoomName());
                // The default room hides its delete icon and never registers it for clicks, so no
                // delete tap is offered for it here.
                helper.setGone(R.id.iv_room_delete, false);
            }
            break;
            default:
                break;
        }
    }

}
