package com.symevel.smart.thread.starter;

import android.content.Context;
import android.os.Process;

import com.symevel.smart.MyApplication;
import com.symevel.smart.thread.ThreadUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Base of the start-up tasks: subclasses write run() and override a default only when they need
 * another thread, priority or dependency.
 */
public abstract class Task implements ITask {
    /**
     * The application context the task works with.
     */
    protected Context mContext = MyApplication.getInstance();

    /**
     * Worker threads by default; MainTask moves the work to the main thread.
     */
    @Override
    public Executor runOn() {
        return ThreadUtil::runOnChildThread;
    }

    @Override
    public int priority() {
        return Process.THREAD_PRIORITY_BACKGROUND;
    }

    @Override
    public List<Class<? extends Task>> dependsOn() {
        return Collections.emptyList();
    }

    @Override
    public boolean onlyInMainProcess() {
        return true;
    }

    @Override
    public boolean needWait() {
        return false;
    }

    @Override
    public boolean needCall() {
        return false;
    }

    @Override
    public boolean runOnMainThread() {
        return false;
    }

    @Override
    public Runnable getTailRunnable() {
        return null;
    }

    /**
     * A task with no dependencies gets no callback, so the default ignores it.
     */
    @Override
    public void setTaskCallBack(TaskCallBack callBack) {
    }
}
