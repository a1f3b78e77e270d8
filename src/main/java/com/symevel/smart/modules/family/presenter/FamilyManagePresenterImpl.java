/*
 * Drives the family detail screen for one Home. The caller must supply it through setHome before
 * any request, because each request reads home.getHomeId(). Through HomeModel it quits the home,
 * loads members, renames the home and changes its position, and reports each result to
 * FamilyDetailFragment as a toast or a view call. Community choices come from communityBeanList,
 * which getCommunityList fills, and a pick in the picker is sent straight to modifyFamilyPosition.
 * Quitting also removes the home from the local database and may change the app's current home.
 */
package com.symevel.smart.modules.family.presenter;

import android.text.TextUtils;

import com.symevel.business.constants.EnumConstants;
import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.business.utils.SPUtils;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.SingleBasePresenter;
import com.symevel.smart.common.eventbus.FamilyEvent;
import com.symevel.smart.common.model.HomeModel;
import com.symevel.smart.database.model.HomeDaoManager;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.modules.family.contract.FamilyContract;
import com.symevel.smart.modules.family.model.CommunityBean;
import com.symevel.smart.modules.family.model.MemberBean;
import com.symevel.smart.modules.family.view.FamilyDetailFragment;
import com.symevel.smart.thread.ThreadUtil;
import com.symevel.smart.widgets.EditDialog;
import com.symevel.smart.widgets.SelectCommunityBottomDialog;
import com.tuya.smart.activator.ui.kit.utils.GlobalKt;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FamilyManagePresenterImpl extends SingleBasePresenter<FamilyDetailFragment> implements FamilyContract.FamilyDetailPresenter {

    private HomeModel mHomeModel = new HomeModel();
    /**
     * The home this presenter acts on; it is null until setHome is called, and every request
     * dereferences it.
     */
    private Home home;
    /**
     * Communities from the last successful getCommunityList; onDestroy sets this to null.
     */
    private List<CommunityBean> communityBeanList = new ArrayList<>();

    public void setHome(Home home) {
        this.home = home;
    }

    @Override
    public void onDestroy() {
        mHomeModel = null;
        communityBeanList = null;
    }

    @Override
    public void quitHome(String reason) {
        mView.showLoading();
        // Only a 200 response does anything beyond hiding the loader; other codes show no message.
        mHomeModel.quitHome(home.getHomeId(), reason, new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String result, String message) {
                if (mView != null) {
                    mView.hideLoading();
                    if (code == 200) {
                        // The local row is deleted before the current home is read and all homes
                        // are queried, so queryAll cannot return the home just left as the new
                        // current one.
                        HomeDaoManager.deleteByHomeId(mView.getContext(), home.getHomeId());
                        Home currentHome = GlobalDataManager.getInstance().getCurrentHome();
                        // A new current home is chosen only when the home left was the current
                        // one (its row is gone, so it reads as null). The first stored home is
                        // picked and its id is persisted under "homeId"; if no homes remain, the
                        // current home is cleared. Either way the tabs are told.
                        if (currentHome == null || home.getHomeId() == currentHome.getHomeId()) {
                            List<Home> familyList = HomeDaoManager.queryAll(mView.getContext());
                            if (familyList != null && familyList.size() != 0) {
                                Home newHome = familyList.get(0);
                                GlobalDataManager.getInstance().setCurrentHome(newHome);
                                SPUtils.keepShared("homeId", String.valueOf(newHome.getHomeId()));
                            } else {
                                GlobalDataManager.getInstance().setCurrentHome(null);
                            }
                            EventBus.getDefault().post(new FamilyEvent(EnumConstants.ActionType.SELECT));
                        }
                        // quitSuccess runs whether or not the current home changed.
                        mView.quitSuccess();
                    }
                }
            }
        });
    }

    @Override
    public void getMemberList(boolean isLoading) {
        // With isLoading false, no overlay is shown and none is hidden later.
        if (isLoading) {
            mView.showLoading();
        }
        mHomeModel.getMemberList(home.getHomeId(), new OnHttpResultCallBack<List<MemberBean>>() {
            @Override
            public void onResult(int code, List<MemberBean> result, String message) {
                if (mView != null) {
                    if (isLoading) {
                        // The overlay is hidden one second after the response rather than at once,
                        // while the member list is delivered immediately.
                        ThreadUtil.runOnMainThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mView.hideLoading();
                            }
                        }, 1000);
                    }
                    if (code == 200) {
                        mView.getMemberList(result);
                    } else {
                        mView.showErrorCode(code, message);
                    }
                }
            }
        });
    }

    @Override
    public void modifyFamilyName(String name) {
        mView.showLoading();
        // On 200 the view refreshes through updateHome and a success toast shows; otherwise the
        // server message appears as a fail toast.
        mHomeModel.updateHome(mView.getContext(), home.getHomeId(), name, new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String homeBean, String message) {
                if (mView != null) {
                    mView.hideLoading();
                    if (code == 200) {
                        mView.updateHome();
                        mView.showEmptyToast(mView.getString(R.string.settingSuccess), CustomerToast.ToastType.Success);
                    } else {
                        mView.showEmptyToast(message, CustomerToast.ToastType.Fail);
                    }
                }
            }
        });
    }

    @Override
    public void modifyFamilyPosition(double lon, double lat, String address, String communityName, String cityId) {
        mView.showLoading();
        mHomeModel.modifyFamilyPosition(mView.getContext(), home.getHomeId(), lon, lat, address, communityName, cityId, new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String result, String message) {
                if (mView != null) {
                    mView.hideLoading();
                    if (code == 200) {
                        mView.showEmptyToast(mView.getString(R.string.settingSuccess), CustomerToast.ToastType.Success);
                        // The flag is true only when cityId is non-empty. For example, a cityId of
                        // "" or null gives false, and a picked community that has a city id gives
                        // true.
                        mView.modifyPositionSuccess(!TextUtils.isEmpty(cityId));
                    } else {
                        mView.showEmptyToast(message, CustomerToast.ToastType.Fail);
                    }
                }
            }
        });
    }

    @Override
    public void getCommunityList() {
        mHomeModel.getCommunityList(new OnHttpResultCallBack<List<CommunityBean>>() {
            @Override
            public void onResult(int code, List<CommunityBean> result, String message) {
                // The list is cleared before adding, so repeated fetches replace entries rather
                // than append them; on failure the previous entries remain.
                if (200 == code) {
                    communityBeanList.clear();
                    communityBeanList.addAll(result);
                } else {
                    if (mView != null) {
                        mView.showEmptyToast(message, CustomerToast.ToastType.Fail);
                    }
                }
            }
        });
    }

    @Override
    public void showEditFamilyDialog(String name) {
        // Unlike the create screen, the confirmed name is sent to the server at once through
        // modifyFamilyName.
        new EditDialog.Builder(mView.getActivity())
                .setTitle(GlobalKt.getString(R.string.editFamilyNameTitle))
                .setHint(GlobalKt.getString(R.string.editFamilyNameHint))
                .setRegex(FamilyNameRex)
                .setMessage(name)
                .setError(GlobalKt.getString(R.string.editFamilyNameTip))
                .setLength(16)
                .setConfirmListener(new EditDialog.OnDialogConfirmListener() {
                    @Override
                    public void onConfirm(String content) {
                        modifyFamilyName(content);
                    }
                }).create().show();
    }

    @Override
    public void showCommunityDialog() {
        // Only a null list triggers a fetch, and that path shows no picker; an empty but non-null
        // list still opens the picker with no entries.
        if (communityBeanList == null) {
            getCommunityList();
        } else {
            SelectCommunityBottomDialog dialog = new SelectCommunityBottomDialog.Builder(mView.getContext())
                    .setCommunityBeanList(communityBeanList)
                    .setSelectHouseListener(new SelectCommunityBottomDialog.SelectCommunityListener() {
                        @Override
                        public void selectCommunity(CommunityBean.Community community, String address) {
                            // Picking a community saves its coordinates, the given address, its
                            // name and its city id as the home's position in one request.
                            modifyFamilyPosition(community.getLon(), community.getLat(), address, community.getCommunityName(), community.getCityId());
                        }

                        @Override
                        public void foundOutCommunity() {
                            createCommunity();
                        }
                    }).create();
            dialog.setViewLocation(mView.getActivity());
            dialog.show();
        }
    }

    @Override
    public void createCommunity() {
        // The typed name goes to customCommunity on the view; no request is made here.
        new EditDialog.Builder(mView.getActivity())
                .setTitle(GlobalKt.getString(R.string.createCommunity))
                .setHint(GlobalKt.getString(R.string.createCommunityTip))
                .setRegex(FamilyNameRex)
                .setError(GlobalKt.getString(R.string.createCommunityError))
                .setLength(16)
                .setConfirmListener(new EditDialog.OnDialogConfirmListener() {
                    @Override
                    public void onConfirm(String content) {
                        mView.customCommunity(content);
                    }
                }).create().show();
    }

    private static final String FamilyNameRex = "^[a-zA-Z\\u4e00-\\u9fa5]{1}[0-9a-zA-Z\\u4e00-\\u9fa5_-]{0,15}$";
}
