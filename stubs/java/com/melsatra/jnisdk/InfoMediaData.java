// Stand-in for the intercom SDK's native part (not served by a registry): a block of media from a
// device.
package com.melsatra.jnisdk;

public class InfoMediaData {
    /** A video frame: nWidth x nHeight pixels, 4 bytes each (ARGB_8888); audio: 16-bit PCM. */
    public byte[] pRawData;
    public int nWidth;
    public int nHeight;

    public InfoMediaData(byte[] pRawData, int nWidth, int nHeight) {
        this.pRawData = pRawData;
        this.nWidth = nWidth;
        this.nHeight = nHeight;
    }
}
