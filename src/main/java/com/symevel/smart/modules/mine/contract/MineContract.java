/*
 * Contract for the mine screen: the view shows a User record, and the presenter exposes a
 * message-count request.
 */
package com.symevel.smart.modules.mine.contract;

import com.symevel.smart.base.BaseContract;
import com.symevel.smart.database.table.User;

public interface MineContract {
    interface MineView extends BaseContract.BaseView {
        void showUserInfo(User user);
    }

    interface MinePresenter extends BaseContract.BasePresenter {
        void getMessageCount();
    }
}
