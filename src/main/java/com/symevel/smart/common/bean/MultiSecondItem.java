/*
 * Multi-type list entity carrying a payload, name and content, with itemType supplied through the
 * Lombok-generated setter.
 */
package com.symevel.smart.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Data;

@Data
public class MultiSecondItem<T> implements MultiItemEntity {
    private T t;
    private String name;
    private String content;
    private int itemType;
    @Override
    public int getItemType() {
        return this.itemType;
    }
}
