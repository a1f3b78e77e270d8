/*
 * View and presenter contract for the version list: the view accepts lists of VersionBean, and the
 * presenter offers a list request plus an update for one chosen version.
 */
package com.symevel.smart.modules.mine.contract;

import com.symevel.smart.base.BaseContract;
import com.symevel.smart.modules.mine.model.VersionBean;

import java.util.List;

public interface EditionContract {

    interface EditionView extends BaseContract.BaseView {
        void getVersionList(List<VersionBean> list);
    }

    interface EditionPresenter extends BaseContract.BasePresenter{
        void getVersionList();

        void update(VersionBean versionBean);
    }
}
