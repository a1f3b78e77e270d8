// Stand-in for the smart-home SDK's pairing UI kit (not served by a registry): app strings by id.
package com.tuya.smart.activator.ui.kit.utils;

import com.tuya.smart.api.MicroContext;

public final class GlobalKt {

    private GlobalKt() {
    }

    public static String getString(int resId) {
        return MicroContext.getApplication().getString(resId);
    }
}
