package com.symevel.business.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Files in the app's cache directory.
 */
public class FileUtil {

    /**
     * Creates the directory and an empty file in it (if not there yet) and returns the file.
     */
    public static File createFile(String fileName, String dirPath) {
        File dir = new File(dirPath);
        dir.mkdirs();
        File file = new File(dir, fileName);
        try {
            file.createNewFile();
        } catch (IOException e) {
            LogUtils.e("FileUtil", "create " + file + " failed: " + e.getMessage());
        }
        return file;
    }

    /**
     * The external cache directory, or the internal one when external storage is unavailable.
     */
    public static String getAppCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }

    /**
     * A named sub-directory of the app cache directory, created if missing.
     */
    public static String getCacheFileDir(Context context, String name) {
        File dir = new File(getAppCacheDir(context), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
