// Stand-in for the Tuya camera SDK (not served by a registry): the CRC-32 of some bytes.
package com.tuya.smart.camera.utils.chaos;

public final class CRC32 {

    private CRC32() {
    }

    public static int getChecksum(byte[] bytes) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(bytes);
        return (int) crc.getValue();
    }
}
