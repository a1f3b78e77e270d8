package com.symevel.smart;

import android.app.Activity;

import com.symevel.business.BuildConfig;
import com.symevel.business.base.BaseApplication;
import com.symevel.business.manager.ContextManager;
import com.symevel.business.utils.SPUtils;
import com.symevel.smart.thread.InitBuglyTask;
import com.symevel.smart.thread.InitDongSdkTask;
import com.symevel.smart.thread.InitEZOpenSdkTask;
import com.symevel.smart.thread.InitPushTask;
import com.symevel.smart.thread.starter.Task;
import com.symevel.tuya.business.manager.TuyaManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: set up the context tracking and the Tuya SDK at start, and run the deferred
 * init tasks once the user has agreed to the privacy terms ("IsUsed").
 */
public class MyApplication extends BaseApplication {

    private static MyApplication instance;

    /**
     * Every open BaseActivity, added in its onCreate and removed in its onDestroy.
     */
    private final List<Activity> allActivity = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ContextManager.init(this);
        TuyaManager.getInstance().init(this, BuildConfig.DEBUG);
        if (SPUtils.queryBooleanValue("IsUsed")) {
            initTask();
        }
    }

    public List<Activity> getAllActivity() {
        return allActivity;
    }

    /**
     * Finishes every open activity but those of the given simple class name.
     */
    public void removeOtherActivity(String simpleName) {
        for (Activity activity : new ArrayList<>(allActivity)) {
            if (!activity.getClass().getSimpleName().equals(simpleName)) {
                activity.finish();
            }
        }
    }

    public void initTask() {
        Task[] tasks = {new InitBuglyTask(), new InitDongSdkTask(), new InitEZOpenSdkTask(), new InitPushTask()};
        for (Task task : tasks) {
            if (task.runOnMainThread()) {
                task.run();
            } else {
                task.runOn().execute(task::run);
            }
        }
    }
}
