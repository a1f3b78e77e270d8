// Stand-in for the smart-home SDK's bundle framework (not served by a registry): hears of routes that cannot open.
package com.tuya.smart.api.service;

import com.tuya.smart.api.router.UrlBuilder;

public interface RouteEventListener {
    void onFaild(int errorCode, UrlBuilder urlBuilder);
}
