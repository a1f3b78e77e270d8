/*
 * Pairs a Room with a view type for a multi-item list adapter, which reads that type through
 * getItemType.
 */
package com.symevel.smart.modules.family.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.symevel.smart.database.table.Room;

import lombok.Data;

@Data
public class RoomMultiItem implements MultiItemEntity {
    private Room room;
    private int type;

    @Override
    public int getItemType() {
        return type;
    }
}
