/*
 * Tracks which of the app's activities are started and which one was resumed last, so callers can
 * ask whether the app is in the foreground and get the current activity. init must run once with
 * the application before getInstance is used. It builds the single instance and registers
 * lifecycle callbacks that add and remove activities in AppManager on create and destroy. The
 * callbacks also count started activities, starting LogWatcher when the count rises from 0 to 1
 * and stopping it when the count falls back to 0. isRunningForeground reads that count, and
 * AppExit finishes the current activity and ends the process.
 */
package com.symevel.business.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.symevel.business.base.AppManager;
import com.symevel.business.base.BaseApplication;
import com.symevel.business.utils.LogWatcher;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Desc:监听当前的应用状态--前台/后台
 **/
public class ContextManager {

    /**
     * The single instance; init creates it and nothing replaces it afterwards.
     */
    private static ContextManager contextUtil;
    private static Context context;
    private BaseApplication application;
    private WeakReference<Activity> currentAct;
    /**
     * Number of activities currently between onStart and onStop; it is 0 while the app is in the
     * background.
     */
    private int activityCount = 0;

    private ContextManager() {
    }

    /**
     * Double-checked creation: once the instance exists, later calls are ignored even with another
     * application, so the callbacks are registered only once.
     */
    public static void init(BaseApplication application) {
        if (null == contextUtil) {
            synchronized (BaseApplication.class) {
                if (null == contextUtil) {
                    contextUtil = new ContextManager();
                    contextUtil.application = application;
                    application.registerActivityLifecycleCallback(new Application.ActivityLifecycleCallbacks() {
                        @Override
                        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                            AppManager.getAppManager().addActivity(activity);
                        }

                        @Override
                        public void onActivityStarted(Activity activity) {
                            // A start that takes the count from 0 to 1 means the app came to the
                            // foreground. When switching screens, Android starts the new activity
                            // before stopping the old one, so the count stays at 1 or above.
                            contextUtil.activityCount++;
                            if (contextUtil.activityCount == 1) {
                                //回到前台
                                LogWatcher.getInstance().startWatch();
                            }
                        }

                        @Override
                        public void onActivityResumed(Activity activity) {
                            // Held weakly so a finished activity can still be garbage collected;
                            // each resume replaces it, and a pause does not clear it.
                            contextUtil.currentAct = new WeakReference<>(activity);
                        }

                        @Override
                        public void onActivityPaused(Activity activity) {

                        }

                        @Override
                        public void onActivityStopped(Activity activity) {
                            // When the count falls back to 0, no activity is started any more, so
                            // log watching stops.
                            contextUtil.activityCount--;
                            if (contextUtil.activityCount == 0) {
                                //退到后台
                                LogWatcher.getInstance().stopWatch();
                            }
                        }

                        @Override
                        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                        }

                        @Override
                        public void onActivityDestroyed(Activity activity) {
                            AppManager.getAppManager().removeActivity(activity);
                        }
                    });
                }
            }
        }
    }

    /**
     * Fails fast with IllegalStateException when init has not run yet.
     */
    public static ContextManager getInstance() {
        if (contextUtil == null) {
            throw new IllegalStateException("You should call init method first.");
        }
        return contextUtil;
    }

    /**
     * Returns the last resumed activity, or null if no activity has resumed yet or the last one
     * has been collected.
     */
    public Activity getCurrentActivity() {
        if (null != currentAct) {
            return currentAct.get();
        }
        return null;
    }

    /**
     * Reads the started-activity count and also returns false before init has run.
     */
    public boolean isRunningForeground() {
        if (null != contextUtil) {
            if (contextUtil.activityCount > 0) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Scans the running processes for one whose name equals this package's name.
     */
    public boolean isRunning(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (info.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes the current activity, asks ActivityManager to restart the package, then ends the
     * VM. If getCurrentActivity returns null, the finish call throws, the exception is printed and
     * the process keeps running.
     */
    public void AppExit(Context context) {
        try {
            ActivityManager activityMgr = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
            getCurrentActivity().finish();
            activityMgr.restartPackage(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
