// Stand-in for the Tuya camera SDK (not served by a registry): hands a saved file to the system's
// media scanner, so that the album shows it.
package com.tuya.smart.camera.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaScannerUtils {
    private final Context context;

    public MediaScannerUtils(Context context) {
        this.context = context;
    }

    /** Answers the path, which the album then lists. */
    public String notifyAlbum(String path, String mimeType) {
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{mimeType}, null);
        return path;
    }
}
