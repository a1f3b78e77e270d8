/*
 * Sends nickname and device-name edits from the edit screen to the server and, on success, spreads
 * the change across the app before closing the screen. A nickname change is also written to shared
 * preferences and to the local user row, then announced with a UserDataEvent. A device rename is
 * announced with a DataEvent carrying the new name and with a DeviceEvent. Each request shows
 * loading first and dismisses it in the callback only while the EditActivity view still exists;
 * failures go to showErrorCode and leave the screen open.
 */
package com.symevel.smart.modules.family.presenter;

import com.symevel.business.constants.EnumConstants;
import com.symevel.business.event.DataEvent;
import com.symevel.business.event.EventType;
import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.business.utils.SPUtils;
import com.symevel.smart.base.BaseActivityPresenter;
import com.symevel.smart.common.eventbus.DeviceEvent;
import com.symevel.smart.common.eventbus.UserDataEvent;
import com.symevel.smart.common.model.DeviceModel;
import com.symevel.smart.common.model.HomeModel;
import com.symevel.smart.common.model.UserModel;
import com.symevel.smart.database.model.UserDaoManager;
import com.symevel.smart.database.table.User;
import com.symevel.smart.manager.UserManager;
import com.symevel.smart.modules.family.contract.EditContract;
import com.symevel.smart.modules.family.view.EditActivity;

import org.greenrobot.eventbus.EventBus;

public class EditPresenterImpl extends BaseActivityPresenter<EditActivity> implements EditContract.Presenter {

    private UserModel mUserModel = new UserModel();
    private HomeModel mHomeModel = new HomeModel();
    private DeviceModel mDeviceModel = new DeviceModel();

    public EditPresenterImpl(EditActivity view) {
        super(view);
    }

    @Override
    public void modifyNickName(String nickName) {
        showLoading();
        mUserModel.modifyNickName(nickName, new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String result, String message) {
                if (getView() != null) {
                    dismissLoading();
                    if (200 == code) {
                        // The "userName" preference and the stored User row are updated before the
                        // event is posted, so both already hold the new name by the time it goes
                        // out.
                        SPUtils.keepShared("userName", nickName);
                        String userId = UserManager.getInstance().getUserId();
                        User user = UserDaoManager.query(getContext(),userId);
                        // If no local User row exists for the current user id, the database step
                        // is skipped; the server change and the preference update still stand.
                        if (user != null) {
                            user.setNickName(nickName);
                            UserDaoManager.updateUser(getContext(),user);
                        }
                        UserDataEvent event = new UserDataEvent();
                        event.setData(nickName);
                        event.setType(1);
                        EventBus.getDefault().post(event);
                        // Finishing comes last, after the event, so the screen closes only on
                        // success.
                        getView().finish();
                    } else {
                        getView().showErrorCode(code, message);
                    }
                }
            }
        });
    }

    @Override
    public void modifyFamilyName(Long homeId, String name) {
        showLoading();
    }

    @Override
    public void modifyDeviceName(String devId, String name) {
        showLoading();
        mDeviceModel.modifyDeviceName(devId, name, new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String result, String message) {
                if (getView() != null) {
                    dismissLoading();
                    if (200 == code) {
                        // Two events go out on success: one carrying the new name with type
                        // EDIT_DEVICE_NAME, and a DeviceEvent with the EDIT action.
                        DataEvent<String> event = new DataEvent<>(name, EventType.EDIT_DEVICE_NAME);
                        EventBus.getDefault().post(event);
                        DeviceEvent deviceEvent = new DeviceEvent(EnumConstants.ActionType.EDIT);
                        EventBus.getDefault().post(deviceEvent);
                        getView().finish();
                    } else {
                        getView().showErrorCode(code, message);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        mUserModel = null;
        mHomeModel = null;
        mDeviceModel = null;
    }
}
