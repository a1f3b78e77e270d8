package com.symevel.smart.modules.mine.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Environment;
import android.widget.TextView;

import com.symevel.business.utils.LogWatcher;
import com.symevel.cloud.OssApi;
import com.symevel.smart.host.Host;
import com.symevel.smart.modules.mine.H5Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** The settings: log upload to OSS, about, the edition list and its upgrade. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @BeforeClass
    public static void cloud() {
        Host.cloud();
    }

    private static Host openSettings(String phone) {
        Host host = new Host();
        host.signIn(phone, "abc123");
        host.tap("我的");
        host.tap("设置");
        host.settle();
        return host;
    }

    @Test
    public void theLogFilesGoToTheCloudAndAFailedUploadClosesItsDialog() {
        Host host = openSettings("13800000930");
        File[] logs = new File(LogWatcher.getInstance().getLogPath()).listFiles();
        // Without at least one log file the loop below would check nothing, so one is required
        // first.
        assertTrue(logs.length > 0);
        host.tap("上传日志");
        host.settle();
        assertEquals("日志上传成功", host.toast());
        for (File log : logs) {
            assertTrue(log.getName(), Host.cloud().oss.objects.containsKey("log/13800000930/" + log.getName()));
        }

        // No OSS endpoint answers here.
        System.setProperty(OssApi.ENDPOINT_PROPERTY, "http://localhost:1");
        try {
            host.tap("上传日志");
            // This tap is not settled, so the progress dialog can be caught while it still shows.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress instanceof ProgressDialog && progress.isShowing());
            // The OSS client tries again a few times, pausing in between, before it gives up.
            for (int i = 0; i < 30 && progress.isShowing(); i++) {
                host.settle(1000);
            }
        } finally {
            // Done in finally, so the property points at the cloud's endpoint again even when an
            // assertion inside fails.
            System.setProperty(OssApi.ENDPOINT_PROPERTY, Host.cloud().oss.endpoint());
        }
        assertEquals("文件上传出错", host.toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aboutOpensTheAgreementAndANewerEditionDownloadsFromTheCloud() throws IOException {
        Host host = openSettings("13800000931");
        host.tap("关于我们");
        host.settle();
        host.tap("用户协议");
        host.settle();
        assertTrue(host.top() instanceof H5Activity);
        host.back();
        host.settle();
        host.back();
        host.settle();

        // Adds edition V1.1.0 with build 20230701; finally removes entry 0 of the cloud's versions
        // once the list is loaded, and the screen still shows both editions.
        host.release("V1.1.0", 20230701, "修复问题");
        try {
            host.tap("版本信息");
            host.settle();
        } finally {
            Host.cloud().users.versions.remove(0);
        }
        assertNotNull(host.find("V1.1.0"));
        assertNotNull(host.find("V1.0.0"));
        host.tap("btn_upgrade");
        host.settle();
        assertEquals("发现新版本 V1.1.0", ((TextView) host.find("tv_version_title")).getText().toString());
        // Storage is asked for first; once allowed, the package downloads.
        host.tap("btn_upgrade");
        host.settle();
        // The first upgrade tap asks for storage and permissions(true) grants it, returning null;
        // after going back, the next tap is expected to download exactly one file.
        assertEquals(null, host.permissions(true));
        host.settle();
        host.back();
        host.settle();
        host.tap("btn_upgrade");
        host.settle();
        File[] downloads = host.app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).listFiles();
        assertEquals(1, downloads.length);
        // The file must equal byte for byte the object "apk/app-20230701.apk", named from the
        // build number given to release; afterwards the version dialog is gone.
        assertArrayEquals(Host.cloud().oss.objects.get("apk/app-20230701.apk"), Files.readAllBytes(downloads[0].toPath()));
        assertNull(host.find("tv_version_title"));
    }
}
