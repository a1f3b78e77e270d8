// Stand-in for the smart-home SDK (not served by a registry): hears of changes to the user's homes.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

public interface ITuyaHomeChangeListener {
    void onHomeInfoChanged(long homeId);

    void onHomeAdded(long homeId);

    void onHomeRemoved(long homeId);

    void onServerConnectSuccess();

    void onSharedDeviceList(List<DeviceBean> sharedDeviceList);

    void onSharedGroupList(List<GroupBean> sharedGroupList);

    void onHomeInvite(long homeId, String homeName);
}
