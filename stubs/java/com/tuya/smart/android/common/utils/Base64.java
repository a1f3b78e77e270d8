// Stand-in for the smart-home SDK's utilities (not served by a registry): Base64 decoding.
package com.tuya.smart.android.common.utils;

public final class Base64 {

    private Base64() {
    }

    public static byte[] decodeBase64(byte[] data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }
}
