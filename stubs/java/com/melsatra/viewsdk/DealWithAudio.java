// Stand-in for the intercom SDK's media part (not served by a registry): the platform's acoustic echo
// canceller on an audio session.
package com.melsatra.viewsdk;

import android.media.audiofx.AcousticEchoCanceler;

public class DealWithAudio {
    private AcousticEchoCanceler mCanceler;

    public static boolean isDeviceSupportAEC() {
        return AcousticEchoCanceler.isAvailable();
    }

    public void initAEC(int audioSession) {
        mCanceler = AcousticEchoCanceler.create(audioSession);
        if (mCanceler != null) {
            mCanceler.setEnabled(true);
        }
    }

    public void release() {
        if (mCanceler != null) {
            mCanceler.release();
            mCanceler = null;
        }
    }
}
