package com.symevel.smart.modules.family.contract;

import com.symevel.smart.base.BaseContract;

/**
 * Contract pairing an edit screen with one presenter that renames a user nickname, a device or a
 * family.
 */
public interface EditContract {

    interface EditView {

        /**
         * 保存操作
         */
        void save();
    }

    interface Presenter<View> extends BaseContract.BasePresenter {

        /**
         * 修改昵称
         * @param nickName
         */
        void modifyNickName(String nickName);

        /**
         * 修改设备名称
         * @param eid
         * @param deviceName
         */
        void modifyDeviceName(String eid, String deviceName);

        /**
         * 修改家庭名称
         * @param pid
         * @param strName
         */
        void modifyFamilyName(Long pid, String strName);
    }
}
