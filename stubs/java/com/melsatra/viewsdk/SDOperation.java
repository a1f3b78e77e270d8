// Stand-in for the intercom SDK's media part (not served by a registry): the storage of recordings.
package com.melsatra.viewsdk;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class SDOperation {
    /** A new recording file of the device in external storage, or null when it can't be made. */
    public static File recordAccess(String deviceName) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "record");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, deviceName + "_" + System.currentTimeMillis() + ".avi");
        return file.createNewFile() ? file : null;
    }
}
