/*
 * Fetches the current home's scene run logs for the last seven days and groups them by calendar
 * day for the TabSceneLogFragment. The time window comes from the device clock in seconds. Each
 * day group gets a formatted date, a weekday name in the Chinese locale, and its logs in the order
 * they were received. Errors are only logged.
 */
package com.symevel.smart.modules.scene.presenter;

import com.symevel.business.utils.DateUtil;
import com.symevel.business.utils.GsonUtils;
import com.symevel.business.utils.LogUtils;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.modules.scene.contract.SceneContact;
import com.symevel.smart.modules.scene.model.SceneLogBean;
import com.symevel.smart.modules.scene.view.TabSceneLogFragment;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneLogResBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class TabSceneLogPresenterImpl extends SingleBasePresenter<TabSceneLogFragment> implements SceneContact.TabSceneLogPresenter {

    /**
     * Seven days in seconds: 7 × 86400 = 604800.
     */
    private static final int INTERNAL = 7 * 24 * 60 * 60; //七天【按秒计算】
    /**
     * Number of log entries requested in each getSceneLogs call.
     */
    private static final int SIZE = 20;

    @Override
    public void getSceneLogList(long beginTime,long endTime) {
        if (GlobalDataManager.getInstance().getCurrentHome() == null) return;
        long tuyaHomeId = GlobalDataManager.getInstance().getCurrentHome().getTyHomeId();
        // The window ends now and starts 604800 seconds earlier. For example, now = 1000000 gives
        // a start of 395200.
        long startTime = System.currentTimeMillis() / 1000 - INTERNAL; //秒 - 当前时间的前七天
        long endTimeLong = System.currentTimeMillis() / 1000;//秒
        // The sixth argument is the end time minus two intervals, which is 1209600 seconds
        // (fourteen days) before now.
        TuyaHomeSdk.getSceneManagerInstance().getSceneLogs(tuyaHomeId, startTime, endTimeLong, SIZE, null, endTimeLong - 2 * INTERNAL, new ITuyaResultCallback<SceneLogResBean>() {
            @Override
            public void onSuccess(SceneLogResBean result) {
                LogUtils.e(TabSceneLogPresenterImpl.class.getSimpleName(), GsonUtils.toJsonString(result));
                // The runs come newest first; each day gets one group, in that order.
                Map<String, SceneLogBean> days = new LinkedHashMap<>();
                for (SceneLogResBean.SceneLog log : result.getDatas()) {
                    // Entries whose run times format to the same date string share one group. The
                    // first entry seen for a day creates the group and supplies its weekday name.
                    String date = DateUtil.getStringByFormat(log.getExecTime(), DateUtil.dateFormatYMD);
                    SceneLogBean day = days.get(date);
                    if (day == null) {
                        day = new SceneLogBean();
                        day.setDate(date);
                        day.setWeek(new SimpleDateFormat("EEEE", Locale.CHINA).format(new Date(log.getExecTime())));
                        day.setSceneLogList(new ArrayList<>());
                        days.put(date, day);
                    }
                    day.getSceneLogList().add(log);
                }
                if (mView != null) {
                    // The map's values are copied into a fresh ArrayList, so the view receives a
                    // List and not the map's live value view.
                    mView.setSceneLogs(new ArrayList<>(days.values()));
                }
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                // The view is not told about the failure, so it keeps whatever it showed before.
                LogUtils.e(TabSceneLogPresenterImpl.class.getSimpleName(), errorMessage);
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
