package com.symevel.smart.oss;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.symevel.business.utils.LogUtils;
import com.symevel.smart.common.eventbus.RefreshEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Uploads files to one OSS bucket without signing the requests (see OSSUtils).
 */
public class OssService {
    private final OSS mOss;
    private final String mBucket;

    public OssService(OSS oss, String bucket) {
        mOss = oss;
        mBucket = bucket;
    }

    /**
     * Uploads the local file at filePath as objectKey. Progress is reported on an SDK thread;
     * a failure is logged and posted as a RefreshProgress event, which the uploading screen takes
     * as the end of its upload.
     */
    public void asyncPutFile(String objectKey, String filePath, OSSProgressCallback<PutObjectRequest> progressCallback) {
        PutObjectRequest request = new PutObjectRequest(mBucket, objectKey, filePath);
        request.setIsAuthorizationRequired(false);
        request.setProgressCallback(progressCallback);
        mOss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult result) {
            }

            @Override
            public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException,
                                 ServiceException serviceException) {
                LogUtils.e("OssService", "upload " + objectKey + " failed: "
                        + (serviceException != null ? serviceException : clientException));
                RefreshEvent<String> event = new RefreshEvent<>();
                event.setRefreshType(RefreshEvent.RefreshType.RefreshProgress);
                EventBus.getDefault().post(event);
            }
        });
    }
}
