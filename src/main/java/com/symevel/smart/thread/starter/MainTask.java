/*
 * Base for startup tasks that must run on the main thread; all other behaviour comes from Task.
 */
package com.symevel.smart.thread.starter;

public abstract class MainTask extends Task{
    @Override
    public boolean runOnMainThread() {
        return true;
    }
}
