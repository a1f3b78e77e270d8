/*
 * Pairs a device of any type with a list item type and product configuration; the generated
 * getItemType satisfies MultiItemEntity.
 */
package com.symevel.smart.modules.device.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Data;

@Data
public class MultiDeviceItem<T> implements MultiItemEntity {
    private T device;
    private int itemType;
    private ProductConfig productConfig;
}
