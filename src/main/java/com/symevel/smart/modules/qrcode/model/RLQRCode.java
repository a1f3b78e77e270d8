package com.symevel.smart.modules.qrcode.model;

import lombok.Data;

/**
 * JSON form of the app's own codes: title selects the action, and content is passed on as its
 * payload.
 */
@Data
public class RLQRCode {
    String title;
    String content;
    String contentType;
}
