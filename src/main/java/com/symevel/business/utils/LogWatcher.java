package com.symevel.business.utils;

import android.util.Log;

import com.symevel.smart.MyApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Records the app's logcat output to a file in the "log" cache directory while the app is in the
 * foreground; each start writes a new file named after the start time. Where the system has no
 * logcat to run, the file gets the lines that the app logs through LogUtils.
 */
public class LogWatcher {
    private static final LogWatcher INSTANCE = new LogWatcher();
    private Process mProcess;
    private Writer mWriter;

    private LogWatcher() {
    }

    public static LogWatcher getInstance() {
        return INSTANCE;
    }

    /**
     * The directory that holds the log files.
     */
    public String getLogPath() {
        return FileUtil.getCacheFileDir(MyApplication.getInstance(), "log");
    }

    public synchronized void startWatch() {
        if (mProcess != null || mWriter != null) {
            return;
        }
        String logFile = getLogPath() + File.separator + DateUtil.getDate(DateUtil.dateFormatYMDHMS_f) + ".log";
        try {
            mProcess = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time", "-f", logFile});
        } catch (IOException e) {
            try {
                mWriter = new FileWriter(logFile, true);
            } catch (IOException writeError) {
                Log.e("LogWatcher", "log file not opened: " + writeError.getMessage());
            }
            LogUtils.e("LogWatcher", "logcat not started: " + e.getMessage());
        }
    }

    /** Adds a line to the log file, when the file is kept here rather than by logcat. */
    synchronized void write(String level, String tag, String msg) {
        if (mWriter != null) {
            try {
                mWriter.write(DateUtil.getDate(DateUtil.dateFormatYMDHMS) + " " + level + "/" + tag + ": " + msg + "\n");
                mWriter.flush();
            } catch (IOException e) {
                Log.e("LogWatcher", "log line not written: " + e.getMessage());
            }
        }
    }

    public synchronized void stopWatch() {
        if (mProcess != null) {
            mProcess.destroy();
            mProcess = null;
        }
        if (mWriter != null) {
            try {
                mWriter.close();
            } catch (IOException e) {
                Log.e("LogWatcher", "log file not closed: " + e.getMessage());
            }
            mWriter = null;
        }
    }
}
