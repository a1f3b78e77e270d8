package com.symevel.business.event;

/**
 * Desc:事件
 **/
public enum EventType {
    /**
     * Values for DataEvent.type that tell receivers which edit happened.
     */
    EDIT_PHONE, //修改手机号
    EDIT_DEVICE_NAME, //修改设备名
    UPGRADE_DEVICE, //升级设备
}
