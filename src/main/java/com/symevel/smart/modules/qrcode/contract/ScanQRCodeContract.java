/*
 * Pairs the QR scan screen's view and presenter: the presenter takes join-home, switch and screen
 * requests, and the view receives each outcome through the matching callback.
 */
package com.symevel.smart.modules.qrcode.contract;

import com.symevel.smart.base.BaseContract;

public interface ScanQRCodeContract {

    interface View<Presenter> extends BaseContract.BaseView {

        void setEnable();

        void joinHomeSuccess();

        void addNbSwitchResult(boolean isSuccess);

        void addCentralScreen(boolean isSuccess);


    }

    interface Presenter<View> extends BaseContract.BasePresenter {

        void joinHome(String homeId,String contentType,String content);

        void addNbSwitch(String url);

        void addCentralScreen(String token);
    }

}
