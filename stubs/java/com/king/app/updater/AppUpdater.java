// Stand-in for the AppUpdater library (not served by a registry): downloads an APK into the app's
// download folder and shows the progress in a notification. It does not install the APK.
package com.king.app.updater;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.king.app.updater.http.OkHttpManager;

import java.io.File;

public class AppUpdater {

    private static final String CHANNEL_ID = "app_updater";
    private static final int NOTIFICATION_ID = 0x1024;

    private final Context mContext;
    private final String mUrl;
    private final int mVersionCode;
    private final String mFilename;
    private final boolean mVibrate;
    private OkHttpManager mHttpManager;

    private AppUpdater(Context context, Builder builder) {
        mContext = context.getApplicationContext();
        mUrl = builder.mUrl;
        mVersionCode = builder.mVersionCode;
        mFilename = builder.mFilename;
        mVibrate = builder.mVibrate;
    }

    public AppUpdater setHttpManager(OkHttpManager httpManager) {
        mHttpManager = httpManager;
        return this;
    }

    /**
     * Downloads the URL into Download/filename under the app's external files folder, unless that
     * file is already an APK with the wanted version code. Vibrates when done, if asked to.
     */
    public void start() {
        File file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), mFilename);
        if (isDownloaded(file)) {
            onDownloaded(file);
            return;
        }
        post(notification("正在下载").setProgress(100, 0, false).setOngoing(true));
        // Unlike the library, which falls back to its built-in HttpURLConnection manager when none
        // is set, the stub has no default here, so start() without setHttpManager throws a
        // NullPointerException.
        mHttpManager.download(mUrl, file, new OkHttpManager.DownloadCallback() {
            private int mPercent;

            @Override
            public void onProgress(long progress, long total) {
                int percent = total > 0 ? (int) (progress * 100 / total) : 0;
                if (percent != mPercent) {
                    mPercent = percent;
                    post(notification("正在下载 " + percent + "%")
                            .setProgress(100, percent, false).setOngoing(true));
                }
            }

            @Override
            public void onFinish(File downloaded) {
                onDownloaded(downloaded);
            }

            @Override
            public void onError(Exception e) {
                post(notification("下载失败"));
            }
        });
    }

    private boolean isDownloaded(File file) {
        if (!file.exists()) {
            return false;
        }
        PackageInfo info = mContext.getPackageManager().getPackageArchiveInfo(file.getPath(), 0);
        return info != null && info.versionCode == mVersionCode;
    }

    private void onDownloaded(File file) {
        post(notification("下载完成：" + file.getName()).setSmallIcon(android.R.drawable.stat_sys_download_done));
        if (mVibrate) {
            ((Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300);
        }
    }

    private NotificationCompat.Builder notification(String text) {
        return new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()))
                .setContentText(text)
                .setOnlyAlertOnce(true);
    }

    private void post(NotificationCompat.Builder builder) {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public static class Builder {
        private String mUrl;
        private int mVersionCode;
        private String mFilename;
        private boolean mVibrate;

        public Builder setUrl(String url) {
            mUrl = url;
            return this;
        }

        /** Version code of the APK behind the URL; a downloaded file with it is not fetched again. */
        public Builder setVersionCode(int versionCode) {
            mVersionCode = versionCode;
            return this;
        }

        public Builder setFilename(String filename) {
            mFilename = filename;
            return this;
        }

        public Builder setVibrate(boolean vibrate) {
            mVibrate = vibrate;
            return this;
        }

        public AppUpdater build(Context context) {
            return new AppUpdater(context, this);
        }
    }
}
