// Stand-in for the intercom SDK (not served by a registry): state shared between the SDK and the app.
package com.melsatra.configuration;

import com.melsatra.dongsdk.DeviceInfo;
import com.melsatra.jnisdk.InfoUser;

public class DongConfiguration {
    /** The authenticated user. */
    public static InfoUser mUserInfo;
    /** The device that is calling or was called last. */
    public static DeviceInfo mDeviceInfo;
    /** True keeps the platform echo canceller off during device playback. */
    public static boolean mStopAcousticEchoCanceler;
}
