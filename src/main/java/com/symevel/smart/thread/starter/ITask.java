/*
 * Contract for a startup task: the executor it runs on, its priority and the task classes it
 * depends on. It also says whether it is limited to the main process or main thread, whether it
 * must be waited for, and which callback it uses.
 */
package com.symevel.smart.thread.starter;

import java.util.List;
import java.util.concurrent.Executor;

public interface ITask {
    /**
     * 在哪个线程运行
     */
    Executor runOn();

    /**
     * 任务优先级
     */
    int priority();

    /**
     * 依赖的任务
     */
    List<Class<? extends Task>> dependsOn();

    /**
     * 是否仅在主进程运行
     */
    boolean onlyInMainProcess();

    void run();

    /**
     * 是否需等待
     */
    boolean needWait();

    /**
     * 需调用回调方法
     */
    boolean needCall();

    /**
     * 仅在主线程运行
     */
    boolean runOnMainThread();

    Runnable getTailRunnable();

    void setTaskCallBack(TaskCallBack callBack);
}
