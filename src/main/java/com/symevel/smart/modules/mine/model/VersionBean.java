/*
 * Carries release details for an app version check; Lombok's @Data supplies accessors, equals,
 * hashCode and toString.
 */
package com.symevel.smart.modules.mine.model;

import lombok.Data;

@Data
public class VersionBean {

    private String updateTime;// 发布时间
    private String versionName;
    private String updateContent;// 更新内容
    private String url;// 下载地址
    private boolean upgrade;//是否强制更新
    private int versionCode;

    private boolean notice;//是否有最新版本
}
