// Stand-in for the Tuya camera SDK (not served by a registry): an int as four bytes, high byte first.
package com.tuya.smart.camera.utils.chaos;

public final class IntToButeArray {

    private IntToButeArray() {
    }

    public static byte[] intToByteArray(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }
}
