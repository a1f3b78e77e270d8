/*
 * Message list contract: the presenter loads messages by user, home and status, updates a notice's
 * status by type and id, and deletes by id; the view receives the list and success callbacks.
 */
package com.symevel.smart.modules.mine.message.contract;

import com.symevel.smart.base.BaseContract;
import com.symevel.smart.modules.mine.message.model.MessageBean;

import java.util.List;

public interface InfoContract {
    interface InfoView<Presenter> extends BaseContract.BaseView {

        void getMessageList(List<MessageBean> result);

        void updateSuccess();

        void deleteSuccess();
    }

    interface InfoPresenter<View> extends BaseContract.BasePresenter {

        void getMessageList(String userId, String homeId, String status);

        void updateMessageStatus(String type, String noticeId);

        void deleteMessage(String noticeId);
    }
}
