/*
 * Holds one section of a multi-type list: a fixed type, a heading and a typed list of items.
 * BaseQuickAdapter's multi-item support reads getItemType to choose the section's layout.
 */
package com.symevel.smart.modules.service.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One section of the service list: its type (ParkServiceAdapter.SERVICE_TYPE_*), its heading and
 * its items.
 */
public class ParkServiceMultipleItem<T> implements MultiItemEntity {
    private final int itemType;
    private final String serviceTypeName;
    private final List<T> dataList;

    public ParkServiceMultipleItem(int itemType, String serviceTypeName, List<T> dataList) {
        this.itemType = itemType;
        this.serviceTypeName = serviceTypeName;
        // The list is stored as given, not copied, so later changes to it show through
        // getDataList.
        this.dataList = dataList;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public List<T> getDataList() {
        return dataList;
    }
}
