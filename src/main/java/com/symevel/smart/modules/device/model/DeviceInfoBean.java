package com.symevel.smart.modules.device.model;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description:设备信息
 */
@Data
public class DeviceInfoBean implements Serializable {

    /**
     * upgradeStatus :     升级状态（未升级 unUpgrade；升级中 upgrade；升级成功 success；升级失败 fail）
     * currentVersion :    当前版本
     * upgradeVersion :    升级版本
     * moduleType :        模块类型 成功后显示
     * iccid :             ICCID
     * rsrp :              信号强度
     */

    private String upgradeStatus;
    /**
     * Versions are plain strings, so comparing them as text will not order them numerically.
     */
    private String currentVersion;
    private String upgradeVersion;
    private String moduleType;
    private String upgradeDesc;
    private String iccid;
    /**
     * Signal strength is kept as text; parse it before comparing numerically.
     */
    private String rsrp;
    private String describe;
}
