package com.symevel.business.utils;

import com.symevel.smart.MyApplication;

import java.io.File;
import java.io.IOException;

/**
 * Records the app's logcat output to a file in the "log" cache directory while the app is in the
 * foreground; each start writes a new file named after the start time.
 */
public class LogWatcher {
    private static final LogWatcher INSTANCE = new LogWatcher();
    private Process mProcess;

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
        if (mProcess != null) {
            return;
        }
        String logFile = getLogPath() + File.separator + DateUtil.getDate(DateUtil.dateFormatYMDHMS_f) + ".log";
        try {
            mProcess = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time", "-f", logFile});
        } catch (IOException e) {
            LogUtils.e("LogWatcher", "logcat not started: " + e.getMessage());
        }
    }

    public synchronized void stopWatch() {
        if (mProcess != null) {
            mProcess.destroy();
            mProcess = null;
        }
    }
}
