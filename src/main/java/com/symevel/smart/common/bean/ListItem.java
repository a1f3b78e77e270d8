/*
 * Row model for the list adapters: Lombok's @Data generates the accessors, and getItemType exposes
 * the type field so multi-type adapters can pick a layout.
 */
package com.symevel.smart.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import lombok.Data;

@Data
public class ListItem<T> implements MultiItemEntity {
    private int type;
    private String name;
    private int iconId;
    /**
     * Lombok names the accessors for this boolean isCheck and setCheck.
     */
    private boolean isCheck;
    private T item;
    private int height;
    private String rightName;
    private int rightIcon;
    private boolean showRight;

    private String remarkName;
    private int backgroundId;

    /**
     * Each value is the int stored in type, and adapters compare against it through getValue.
     */
    public enum ListType {
        Text(1),
        CheckText(2),
        PickText(3),
        DeleteText(4),
        ButtonText(5),
        DeleteCheckText(6),
        UnSpacedText(7),
        GroupTitle(8),
        ImageViewText(9);
        private int value;

        ListType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public ListItem(){

    }
    /**
     * Leaves type at 0, which matches no ListType value.
     */
    public ListItem(String name) {
        this.name = name;
    }

    public ListItem(int type, String name) {
        this.type = type;
        this.name = name;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
