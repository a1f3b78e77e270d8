/*
 * Declares the view and presenter sides of the all-services screen as interfaces. The view shows
 * lists of ParkService and reacts to edit mode and to a scene being added or deleted. The
 * presenter loads those lists, saves the common functions and deletes a scene service.
 */
package com.symevel.smart.modules.service.contract;

import com.symevel.smart.base.BaseContract;
import com.symevel.smart.modules.service.model.ParkService;

import java.util.List;

/**
 * The all-services screen: my services (common functions), scene services and platform services.
 */
public interface AllServicesContract {

    interface AllServicesView extends BaseContract.BaseView {
        void showMyServices(List<ParkService> parkServices);

        void showSceneServices(List<ParkService> parkServices);

        void showSceneList(List<ParkService> parkServices);

        void showAllServices(List<ParkService> parkServices);

        void addSceneSuccess();

        void updateUI(boolean isEdit);

        /**
         * Carries the same ParkService and position that deleteSceneService takes.
         */
        void deleteSceneSuccess(ParkService parkService, int position);
    }

    interface AllServicesPresenter extends BaseContract.BasePresenter {
        void getAllServices();

        void getServices();

        void getSceneServices();

        void getSceneList();

        /**
         * Takes the whole list of ParkService to store, not a single change.
         */
        void saveData(List<ParkService> parkServices);

        void deleteSceneService(ParkService parkService, int position);
    }
}
