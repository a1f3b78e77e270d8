/*
 * Wraps one ScanQRCodeBean that is given at construction.
 */
package com.symevel.smart.common.eventbus;

import com.symevel.smart.modules.qrcode.model.ScanQRCodeBean;

import lombok.Data;

@Data
public class ScanQRCodeEvent {
    private ScanQRCodeBean scanQRCodeBean;

    /**
     * Because this constructor is declared explicitly, Lombok generates no no-argument constructor
     * for this class.
     */
    public ScanQRCodeEvent(ScanQRCodeBean scanQRCodeBean) {
        this.scanQRCodeBean = scanQRCodeBean;
    }

}
