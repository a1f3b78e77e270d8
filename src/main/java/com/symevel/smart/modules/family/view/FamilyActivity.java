/*
 * Hosts the family list fragment and closes itself when the family it is showing goes away. A Tuya
 * home change listener, registered in initView, reacts to removed homes. An EventBus subscription,
 * registered in createFragment, reacts to FamilyDeleteEvent pushes, and both are released in
 * onDestroy. currentHome, set through setCurrentHome, is the only home either path compares
 * against. A city picked in the location picker is turned into a Community and posted on EventBus.
 */
package com.symevel.smart.modules.family.view;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.symevel.business.constants.EnumConstants;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseActivityPresenter;
import com.symevel.smart.base.SingleFragmentActivity;
import com.symevel.smart.common.eventbus.FamilyEvent;
import com.symevel.smart.common.eventbus.PushEvent;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.modules.family.model.CityBean;
import com.symevel.smart.modules.family.model.CommunityBean;
import com.symevel.smart.widgets.DialogUtils;
import com.symevel.smart.widgets.TipDialog;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 家庭列表页面
 */
public class FamilyActivity extends SingleFragmentActivity {

    /**
     * Null until setCurrentHome runs; while null, removals and deletion pushes never close the
     * screen.
     */
    private Home currentHome;

    private ITuyaHomeChangeListener listener;
    public static Intent buildIntent(Context context) {
        Intent intent = new Intent(context, FamilyActivity.class);
        return intent;
    }

    public void setCurrentHome(Home currentHome) {
        this.currentHome = currentHome;
    }

    public Home getCurrentHome() {
        return currentHome;
    }

    @Override
    public void initView() {

        listener = new ITuyaHomeChangeListener() {
            @Override
            public void onHomeInfoChanged(long homeId) {

            }

            @Override
            public void onHomeAdded(long homeId) {

            }

            @Override
            public void onHomeRemoved(long homeId) {
                // Matched by the Tuya home id, while the push path below compares the app's own
                // home id.
                if (currentHome != null && homeId == currentHome.getTyHomeId()) {
                    showDeleteHome();
                }
                // Posted for any removed home, not only the current one, so subscribers hear of
                // every removal.
                FamilyEvent familyEvent = new FamilyEvent(EnumConstants.ActionType.DELETE);
                EventBus.getDefault().post(familyEvent);
            }

            @Override
            public void onServerConnectSuccess() {

            }

            @Override
            public void onSharedDeviceList(List<DeviceBean> sharedDeviceList) {

            }

            @Override
            public void onSharedGroupList(List<GroupBean> sharedGroupList) {

            }

            @Override
            public void onHomeInvite(long homeId, String homeName) {

            }
        };
        TuyaHomeSdk.getHomeManagerInstance().registerTuyaHomeChangeListener(listener);
    }



    @Override
    protected Fragment createFragment() {
        //家庭消息
        EventBus.getDefault().register(this);
        return FamilyListFragment.getInstance();
    }

    @Override
    protected void onFragmentCreated() {

    }

    @Override
    protected BaseActivityPresenter createPresenter() {
        // Returns null, so this activity has no presenter of its own.
        return null;
    }

    @Override
    protected boolean isDarkMode() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TuyaHomeSdk.getHomeManagerInstance().unRegisterTuyaHomeChangeListener(listener);
        EventBus.getDefault().unregister(this);
    }

    private void showDeleteHome() {
        DialogUtils.showTipDialog(this, getString(R.string.deleteTip),
                getString(R.string.deleteHomeTip), new TipDialog.OnDialogConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The screen closes only after the user confirms the dialog.
                        finish();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberEvent(PushEvent pushEvent) {
        switch (pushEvent.getEventType()) {
            case FamilyDeleteEvent:
                if (pushEvent.getData() != null && currentHome != null) {
                    // The push data must be a Long home id. It is compared with getHomeId, and a
                    // match closes the screen without a dialog.
                    if (((Long) pushEvent.getData()).longValue() == currentHome.getHomeId()) {
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses the same city result format as CreateFamilyActivity: the geo name is "&" plus the
        // city's T value, e.g. "&12" for T "12".
        switch (resultCode) {
            case 10001:
                if (data != null) {
                    CityBean.City city =
                            (CityBean.City) data.getSerializableExtra(CityBean.City.class.getSimpleName());
                    String cityId = city.getT();
                    CommunityBean.Community community = new CommunityBean.Community();
                    community.setLat(Double.parseDouble(city.getLat()));
                    community.setLon(Double.parseDouble(city.getLng()));
                    community.setGeoName("&" + cityId);
                    // The community is posted as a plain EventBus event for whichever subscriber
                    // handles it.
                    EventBus.getDefault().post(community);
                }
                break;
        }
    }
}
