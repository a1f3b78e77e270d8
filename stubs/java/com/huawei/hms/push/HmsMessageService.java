// Stand-in for the HMS push SDK (not served by a registry): the service that receives tokens and
// messages.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Base for the app's service; the callbacks do nothing unless a subclass overrides them. The app
 * gets its token from HmsInstanceId.getToken, so the stand-in sends no token here.
 */
public class HmsMessageService extends Service {
    public void onNewToken(String token, Bundle bundle) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
