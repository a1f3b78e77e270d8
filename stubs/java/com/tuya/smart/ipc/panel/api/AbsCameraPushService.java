// Stand-in for the smart-home SDK's camera bundle (not served by a registry): the app's camera push service.
package com.tuya.smart.ipc.panel.api;

import android.content.Context;
import android.content.Intent;

public abstract class AbsCameraPushService {

    public abstract void starTuyaCameraService(Intent intent);

    public abstract void stopTuyaCameraService();

    public abstract void sendNotification(Intent intent, Context context, String message);

    public abstract int getNotificationSmallIconResId();

    public abstract void setNotificationSmallIconResId(int resId);
}
