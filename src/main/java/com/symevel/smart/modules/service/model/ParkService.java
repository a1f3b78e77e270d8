package com.symevel.smart.modules.service.model;

import android.text.TextUtils;

import lombok.Data;

/**
 * A service tile. Scene services come from /user/manualScene/list (sceneId, sceneName, usceneId);
 * the app's built-in services are made by ParkServiceModel with a local icon and no content.
 */
@Data
public class ParkService {
    private String serviceId;
    private String name;
    private String iconUrl;
    /**
     * Local icon of a built-in service, used when there is no iconUrl.
     */
    private int iconRes;
    /**
     * Page address of an outside H5 service. Built-in services leave it empty.
     */
    private String content;
    private String sceneId;
    private String sceneName;
    private String usceneId;
    /**
     * Whether the service is in the user's common functions.
     */
    private boolean added;

    /**
     * What Glide loads for the tile: the remote icon, else the local one.
     */
    public Object getIcon() {
        return TextUtils.isEmpty(iconUrl) ? (Object) iconRes : iconUrl;
    }
}
