/*
 * Backs the create-family screen: it posts a new home through HomeModel, opens edit dialogs whose
 * input must match FamilyNameRex, and offers a community picker fed from communityBeanList. The
 * picker depends on that cached list, so getCommunity has to fill it before showCommunityDialog
 * can show anything. Selections and typed names are handed back to CreateFamilyActivity rather
 * than sent to the server here. HTTP callbacks check getView() before touching the screen, since a
 * response can arrive after the screen is gone.
 */
package com.symevel.smart.modules.family.presenter;

import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseActivityPresenter;
import com.symevel.smart.common.model.HomeModel;
import com.symevel.smart.modules.family.contract.FamilyContract;
import com.symevel.smart.modules.family.model.CommunityBean;
import com.symevel.smart.modules.family.view.CreateFamilyActivity;
import com.symevel.smart.widgets.EditDialog;
import com.symevel.smart.widgets.SelectCommunityBottomDialog;

import java.util.ArrayList;
import java.util.List;

public class CreateFamilyPresenterImpl extends BaseActivityPresenter<CreateFamilyActivity> implements FamilyContract.CreateFamilyPresenter {

    private HomeModel mHomeModel = new HomeModel();
    /**
     * Cache of communities from the last successful getCommunity; it is replaced whole on each
     * success and left as it is on failure.
     */
    private List<CommunityBean> communityBeanList = new ArrayList<>();

    public CreateFamilyPresenterImpl(CreateFamilyActivity view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        mHomeModel = null;
    }

    @Override
    public void createFamily(String homeName, double lon, double lat, String address, String communityName, List roomBeans, String cityId) {
        showLoading();
        // The loading indicator is dismissed only in the callback, and only while the view still
        // exists. Code 200 reports the entered homeName back; any other code goes to showErrorCode
        // with the server message.
        mHomeModel.addHome(homeName, lon, lat, address, communityName, roomBeans, cityId, new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String result, String message) {
                if (getView() != null) {
                    dismissLoading();
                    if (code == 200) {
                        getView().addSuccess(homeName);
                    } else {
                        getView().showErrorCode(code, message);
                    }
                }
            }
        });
    }

    @Override
    public void showEditDialog(String message) {
        // The message argument pre-fills the field. The confirmed text goes to editFamilyName on
        // the view and is not saved to the server here. The 16-character limit matches the longest
        // name FamilyNameRex accepts.
        new EditDialog.Builder(getContext())
                .setTitle(getString(R.string.editFamilyNameTitle))
                .setHint(getString(R.string.editFamilyNameHint))
                .setRegex(FamilyNameRex)
                .setMessage(message)
                .setError(getString(R.string.editFamilyNameTip))
                .setLength(16)
                .setConfirmListener(new EditDialog.OnDialogConfirmListener() {
                    @Override
                    public void onConfirm(String content) {
                        getView().editFamilyName(content);
                    }
                }).create().show();
    }

    @Override
    public void getCommunity() {
        mHomeModel.getCommunityList(new OnHttpResultCallBack<List<CommunityBean>>() {
            @Override
            public void onResult(int code, List<CommunityBean> result, String message) {
                // On success the list is cleared before adding, so repeated fetches do not
                // duplicate entries; on failure the old entries stay and a fail toast is shown.
                if (200 == code) {
                    communityBeanList.clear();
                    communityBeanList.addAll(result);
                } else {
                    if (getView() != null) {
                        getView().showEmptyToast(message, CustomerToast.ToastType.Fail);
                    }
                }
            }
        });
    }

    @Override
    public void showCommunityDialog() {
        // With an empty cache this call only starts a fetch and shows nothing. The picker appears
        // on a later call, once the fetch has filled the list.
        if (communityBeanList.size() == 0) {
            getCommunity();
        } else {
            SelectCommunityBottomDialog dialog = new SelectCommunityBottomDialog.Builder(getContext())
                    .setCommunityBeanList(communityBeanList)
                    .setSelectHouseListener(new SelectCommunityBottomDialog.SelectCommunityListener() {
                        @Override
                        public void selectCommunity(CommunityBean.Community community, String address) {
                            getView().selectCommunity(community, address);
                        }

                        @Override
                        public void foundOutCommunity() {
                            // The picker's not-found action leads to createCommunity, so the user
                            // can type a custom community name.
                            createCommunity();
                        }
                    }).create();
            dialog.setViewLocation(getView());
            dialog.show();
        }
    }

    @Override
    public void createCommunity() {
        // The typed community name goes to setCommunityName on the view; no community is created
        // on the server here.
        new EditDialog.Builder(getContext())
                .setTitle(getString(R.string.createCommunity))
                .setHint(getString(R.string.createCommunityTip))
                .setRegex(FamilyNameRex)
                .setError(getString(R.string.createCommunityError))
                .setLength(16)
                .setConfirmListener(new EditDialog.OnDialogConfirmListener() {
                    @Override
                    public void onConfirm(String content) {
                        getView().setCommunityName(content);
                    }
                }).create().show();
    }

    public static final String FamilyNameRex = "^[a-zA-Z\\u4e00-\\u9fa5]{1}[0-9a-zA-Z\\u4e00-\\u9fa5_-]{0,15}$";
}
