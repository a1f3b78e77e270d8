package com.symevel.smart.modules.device.model;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs device status polls periodically on one background thread. Tasks are shared app-wide, so
 * clearScheduleTasks stops every task that was added.
 */
public class PollingScheduler {
    private static final PollingScheduler INSTANCE = new PollingScheduler();

    private final ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();
    private final List<ScheduledFuture<?>> mTasks = new ArrayList<>();

    public static PollingScheduler getInstance() {
        return INSTANCE;
    }

    /**
     * Runs the task now and then every periodSeconds seconds until cleared.
     */
    public synchronized void addTask(Runnable task, int periodSeconds) {
        mTasks.add(mExecutor.scheduleAtFixedRate(task, 0, periodSeconds, TimeUnit.SECONDS));
    }

    public synchronized void clearScheduleTasks() {
        for (ScheduledFuture<?> future : mTasks) {
            future.cancel(false);
        }
        mTasks.clear();
    }
}
