package com.symevel.smart.modules.service.model;

import android.content.Context;

import com.symevel.smart.MyApplication;
import com.symevel.smart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The services built into the app. Their names are the texts ParkServiceManager matches to decide
 * what a tap does.
 */
public class ParkServiceModel {
    private static final ParkServiceModel INSTANCE = new ParkServiceModel();

    public static ParkServiceModel getInstance() {
        return INSTANCE;
    }

    /**
     * A new list of new items on each call, since callers mark and move the items they get.
     */
    public List<ParkService> getAllH5Services() {
        Context context = MyApplication.getInstance();
        List<ParkService> services = new ArrayList<>();
        services.add(create(context.getString(R.string.service_scan), android.R.drawable.ic_menu_camera));
        services.add(create(context.getString(R.string.service_housekeeper), android.R.drawable.ic_menu_call));
        services.add(create(context.getString(R.string.service_monitor), android.R.drawable.ic_menu_view));
        services.add(create(context.getString(R.string.service_feedback), android.R.drawable.ic_menu_edit));
        return services;
    }

    private ParkService create(String name, int iconRes) {
        ParkService service = new ParkService();
        service.setName(name);
        service.setIconRes(iconRes);
        return service;
    }
}
