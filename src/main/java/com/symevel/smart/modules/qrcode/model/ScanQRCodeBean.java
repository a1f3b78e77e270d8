package com.symevel.smart.modules.qrcode.model;

import java.io.Serializable;

import lombok.Data;

/**
 * The result of one scan, carried to subscribers inside ScanQRCodeEvent. data holds a String (URL,
 * token or raw text) or an RLDevice, depending on type.
 */
@Data
public class ScanQRCodeBean implements Serializable {

    private String name;
    private ScanQRCodeType type;
    private Object data;


    /**
     * Each value is a display label, and handQrCodeResult copies it into name for some types.
     */
    public enum ScanQRCodeType {
        HiVisionCamera("海康摄像头"), AnJerPurify("安吉尔净水器"), TuYaNBSwitch("断路器"), TuYaCentralScreen("中控屏"),
        AddMember("加入家庭"), Error("无效二维码"), Other("未知二维码");
        private String value;


        ScanQRCodeType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
