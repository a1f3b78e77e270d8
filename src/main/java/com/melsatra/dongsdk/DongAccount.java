package com.melsatra.dongsdk;

import com.melsatra.jnisdk.InfoUser;

/**
 * 平台账户，设备经它的用户连接
 */
class DongAccount {

    /** 登录的用户，持有平台会话 mIMobUser */
    InfoUser mUser;

    /**
     * @param user 认证通过的用户
     */
    DongAccount(InfoUser user) {
        mUser = user;
    }
}
