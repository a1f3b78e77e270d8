// Stand-in for the heytap push SDK (not served by a registry): service that receives data messages.
package com.heytap.msp.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The stand-in push service sends no data messages, so nothing binds here. */
public class DataMessageCallbackService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
