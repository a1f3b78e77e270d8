/*
 * Phone-change contract with one View and two presenters: Presenter requests and checks a code,
 * and ModifyPresenter requests a code for the new number and submits the change.
 */
package com.symevel.smart.modules.mine.contract;

import com.symevel.smart.base.BaseContract;
import com.symevel.smart.base.BaseView;

public interface ModifyPhoneContract {

    interface Presenter extends BaseContract.BasePresenter {
        void getVerifyCode(String phone);

        void checkCode();
    }

    interface View extends BaseView {
        void getCodeSuccess();

        String getPhone();

        String getCode();

        void modifyPhoneSuccess();
    }

    interface ModifyPresenter extends BaseContract.BasePresenter{

        void getVerifyCode(String newPhone);

        void modifyPhone();
    }

}
