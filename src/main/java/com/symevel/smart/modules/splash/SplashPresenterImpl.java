/*
 * Decides where the app goes after the splash, starting from initSecretDialog. On first run it
 * shows the privacy dialog. Agreeing stores a flag, runs the application's deferred init and opens
 * login after a delay. On later runs initData checks the saved credentials, and loginTuya signs
 * the stored user into the Tuya SDK. That login falls back to the main screen when offline and to
 * the login screen on any failure.
 */
package com.symevel.smart.modules.splash;

import android.Manifest;
import android.text.TextUtils;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.symevel.business.manager.ContextManager;
import com.symevel.business.utils.SPUtils;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.MyApplication;
import com.symevel.smart.base.BaseActivityPresenter;
import com.symevel.smart.database.model.UserDaoManager;
import com.symevel.smart.database.table.User;
import com.symevel.smart.manager.GlobalDataManager;
import com.symevel.smart.manager.UserManager;
import com.symevel.smart.modules.user.view.SecretIndicationDialog;
import com.symevel.smart.thread.ThreadUtil;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.wrapper.api.TuyaWrapper;

import java.util.List;

public class SplashPresenterImpl extends BaseActivityPresenter<SplashActivity> implements SplashContract.SplashPresenter {

    public SplashPresenterImpl(SplashActivity activity) {
        super(activity);
    }

    @Override
    public void initData() {
        // Both values are read from shared preferences. If either one is empty or missing, there
        // is no session to restore.
        String userId = SPUtils.queryValue("userId");
        String token = SPUtils.queryValue("token");
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userId)) {
            getView().gotoLoginActivity();
        } else {
            // These must be set before loginTuya, because it reads the userId back from
            // UserManager.
            UserManager.getInstance().setUserId(userId);
            UserManager.getInstance().setToken(token);
            loginTuya();
        }
    }

    @Override
    public void initSecretDialog() {
        // IsUsed records that the privacy terms were accepted. Until it is true, the dialog
        // appears on every launch.
        if (!SPUtils.queryBooleanValue("IsUsed")) {
            new SecretIndicationDialog.Builder(getContext()).setActionListener(new SecretIndicationDialog.OnActionListener() {
                @Override
                public void onDegree() {
                    // Declining exits the whole app rather than continuing without consent.
                    ContextManager.getInstance().AppExit(MyApplication.getInstance());
                }

                @Override
                public void onAgree() {
                    // The flag is saved before initTask so that the next launch skips the dialog
                    // and goes to initData.
                    SPUtils.keepShared("IsUsed", true);
                    initTask();
                    // After the first agreement the user is sent to login, not through the
                    // saved-credential path.
                    gotoLoginActivity();
                }
            }).create().show();
        } else {
            initData();
        }
    }

    @Override
    public void initTask() {
        MyApplication.getInstance().initTask();
    }

    @Override
    public void getPermission() {
        // Granting and denying both lead to the same delayed login navigation, so the outcome only
        // decides whether the system prompt appears.
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        if (XXPermissions.isGranted(getContext(), permissions)) {
            gotoLoginActivity();
        } else {
            // Only the permissions not yet held are requested. If getDenied returns null, nothing
            // is requested and this method navigates nowhere.
            List<String> list = XXPermissions.getDenied(getContext(), permissions);
            if (list != null) {
                String[] newPermissionList = new String[list.size()];
                newPermissionList = list.toArray(newPermissionList);

                XXPermissions.with(getContext()).permission(newPermissionList).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean isAll) {
                        gotoLoginActivity();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean isDeny) {
                        gotoLoginActivity();
                    }
                });

            }
        }
    }

    /**
     * Posts the navigation to the main thread after 2000 ms. The null check covers the activity
     * having been destroyed during the wait.
     */
    private void gotoLoginActivity() {
        ThreadUtil.runOnMainThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    getView().gotoLoginActivity();
                }
            }
        }, 2000L);
    }

    @Override
    public void loginTuya() {
        String userId = UserManager.getInstance().getUserId();
        // The local database row supplies the uid and password for the SDK login. Without that
        // row, the user is sent to manual login.
        User user = UserDaoManager.query(getContext(), userId);
        if (user == null) {
            getView().gotoLoginActivity();
            return;
        }

        // When offline, the main screen opens without an SDK login, so GlobalDataManager's
        // login-success flag is not set on this path.
        if (!NetworkUtil.networkAvailable(getContext())) {
            if (getView() != null) {
                getView().gotoMainActivity();
            }
            return;
        }

        // The SDK answers asynchronously, so both callbacks re-check the view before navigating.
        TuyaHomeSdk.getUserInstance().loginOrRegisterWithUid("86", user.getUserId(), user.getPassword(), new ILoginCallback() {
            @Override
            public void onSuccess(com.tuya.smart.android.user.bean.User user) {
                // The login is recorded globally before the main screen opens.
                TuyaWrapper.onLogin();
                GlobalDataManager.getInstance().setLoginSuccess(true);
                if (getView() != null) {
                    getView().gotoMainActivity();
                }
            }

            @Override
            public void onError(String code, String error) {
                if (getView() != null) {
                    // The SDK's error text is shown, and the user falls back to manual login.
                    getView().showEmptyToast(error, CustomerToast.ToastType.Fail);
                    getView().gotoLoginActivity();
                }
            }
        });
    }
}
