// Stand-in for the smart-home SDK's bundle wrapper (not served by a registry): framework set-up, app services.
package com.tuya.smart.wrapper.api;

import android.app.Application;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.api.service.RouteEventListener;
import com.tuya.smart.api.service.ServiceEventListener;

public final class TuyaWrapper {

    private TuyaWrapper() {
    }

    public static void init(Application application, RouteEventListener routeListener, ServiceEventListener serviceListener) {
        MicroContext.setApplication(application);
        UrlRouter.setRouteEventListener(routeListener);
        MicroServiceManager.getInstance().setServiceEventListener(serviceListener);
    }

    /** The service is found by the interface's (or abstract class's) name. */
    public static <T> void registerService(Class<T> service, T implementation) {
        MicroServiceManager.getInstance().registerService(service.getName(), implementation);
    }

    /** The stand-in's pages need no hand-over of the signed-in account: the SDK's session serves them. */
    public static void onLogin() {
    }
}
