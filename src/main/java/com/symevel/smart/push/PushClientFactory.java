/*
 * Picks the vendor push client from the device brand and supplies JPush as the default client.
 * create upper-cases Build.BRAND and maps Huawei or Honor, OPPO, vivo, and Xiaomi or Redmi to
 * their vendor singletons. Any other brand falls back to the Umeng client. getDefault returns the
 * JPush singleton whatever the brand.
 */
package com.symevel.smart.push;

import android.os.Build;

import com.symevel.smart.push.huawei.HWPushClient;
import com.symevel.smart.push.oppo.OPPOPushClient;
import com.symevel.smart.push.umeng.UMengPushClient;
import com.symevel.smart.push.vivo.ViVoPushClient;
import com.symevel.smart.push.xiaomi.XMPushClient;

import java.util.Locale;

public final class PushClientFactory {
    private static final String BRAND_HUAWEI = "HUAWEI";
    private static final String BRAND_HONOR = "HONOR";
    private static final String BRAND_OPPO = "OPPO";
    private static final String BRAND_VIVO = "VIVO";
    private static final String BRAND_XIAOMI = "XIAOMI";
    private static final String BRAND_REDMI = "REDMI";


    public static PushClient create() {
        // Locale.ROOT keeps upper-casing independent of the device language; for example, "Redmi"
        // becomes "REDMI" and matches the Xiaomi case.
        final String brand = Build.BRAND.toUpperCase(Locale.ROOT);
        PushClient client;
        switch (brand) {
            case BRAND_HUAWEI:
            case BRAND_HONOR:
                // 华为推送
                client = HWPushClient.getInstance();
                break;
            case BRAND_OPPO:
                // OPPO推送
                client = OPPOPushClient.getInstance();
                break;
            case BRAND_VIVO:
                // VIVO推送
                client = ViVoPushClient.getInstance();
                break;
            case BRAND_XIAOMI:
            case BRAND_REDMI:
                // 小米推送
                client = XMPushClient.getInstance();
                break;
            // Any brand not listed above, including an empty one, ends up here.
            default:
                // 友盟推送
                client = UMengPushClient.getInstance();
                break;
        }

        return client;
    }

    public static PushClient getDefault() {
        return JGPushClient.getInstance();
    }
}
