// Stand-in for the smart-home SDK's bundle framework (not served by a registry): hears of missing services.
package com.tuya.smart.api.service;

public interface ServiceEventListener {
    void onFaild(String serviceName);
}
