/*
 * Runs the main screen's start-up work for a MainActivity view. start first checks the locally
 * stored user record. When offline it then reads the locally stored home list; when online it
 * fetches the home list, checks for an app upgrade and registers the push token with the Tuya SDK.
 * Home list results decide whether the no-home dialog opens or closes, and they raise an
 * invitation dialog for every home still awaiting a join answer. Callbacks check that the view
 * still exists before using it. The home model, no-home dialog and permission counter are state
 * shared across these calls.
 */
package com.symevel.smart.modules.main.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.symevel.business.constants.EnumConstants;
import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.business.utils.DateUtil;
import com.symevel.business.utils.FileUtil;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.base.BaseActivityPresenter;
import com.symevel.smart.common.eventbus.RefreshEvent;
import com.symevel.smart.common.model.HomeModel;
import com.symevel.smart.common.model.SymevelModel;
import com.symevel.smart.database.model.HomeDaoManager;
import com.symevel.smart.database.model.UserDaoManager;
import com.symevel.smart.database.table.Home;
import com.symevel.smart.database.table.User;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.manager.PushDataManager;
import com.symevel.smart.manager.QRCodeManager;
import com.symevel.smart.manager.UpgradeManager;
import com.symevel.smart.manager.UserManager;
import com.symevel.smart.modules.family.view.CreateFamilyActivity;
import com.symevel.smart.modules.main.contract.MainContract;
import com.symevel.smart.modules.main.view.MainActivity;
import com.symevel.smart.modules.mine.model.VersionBean;
import com.symevel.smart.modules.qrcode.model.QrCodeTool;
import com.symevel.smart.push.PushClient;
import com.symevel.smart.push.PushClientFactory;
import com.symevel.smart.widgets.ConfirmDialog;
import com.symevel.smart.widgets.DialogUtils;
import com.symevel.smart.widgets.TipDialog;
import com.symevel.smart.widgets.WithoutHomeDialog;
import com.symevel.tuya.business.model.TuYaSdkModel;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.wrapper.api.TuyaWrapper;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainPresenterImpl extends BaseActivityPresenter<MainActivity>  implements MainContract.Presenter{

    private int index=0;

    /**
     * Created in the constructor and cleared in onDestroy. getHomeList, getLocalHomeList and
     * modifyFamilyLocation all send their requests through it.
     */
    private HomeModel mHomeModel;

    /**
     * Counts onDenied callbacks during one checkFilePermission request, and is reset to zero
     * before each request.
     */
    private int permissionSize;

    /**
     * Keeps the last no-home dialog so that a later non-empty home list can dismiss it and
     * showWithOutHomeDialog can avoid stacking a second one.
     */
    private WithoutHomeDialog mWithoutHomeDialog;

    public MainPresenterImpl(MainActivity view) {
        super(view);
        mHomeModel = new HomeModel();
    }

    @Override
    public void onDestroy() {
        // Releases the home model when the screen is destroyed; callbacks still in flight guard on
        // getView separately.
        mHomeModel= null;
    }

    @Override
    public void getHomeList() {
        mHomeModel.getFamilyList(getContext(), new OnHttpResultCallBack<List<Home>>() {
            @Override
            public void onResult(int code, List<Home> data, String des) {
                // The request may finish after the screen is gone, so nothing touches the view
                // when getView returns null.
                if (getView() != null) {
                    getView().dismissLoading();
                    // Codes 200 and 10001 both count as a usable list; any other code is shown as
                    // an error through the view, and the dialogs are left as they are.
                    if (code == 200 || code == 10001 ) {
                        // This check is separate from the toast, so an empty list with code 10001
                        // shows both the no-home dialog and the toast. A list with a home closes it.
                        if (data == null || data.size() == 0) {
                            showWithOutHomeDialog();
                        } else if (mWithoutHomeDialog != null) {
                            mWithoutHomeDialog.dismiss();
                        }
                        if (code == 10001) {
                            getView().showEmptyToast(des, CustomerToast.ToastType.Fail);
                        }
                        if (data != null && data.size() > 0) {
                            for (Home home : data) {
                                // A join status equal to the Zero enum value marks a pending
                                // invitation. Each such home opens its own confirmation dialog, so
                                // two pending homes give two stacked dialogs.
                                if (EnumConstants.NumberValue.Zero.getValue().equals(home.getJoinStatus())) {
                                    confirmJoinHome(home);
                                }
                            }
                        }
                    } else {
                        getView().showErrorCode(code, des);
                    }
                }
            }
        });
    }

    @Override
    public void start() {
        // An exception from any step is printed and swallowed, so a failure skips the steps after
        // it without crashing the screen.
        try{
            //初始化用户数据
            initUserStatus();

            // When offline only the stored list is checked, and the version check and push
            // registration are skipped entirely.
            if (!NetworkUtil.networkAvailable(getContext())) {
                getLocalHomeList();
            }else {
                getHomeList();
                //版本升级
                getVersionData();
                //通知涂鸦
                pushTokenToTuya();
            }
        }catch (Exception e) {
           e.printStackTrace();
        }

    }

    @Override
    public void showWithOutHomeDialog() {
        // One at a time: an empty list while the dialog shows opens no second one.
        if (mWithoutHomeDialog != null && mWithoutHomeDialog.isShowing()) {
            return;
        }
        // The builder takes the view as its context. Each of the three actions rechecks the view
        // because the dialog can outlive it.
        mWithoutHomeDialog = new WithoutHomeDialog.Builder(getView()).setActionListener(new WithoutHomeDialog.OnActionListener() {
            //添加家庭
            @Override
            public void onAddFamily() {
                if (getView() != null) {
                    // Both scan actions start the same family-type QR scan and differ only in the
                    // prompt text they pass.
                    QRCodeManager.startScan((Activity) getView(),
                            "\u626b\u63cf\u9080\u8bf7\u5bb6\u5ead\u6210\u5458\u4e8c\u7ef4\u7801",
                            QrCodeTool.QRCodeType.Family);
                }
            }

            //授权家庭
            @Override
            public void onAuthFamily() {
                if (getView() != null) {
                    QRCodeManager.startScan((Activity) getView(),
                            "\u626b\u63cf\u5bb6\u5ead\u4e8c\u7ef4\u7801",
                            QrCodeTool.QRCodeType.Family);
                }
            }

            //创建新的家庭
            @Override
            public void onCreateFamily() {
                if (getView() != null) {
                    Intent intent = CreateFamilyActivity.buildIntent(getView(), true);
                    getView().startActivity(intent);
                }
            }
        }).create();
        mWithoutHomeDialog.show();
    }

    @Override
    public void getVersionData() {
       new SymevelModel().getVersion(new OnHttpResultCallBack<VersionBean>() {
           @Override
           public void onResult(int code, VersionBean versionBean, String msg) {
               // An upgrade is offered only on a 200 result whose version code is above the fixed
               // threshold compared here. An equal or lower code, a null bean or any other result
               // code does nothing, and no error is reported.
               if (code == 200 && versionBean != null && 20230629 < versionBean.getVersionCode()) {
                   UpgradeManager.getInstance().update((Activity) getView(), versionBean);
               }
           }
       });
    }

    @Override
    public void getLocalHomeList() {
        mHomeModel.queryFamilyList(getContext(), new OnHttpResultCallBack<List<Home>>() {
            @Override
            public void onResult(int code, List<Home> data, String des) {
                if (getView() != null) {
                   // Unlike getHomeList, only code 200 is accepted, loading is not dismissed, a
                   // non-empty list does not close an open dialog, and pending invitations are not
                   // checked.
                   if (code == 200) {
                       if (data == null || data.size() == 0) {
                           showWithOutHomeDialog();
                       }
                   }else {
                       getView().showErrorCode(code, des);
                   }
                }
            }
        });
    }

    @Override
    public void initUserStatus() {
        // Looks up the current user id in the local database; a missing record ends the method
        // without a dialog.
        User user = UserDaoManager.query(getContext(), UserManager.getInstance().getUserId());
        if (user == null) {
            return;
        }
        //已注销
        String status = user.getStatus();
        // A status equal to the Two enum value triggers a tip dialog that shows the stored cancel
        // time, formatted as date and time.
        if (EnumConstants.NumberValue.Two.getValue().equals(status)) {
            String cancelTime = DateUtil.getStringByFormat(Long.valueOf(user.getCancelTime()), DateUtil.dateFormatYMDHMS);
            String userModifyTip = String.format(getString(R.string.accountLogoutTip5), cancelTime);
            DialogUtils.showTipDialog(getContext(),getString(R.string.accountLogoutTip4),userModifyTip, new TipDialog.OnDialogConfirmListener() {
                @Override
                public void onConfirm() {
                    //将状态改为正常状态且不刷新页面
                    user.setStatus(EnumConstants.NumberValue.Zero.getValue());
                    // Confirming stores the Zero status, so a later initUserStatus reading this
                    // record no longer matches Two and shows no dialog.
                    UserDaoManager.updateUser(getContext(),user);
                }
            });
        }
    }

    @Override
    public void loginTuya() {
        String userId = UserManager.getInstance().getUserId();
        User mUser = UserDaoManager.query(getContext(), userId);
        if (mUser == null) {
            return;
        }

        // Logs in or registers with the stored user id and password. On success the global login
        // flag is set before pushTokenToTuya runs, because that method does nothing until the flag
        // is true.
        TuyaHomeSdk.getUserInstance().loginOrRegisterWithUid("86", mUser.getUserId(), mUser.getPassword(), new ILoginCallback() {
            @Override
            public void onSuccess(com.tuya.smart.android.user.bean.User user) {
                TuyaWrapper.onLogin();
                GlobalDataManager.getInstance().setLoginSuccess(true);
                getHomeList();
                pushTokenToTuya();

            }

            @Override
            public void onError(String code, String error) {
                // A failed login only shows a toast with the SDK's error message; the home list is
                // not fetched.
                if (getView() != null) {
                    getView().showEmptyToast(error, CustomerToast.ToastType.Fail);
                }
            }
        });
    }

    @Override
    public void initDongSDK() {

    }


    @Override
    public void confirmJoinHome(Home home) {
        String homeName = home.getHomeName();
        // Both buttons answer the invitation through PushDataManager with the home id. Accept
        // sends the One enum value, reject sends the Zero value, and the remaining arguments are
        // empty strings.
        new ConfirmDialog.Builder(getContext()).setMessage("您有一个待确认的邀请,邀请您加入家庭" + homeName + ",您确认是否加入?")
                .setCancelButtonName(getString(R.string.rejectInvitation))
                .setButtonName(getString(R.string.acceptInvitation))
                .setTitle(getString(R.string.invitationConfirm))
                .setConfirmListener(new ConfirmDialog.OnDialogConfirmListener() {
                    @Override
                    public void onConfirm() {
                        PushDataManager.getInstance().acceptOrRejectHome(home.getHomeId(), "", "", EnumConstants.NumberValue.One.getValue(),"");
                    }
                }).setOnDialogCancelListener(new ConfirmDialog.OnDialogCancelListener() {
            @Override
            public void onCancel() {
                PushDataManager.getInstance().acceptOrRejectHome(home.getHomeId(), "", "", EnumConstants.NumberValue.Zero.getValue(),"");
            }
        }).create().show();
    }

    /**
     * 推送token至涂鸦
     */
    @Override
    public void pushTokenToTuya() {
        // Registration needs a completed login, so before loginTuya succeeds this method does
        // nothing.
        if (GlobalDataManager.getInstance().isLoginSuccess()) {
            PushClient client = PushClientFactory.create();
            String token = client.getToken();
            // A null or empty token skips registration, since TextUtils.isEmpty covers both cases.
            if (!TextUtils.isEmpty(token)) {
               String pushChanel = client.getPushChanel();
               TuYaSdkModel.getInstance().registerDevice(token, pushChanel);
            }
        }

    }

    @Override
    public void modifyFamilyLocation(double latitude, double longitude, String address, String cityName) {
        showLoading();
        // Uses the current home from GlobalDataManager. The request passes longitude before
        // latitude, the reverse of this method's parameter order, and keeps the home's community
        // name.
        Home home = GlobalDataManager.getInstance().getCurrentHome();
        mHomeModel.modifyFamilyPosition(getContext(), home.getHomeId(), longitude, latitude, address, home.getCommunityName(), cityName, new OnHttpResultCallBack<String>() {
            @Override
            public void onResult(int code, String data, String des) {
                if (getView() != null) {
                    // Loading is dismissed only when the view still exists.
                    dismissLoading();
                    if (code == 200) {
                        // On success the stored home takes the returned data as its city id and
                        // the Zero status. A weather refresh event is then posted on the default
                        // EventBus so subscribers reload.
                        Home storedHome = HomeDaoManager.queryHomeById(getContext(), home.getHomeId());
                        storedHome.setCityId(data);
                        storedHome.setStatus(EnumConstants.NumberValue.Zero.getValue());
                        HomeDaoManager.updateHome(getContext(), storedHome);
                        //发送事件通知刷新天气
                        RefreshEvent refreshEvent = new RefreshEvent();
                        refreshEvent.setRefreshType(RefreshEvent.RefreshType.RefreshWeather);
                        EventBus.getDefault().post(refreshEvent);
                    } else {
                        getView().showErrorCode(code, des);
                    }
                }
            }
        });
    }

    /**
     * 删除缓存日志
     */
    @Override
    public void deleteLog() {
        // Deletes the whole cache directory that FileUtil resolves for the "log" name.
        String cacheFileDir = FileUtil.getCacheFileDir(getContext(), "log");
        File file = new File(cacheFileDir);
        FileUtil.delete(file);
    }

    /**
     * 检查文件读写权限
     */
    @Override
    public void checkFilePermission() {
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        // When both storage permissions are already granted, the logs are deleted at once and no
        // request is made.
        if (XXPermissions.isGranted(getContext(), permissions)) {
            deleteLog();
        } else {
            List<String> requestPermission = XXPermissions.getDenied(getContext(), permissions);
            if (requestPermission != null) {
                // Reset before each request so that denial counts from an earlier request do not
                // carry over.
                permissionSize = 0;
                String[] permissionArray = new String[requestPermission.size()];
                permissionArray = requestPermission.toArray(permissionArray);
                // The request asks for both permissions again, not only the ones that were denied.
                XXPermissions.with(getContext())
                        .permission(permissions)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Logs are deleted only when every requested permission is
                                // granted; a partial grant shows a toast instead.
                                if (all) {
                                    deleteLog();
                                } else {
                                    if (getView() != null) {
                                        getView().showEmptyToast("您已拒绝读写存储卡权限");
                                    }
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                // The counter rises by one on each onDenied call, and the settings
                                // dialog appears only when it equals the size of the denied list
                                // passed with that call. For example, one call with two denied
                                // permissions compares 1 with 2 and shows no dialog, while one
                                // call with a single denial compares 1 with 1 and shows it.
                                permissionSize += 1;
                                if (permissionSize == permissions.size()) {
                                    DialogUtils.showConfirmDialog(getContext(), "权限设置提醒", "您已拒绝授权获取" + "\"读写存储卡权限\"权限," +
                                            ",是否去应用设置?", new ConfirmDialog.OnDialogConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            //跳转权限设置页面
                                            XXPermissions.startPermissionActivity(getContext(), permissions);
                                        }
                                    });
                                }
                            }
                        });
            }
        }
    }
}
