/*
 * Holds the logged-in user's token and id in memory, filling each from SPUtils storage when it is
 * found empty. It uses them to stamp outgoing requests and builds a login-event record with device
 * details.
 */
package com.symevel.smart.manager;

import android.content.Context;
import android.text.TextUtils;

import com.symevel.business.bean.UserEvent;
import com.symevel.business.utils.CommonUtil;
import com.symevel.business.utils.SPUtils;
import com.symevel.smart.http.SymevelRequest;

public class UserManager {
    private String token;
    private String userId;

    private static UserManager instance = null;

    /**
     * Double-checked creation: the lock is only taken while the instance is still null.
     */
    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    private UserManager() {
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        // An empty cached id is reloaded from the "userId" key, so it survives process restarts as
        // long as storage holds it; setUserId only changes memory.
        if (TextUtils.isEmpty(userId)) {
            userId = SPUtils.queryValue("userId");
        }
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


    /**
     * Each request is built fresh with protocol version "3.0"; when no token is cached, the stored
     * "token" value is loaded, cached and used.
     */
    public SymevelRequest getSymevelRequest() {
        SymevelRequest request = new SymevelRequest();
        request.setV("3.0");
        String token = getToken();
        if (TextUtils.isEmpty(token)) {
            token = SPUtils.queryValue("token");
            setToken(token);
            request.setToken(token);
        } else {
            request.setToken(token);
        }
        return request;
    }

    public UserEvent getUserEvent(Context context, String phone, String loginType, String status) {
        UserEvent userEvent = new UserEvent();
        userEvent.setPhone(phone);
        userEvent.setAppVersion(CommonUtil.getVersion(context));
        userEvent.setLoginType(loginType);
        userEvent.setPhoneBrand(CommonUtil.getDeviceBrand());
        userEvent.setPhoneModel(CommonUtil.getSystemModel());
        userEvent.setStatus(status);
        userEvent.setOs("android");
        userEvent.setCreateTime("");
        userEvent.setPhoneId(CommonUtil.getDeviceId());
        userEvent.setSystemVersion(CommonUtil.getSystemVersion());
        return userEvent;
    }

}
