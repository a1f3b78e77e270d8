/*
 * Shows the in-app upgrade dialog for a VersionBean and, when the user accepts and storage
 * permission is granted, downloads the new APK with AppUpdater over OkHttp. A forced upgrade,
 * marked by isUpgrade, hides the close icon and keeps the dialog up after the download starts;
 * otherwise the dialog closes. When the permission is missing, a second dialog sends the user to
 * the app's system settings page.
 */
package com.symevel.smart.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.king.app.dialog.AppDialog;
import com.king.app.updater.AppUpdater;
import com.king.app.updater.http.OkHttpManager;
import com.king.app.updater.util.PermissionUtils;
import com.symevel.business.utils.DateUtil;
import com.symevel.business.widget.CustomerToast;
import com.symevel.smart.R;
import com.symevel.smart.modules.mine.model.VersionBean;
import com.symevel.smart.widgets.ConfirmDialog;

public class UpgradeManager {
    public static UpgradeManager instance;
    private AppUpdater mAppUpdater;

    public static UpgradeManager getInstance() {
        if (instance == null) {
            // Creation is checked twice around the lock so the common path, once the instance
            // exists, takes no lock.
            synchronized (DeviceManager.class) {
                if (instance == null) {
                    instance = new UpgradeManager();
                }
            }
        }
        return instance;
    }

    private UpgradeManager() {

    }

    private void showConfirmDialog(final Activity context, VersionBean versionBean) {
        new ConfirmDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage("您已经拒绝文件读写权限无法下载文件,请先设置权限")
                .setButtonName("去设置")
                .setConfirmListener(new ConfirmDialog.OnDialogConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Opens this app's details page in system settings, where storage
                        // permission can be granted by hand; the package URI picks out the app.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(intent);
                    }
                })
                .create()
                .show();
    }

    public void update(final Activity context, final VersionBean versionBean) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_upgrade, null);
        TextView textView = (TextView) dialogView.findViewById(R.id.tv_version_title);
        // The upgradeTip resource is a format string that takes the version name.
        textView.setText(String.format(context.getString(R.string.upgradeTip), versionBean.getVersionName()));
        TextView contentView = (TextView) dialogView.findViewById(R.id.tv_version_content);
        contentView.setText(versionBean.getUpdateContent());
        Button confirmView = (Button) dialogView.findViewById(R.id.btn_upgrade);
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionUtils.verifyReadAndWritePermissions(context, 20)) {
                    // The file name is stamped with the current date and time in the MDHM format,
                    // so downloads made in different minutes get different names.
                    String dateStr = DateUtil.getDate(DateUtil.dateFormatMDHM);
                    String fileName = "reallink" + dateStr + ".apk";
                    mAppUpdater = new AppUpdater.Builder()
                            .setUrl(versionBean.getUrl())
                            .setVersionCode(20230629)
                            .setFilename(fileName)
                            .setVibrate(true)
                            .build(context);
                    // The updater built here is kept in mAppUpdater, and the toast tells the user
                    // that progress shows in the notification bar.
                    mAppUpdater.setHttpManager(OkHttpManager.getInstance()).start();
                    CustomerToast.getInstance(context).show("App已经开始下载,请在通知栏查看下载进度", CustomerToast.ToastType.Other);
                    // Only an optional upgrade closes the dialog once the download starts; a
                    // forced one stays on screen.
                    if (!versionBean.isUpgrade()) {
                        AppDialog.INSTANCE.dismissDialog();
                    }
                } else {
                    // Without the permission no download starts, and the user is pointed to
                    // settings instead.
                    showConfirmDialog(context, versionBean);
                }
            }
        });

        ImageView closeView = (ImageView) dialogView.findViewById(R.id.iv_cancel);
        // A forced upgrade gets no close icon and no close listener.
        if (versionBean.isUpgrade()) {
            closeView.setVisibility(View.GONE);
        } else {
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppDialog.INSTANCE.dismissDialog();
                }
            });
        }
        AppDialog.INSTANCE.showDialog(context, dialogView);
    }
}
