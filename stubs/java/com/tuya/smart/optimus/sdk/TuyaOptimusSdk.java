// Stand-in for the smart-home SDK's optional-module loader (not served by a registry).
package com.tuya.smart.optimus.sdk;

import android.content.Context;

public final class TuyaOptimusSdk {

    private TuyaOptimusSdk() {
    }

    /** The stand-in has no optional modules (camera and the like) to load. */
    public static void init(Context context) {
    }
}
