/*
 * Fetches and deletes messages for the current user and home over HTTP and passes each result back
 * to the list fragment. Both requests go through one UserModel. Each callback first checks that
 * the view is still attached. It then sends code 200 data to the view's success method, and any
 * other code, with its message, to showErrorCode.
 */
package com.symevel.smart.modules.mine.message.presenter;

import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.smart.base.BasePresenter;
import com.symevel.smart.common.model.UserModel;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.manager.UserManager;
import com.symevel.smart.modules.mine.message.contract.InfoContract;
import com.symevel.smart.modules.mine.message.model.MessageBean;
import com.symevel.smart.modules.mine.message.view.TabInfoListFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfoPresenterImpl extends BasePresenter<TabInfoListFragment> implements InfoContract.InfoPresenter {
    /**
     * One model instance serves both requests until onDestroy drops it.
     */
    private UserModel userModel = new UserModel();

    public InfoPresenterImpl(TabInfoListFragment view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        userModel = null;
    }

    @Override
    public void getMessageList(String beginTime, String lastTime,String model) {
        Home currentHome = GlobalDataManager.getInstance().getCurrentHome();
        // With no current home, no request is sent and the view gets no callback at all.
        if (currentHome == null) {
            return;
        }
        Long homeId = currentHome.getHomeId();
        String userId = UserManager.getInstance().getUserId();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("homeId", homeId);
        // Null times are left out of the parameters rather than sent as null. A first load passes
        // both as null, a refresh passes only beginTime, and paging passes only lastTime.
        if(beginTime!=null) {
            params.put("beginTime", beginTime);
        }
        if(lastTime!=null) {
            params.put("lastTime", lastTime);
        }
        params.put("model",model);

        userModel.getMessageList(params, new OnHttpResultCallBack<List<MessageBean>>() {
            @Override
            public void onResult(int code, List<MessageBean> data, String msg) {
                // The response may arrive after the view is gone, so nothing is touched without a
                // view.
                if (null != getView() ) {
                    if (code == 200) {
                        getView().getMessageList(data);
                    } else {
                        getView().showErrorCode(code, msg);
                    }
                }
            }
        });
    }

    @Override
    public void deleteMessage(String nodiceId) {
        // The loading indicator is dismissed only inside the callback, and only while a view is
        // attached.
        showLoading();
        userModel.deleteMessage(nodiceId, new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String data, String msg) {
                if (null != getView()) {
                    dismissLoading();
                    if (200 == code) {
                        getView().deleteSuccess();
                    } else {
                        getView().showErrorCode(code, msg);
                    }
                }
            }
        });
    }

    @Override
    public void updateMessageStatus(String noticeIds, String status) {

    }


}
