/*
 * Startup task whose run is empty, so executing it has no effect.
 */
package com.symevel.smart.thread;

import com.symevel.smart.thread.starter.Task;

public class InitEZOpenSdkTask extends Task {
    @Override
    public void run() {
    }
}
