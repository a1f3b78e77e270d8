// Stand-in for the intercom SDK's native echo canceller (WebRTC audio processing; not served by a
// registry). It keeps its settings; no audio passes through it here (see AudioRecorder).
package com.app;

public class WebRtcApm_App {
    private int mStreamDelayOffset;

    public void SetAdaptiveCtrlEnable(boolean enable) {
    }

    public void Init(int nearRate, int nearChannels, int nearBits, int farRate, int farChannels, int farBits) {
    }

    public void SetModuleConfig(int config) {
    }

    public void SetStreamDelayOffset(int offset) {
        mStreamDelayOffset = offset;
    }

    public int GetStreamDelayOffset() {
        return mStreamDelayOffset;
    }

    public void SetDataDumpPath(String path) {
    }

    /** Takes a block of the far end's audio as it is played. */
    public void ProcessFarStream(byte[] data, int offset) {
    }

    public void UpdateRenderedTick() {
    }

    public void release() {
    }
}
