/*
 * Item-type tags marking list entries as Tuya devices, own-cloud devices or groups.
 */
package com.symevel.smart.modules.home.model;

public class DeviceItemType {

    public static final int TYPE_DEVICE = 1;


    public static final int TYPE_TUYA_DEVICE = 0;
    public static final int TYPE_GROUP = 100;


}
