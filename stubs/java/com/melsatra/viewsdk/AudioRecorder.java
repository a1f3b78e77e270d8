// Stand-in for the intercom SDK's media part (not served by a registry): the shared microphone
// recorder, which hands each encoded block to its callbacks. No microphone is recorded here, so no
// block is sent; the callbacks are kept as the talk switches them on and off.
package com.melsatra.viewsdk;

import android.media.AudioManager;

import com.app.WebRtcApm_App;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AudioRecorder {
    private static final AudioRecorder INSTANCE = new AudioRecorder();
    private final List<GsmCoderCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private WebRtcApm_App mWebRtc;

    /** Receives each encoded block of the microphone. */
    public interface GsmCoderCallback {
        void audioRecord(byte[] coderData);
    }

    public static AudioRecorder getInstance() {
        return INSTANCE;
    }

    /** The echo canceller the recorded blocks would pass through; null for none. */
    public void setWebRtc(WebRtcApm_App webRtc) {
        mWebRtc = webRtc;
    }

    /** The recorder's audio session: none without a recording, so players get their own. */
    public int getSessionID() {
        return AudioManager.AUDIO_SESSION_ID_GENERATE;
    }

    public void addCallback(GsmCoderCallback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void deleteCallback(GsmCoderCallback callback) {
        mCallbacks.remove(callback);
    }

    /** Ends recording: the callbacks are dropped. */
    public void releaseAudioRecord() {
        mCallbacks.clear();
    }
}
