/*
 * Holds one user feedback record: images, type, content, contact, device name and time, with
 * Lombok-made accessors, equals, hashCode and toString.
 */
package com.symevel.smart.modules.mine.model;

import java.util.List;

import lombok.Data;

@Data
public class FeedBackBean {

    private List<String> feedbackImages;
    private String feedBackUserId;//反馈用户Id
    private String feedBackType;//反馈类型
    private String feedBackContent;//反馈内容
    private String feedBackContact;//反馈联系方式
    private String feedBackDeviceName;//反馈时设备名称
    private String createTime;//反馈时间
}
