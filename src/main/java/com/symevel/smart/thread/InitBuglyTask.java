/*
 * Startup task that starts Bugly crash reporting with the device id from CommonUtil attached to
 * reports.
 */
package com.symevel.smart.thread;

import com.symevel.business.utils.CommonUtil;
import com.symevel.smart.thread.starter.Task;
import com.tencent.bugly.crashreport.CrashReport;

public class InitBuglyTask extends Task {
    @Override
    public void run() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(mContext);
        strategy.setDeviceID(CommonUtil.getDeviceId());
        // The false argument turns off the SDK's debug mode.
        CrashReport.initCrashReport(mContext, "YOUR_BUGLY_APP_ID", false, strategy);
    }
}
