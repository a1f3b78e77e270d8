// Stand-in for the intercom SDK's native audio codec (ffmpeg's GSM; not served by a registry). The
// stand-in door station sends plain 16-bit PCM, so decoding copies it.
package com.code.ffmpeglib;

public class AudioCodec {
    private boolean mOpen;

    public void open() {
        mOpen = true;
    }

    public void close() {
        mOpen = false;
    }

    /** Decodes frames blocks of input into output; returns the bytes written, or -1 while closed. */
    public int gsmDecode(byte[] input, byte[] output, int frames) {
        if (!mOpen) {
            return -1;
        }
        int length = Math.min(input.length, output.length);
        System.arraycopy(input, 0, output, 0, length);
        return length;
    }
}
