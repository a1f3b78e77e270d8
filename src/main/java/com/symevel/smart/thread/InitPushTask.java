/*
 * Startup task that hands push registration to PushManager.registerPushInfo.
 */
package com.symevel.smart.thread;

import com.symevel.smart.push.PushManager;
import com.symevel.smart.thread.starter.Task;

public class InitPushTask extends Task {
    @Override
    public void run() {
        PushManager.registerPushInfo();
    }
}
