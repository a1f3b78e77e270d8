// Stand-in for the smart-home SDK's bundle framework (not served by a registry): services by interface name.
package com.tuya.smart.api.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.api.router.UrlBuilder;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.scene.business.SceneEditActivity;
import com.tuya.smart.scene.business.api.ITuyaSceneBusinessService;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one shared map from interface name to service, filled at construction with a route
 * redirector, a panel caller that routes to "panel" with the device or group extras, and a scene
 * service that opens SceneEditActivity for a result, using the type as request code. Scene extras
 * carry the home id, the type and the family service's current home name, which is null when none
 * is registered; editing adds the first action's device and boolean value and the first
 * condition's entity id.
 */
public class MicroServiceManager {

    private static final MicroServiceManager INSTANCE = new MicroServiceManager();

    private final Map<String, Object> services = new HashMap<>();
    private ServiceEventListener serviceListener;

    private MicroServiceManager() {
        services.put(RedirectService.class.getName(), new RedirectService());
        services.put(AbsPanelCallerService.class.getName(), new AbsPanelCallerService() {
            @Override
            public void goPanelWithCheckAndTip(Activity activity, String devId) {
                Bundle extras = new Bundle();
                extras.putString("extra_panel_dev_id", devId);
                UrlRouter.execute(new UrlBuilder(activity, "panel").putExtras(extras));
            }

            @Override
            public void goPanelWithCheckAndTip(Activity activity, long groupId, boolean isAdmin) {
                Bundle extras = new Bundle();
                extras.putLong("extra_group_id", groupId);
                extras.putBoolean("extra_is_admin", isAdmin);
                UrlRouter.execute(new UrlBuilder(activity, "panel").putExtras(extras));
            }
        });
        services.put(ITuyaSceneBusinessService.class.getName(), new ITuyaSceneBusinessService() {
            /** The editor page answers the request code given as the type when it saved the scene. */
            @Override
            public void addScene(Activity activity, long homeId, int type) {
                activity.startActivityForResult(new Intent(activity, SceneEditActivity.class).putExtras(sceneExtras(homeId, type)), type);
            }

            @Override
            public void editScene(Activity activity, long homeId, SceneBean sceneBean, int type) {
                Bundle extras = sceneExtras(homeId, type);
                extras.putString("scene_id", sceneBean.getId());
                extras.putString("scene_name", sceneBean.getName());
                if (sceneBean.getActions() != null && !sceneBean.getActions().isEmpty()) {
                    SceneTask action = sceneBean.getActions().get(0);
                    extras.putString("scene_device", action.getEntityId());
                    // The switch value that the action sets, which the page shows.
                    if (action.getExecutorProperty() != null) {
                        action.getExecutorProperty().values().stream().filter(Boolean.class::isInstance).findFirst()
                                .ifPresent(on -> extras.putBoolean("scene_on", (Boolean) on));
                    }
                }
                if (sceneBean.getConditions() != null && !sceneBean.getConditions().isEmpty()) {
                    extras.putString("scene_time", sceneBean.getConditions().get(0).getEntityId());
                }
                activity.startActivityForResult(new Intent(activity, SceneEditActivity.class).putExtras(extras), type);
            }
        });
    }

    public static MicroServiceManager getInstance() {
        return INSTANCE;
    }

    /** Set by the wrapper's init. */
    public void setServiceEventListener(ServiceEventListener listener) {
        serviceListener = listener;
    }

    public void registerService(String name, Object service) {
        services.put(name, service);
    }

    /** The service registered under the interface name, or null (and the listener told). */
    public Object findServiceByInterface(String name) {
        Object service = services.get(name);
        if (service == null && serviceListener != null) {
            serviceListener.onFaild(name);
        }
        return service;
    }

    /** The scene pages show the home by the name the family service holds. */
    private Bundle sceneExtras(long homeId, int type) {
        AbsBizBundleFamilyService family = (AbsBizBundleFamilyService) findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        Bundle extras = new Bundle();
        extras.putLong("home_id", homeId);
        extras.putString("home_name", family == null ? null : family.getCurrentHomeName());
        extras.putInt("scene_type", type);
        return extras;
    }
}
