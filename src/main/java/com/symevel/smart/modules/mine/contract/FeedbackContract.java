/*
 * Feedback contract: the presenter takes a FeedBackBean through addFeedback, and the view is told
 * of completion through feedbackSuccess.
 */
package com.symevel.smart.modules.mine.contract;

import com.symevel.smart.base.BaseContract;
import com.symevel.smart.modules.mine.model.FeedBackBean;

public interface FeedbackContract {
    interface FeedbackPresenter extends BaseContract.BasePresenter {

        void addFeedback(FeedBackBean feedBackBean);

    }

    interface FeedbackView extends BaseContract.BaseView {
        void feedbackSuccess();
    }
}
