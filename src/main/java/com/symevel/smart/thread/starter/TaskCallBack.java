/*
 * Single-method callback that a task is given through setTaskCallBack.
 */
package com.symevel.smart.thread.starter;

public interface TaskCallBack {
    /**
     * 被依赖的Task执行完成的回调
     */
    void call();
}
