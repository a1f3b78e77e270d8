package com.tuya.smart.camera.biz.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/** Rescales saved pictures. */
class MediaFileUtils {

    /** Rewrites the JPEG at filePath at width x height; a file that is no picture stays as it is. */
    static boolean scaleImageFile(String filePath, int width, int height) {
        Bitmap picture = BitmapFactory.decodeFile(filePath);
        if (picture == null) {
            return false;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(picture, width, height, true);
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            return scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            picture.recycle();
        }
    }
}
