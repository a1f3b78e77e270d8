// Stand-in for the smart-home SDK's router (not served by a registry): routes open the stand-in RouteActivity.
package com.tuya.smart.api.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.api.service.RedirectService;
import com.tuya.smart.api.service.RouteEventListener;

/**
 * Passes each route through the RedirectService interceptors, then opens RouteActivity with the
 * route's extras and target, awaiting a result only from an Activity with a request code of 0 or
 * more; a failed start reports 404.
 */
public final class UrlRouter {

    private static RouteEventListener routeListener;

    private UrlRouter() {
    }

    /** Set by the wrapper's init; hears of routes that cannot be opened. */
    public static void setRouteEventListener(RouteEventListener listener) {
        routeListener = listener;
    }

    public static UrlBuilder makeBuilder(Context context, String target) {
        return new UrlBuilder(context, target);
    }

    public static UrlBuilder makeBuilder(Context context, String target, Bundle params, int requestCode) {
        UrlBuilder builder = new UrlBuilder(context, target);
        if (params != null) {
            builder.putExtras(params);
        }
        builder.requestCode = requestCode;
        return builder;
    }

    public static void execute(UrlBuilder builder) {
        RedirectService redirect = (RedirectService) MicroServiceManager.getInstance()
                .findServiceByInterface(RedirectService.class.getName());
        redirect.redirect(builder, UrlRouter::open);
    }

    private static void open(UrlBuilder builder) {
        Context context = builder.context;
        Intent intent = new Intent(context, RouteActivity.class).putExtras(builder.params)
                .putExtra(RouteActivity.EXTRA_TARGET, builder.target);
        try {
            if (context instanceof Activity && builder.requestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, builder.requestCode);
            } else {
                context.startActivity(context instanceof Activity ? intent : intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (ActivityNotFoundException e) {
            if (routeListener != null) {
                routeListener.onFaild(404, builder);
            }
        }
    }
}
