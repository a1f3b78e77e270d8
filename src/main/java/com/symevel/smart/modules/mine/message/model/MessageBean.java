/*
 * Plain notification record whose getters, setters, equals, hashCode and toString are generated by
 * Lombok's @Data; createTime is a primitive long, so it defaults to 0 rather than null.
 */
package com.symevel.smart.modules.mine.message.model;

import lombok.Data;

@Data
public class MessageBean {
    /**
     * 通知id
     */
    private String noticeId;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 家庭id
     */
    private String homeId;
    /**
     * 通知类型
     */
    private String type;
    /**
     * 内容
     */
    private String content;
    /**
     * 通知状态
     */
    private String status;
    /**
     * 级别
     */
    private String level;
    private String model;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 设备id
     */
    private String deviceId;


}
