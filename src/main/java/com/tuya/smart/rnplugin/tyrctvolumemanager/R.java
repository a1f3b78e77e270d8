package com.tuya.smart.rnplugin.tyrctvolumemanager;

public final class R {

    public static final class string {
        public static final int app_name = 0x7f12010a;

        private string() {
        }
    }

    private R() {
    }
}
