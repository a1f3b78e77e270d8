package com.symevel.smart.oss;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.symevel.smart.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one OssService per bucket and endpoint.
 * <p>
 * The app holds no OSS keys, so requests go out unsigned (anonymous): the bucket must allow
 * public writes. The SDK still requires a credential provider; this one has no token to give and
 * is never asked, because the requests are not signed.
 */
public class OSSUtils {
    private static final OSSUtils INSTANCE = new OSSUtils();
    private static final OSSCredentialProvider ANONYMOUS = () -> null;
    private final Map<String, OssService> mServices = new HashMap<>();

    private OSSUtils() {
    }

    public static OSSUtils getInstance() {
        return INSTANCE;
    }

    public synchronized OssService getOSSService(String bucket, String endpoint) {
        String key = endpoint + "/" + bucket;
        OssService service = mServices.get(key);
        if (service == null) {
            service = new OssService(new OSSClient(MyApplication.getInstance(), endpoint, ANONYMOUS), bucket);
            mServices.put(key, service);
        }
        return service;
    }
}
