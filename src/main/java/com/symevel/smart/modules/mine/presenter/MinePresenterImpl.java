/*
 * Asks the Tuya SDK whether there are new messages and posts the answer as a RefreshEvent on the
 * default EventBus instead of calling the view. Only errors go to the view, as a tip, and only if
 * it is still attached. Unlike the other presenters here, it receives its view through the
 * constructor.
 */
package com.symevel.smart.modules.mine.presenter;

import com.symevel.smart.base.BasePresenter;
import com.symevel.smart.common.eventbus.RefreshEvent;
import com.symevel.smart.modules.mine.MineFragment;
import com.symevel.smart.modules.mine.contract.MineContract;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.MessageHasNew;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import org.greenrobot.eventbus.EventBus;

public class MinePresenterImpl extends BasePresenter<MineFragment> implements MineContract.MinePresenter{

    public MinePresenterImpl(MineFragment view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getMessageCount() {
        TuyaHomeSdk.getMessageInstance().requestMessageNew(new ITuyaDataCallback<MessageHasNew>() {
            @Override
            public void onSuccess(MessageHasNew result) {
                RefreshEvent refreshEvent = new RefreshEvent();
                // Any one of the alarm, family or notification flags selects RefreshMessage; only
                // when all three are false is RefreshWithoutMessage posted.
                if (result.isAlarm() || result.isFamily() || result.isNotification()) {
                    refreshEvent.setRefreshType(RefreshEvent.RefreshType.RefreshMessage);
                } else {
                    refreshEvent.setRefreshType(RefreshEvent.RefreshType.RefreshWithoutMessage);
                }
                // The success path does not check getView, so the event is posted even if the
                // fragment has gone.
                EventBus.getDefault().post(refreshEvent);
            }
            @Override
            public void onError(String errorCode, String errorMessage) {
                if(getView()!=null) {
                    getView().showTipMsg(errorMessage);
                }
            }
        });
    }
}
