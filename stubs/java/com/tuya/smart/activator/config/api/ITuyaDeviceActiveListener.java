// Stand-in for the smart-home SDK's pairing bundle (not served by a registry): hears what pairing did.
package com.tuya.smart.activator.config.api;

import java.util.List;

public interface ITuyaDeviceActiveListener {
    void onDevicesAdd(List<String> devIds);

    void onOpenDevicePanel(String devId);

    void onRoomDataUpdate();
}
