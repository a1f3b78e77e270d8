/*
 * Bean of string fields describing a phone login event, with getters, setters, equals, hashCode
 * and toString generated by Lombok @Data.
 */
package com.symevel.business.bean;

import lombok.Data;

@Data
public class UserEvent {

    private String phone;
    private String status;
    private String loginType;
    private String appVersion;
    private String os;
    private String systemVersion;
    private String phoneBrand;
    private String phoneModel;
    private String createTime;
    private String phoneId;
}
