// Stand-in for the JPush SDK (not served by a registry): the service the app subclasses for the SDK.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    /** The stand-in SDK runs in the app's process, so nothing binds to this service. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
