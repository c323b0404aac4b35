package com.telmevel.tsh.purchasemobile.personalbackstage.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.telmevel.tsh.purchasemobile.R;

import java.util.UUID;

/**
 * Uploads one picture (JPEG bytes) to object storage through the OSS SDK. The endpoint and bucket
 * are the string resources oss_endpoint and oss_bucket; they point at the stand-in backend, which
 * takes the upload as "PUT //{object key}" (the SDK's path form for an IP address endpoint, where
 * the bucket would be named by the Host header). The callback gets the request, whose object key
 * names the stored picture.
 */
public class AliOSSUtils {
    /** The stand-in backend takes any signature; these only let the SDK sign its requests. */
    private static final String ACCESS_KEY_ID = "local";
    private static final String ACCESS_KEY_SECRET = "local";

    private final OSS oss;
    private final String bucket;
    private final byte[] data;

    public AliOSSUtils(Context context, byte[] data) {
        this.data = data;
        this.bucket = context.getString(R.string.oss_bucket);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxErrorRetry(2);
        conf.setHttpDnsEnable(false);
        String endpoint = context.getString(R.string.oss_endpoint);
        // The SDK sends this as the Host header of requests to an IP address endpoint.
        conf.setIpWithHeader(Uri.parse(endpoint).getAuthority());
        OSSCredentialProvider credentials = new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET);
        this.oss = new OSSClient(context.getApplicationContext(), endpoint, credentials, conf);
    }

    /**
     * Starts the upload under a new key "shop/{uuid}.jpg". The SDK reports on a worker thread; the
     * callback is handed on to the main thread, since the callers update views and show toasts.
     */
    public OSSAsyncTask<PutObjectResult> asyncPutObjectFromLocalFile(
            final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        String objectKey = "shop/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
        PutObjectRequest request = new PutObjectRequest(bucket, objectKey, data);
        final Handler main = new Handler(Looper.getMainLooper());
        return oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(request, result);
                    }
                });
            }

            @Override
            public void onFailure(final PutObjectRequest request, final ClientException clientException,
                                  final ServiceException serviceException) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(request, clientException, serviceException);
                    }
                });
            }
        });
    }
}
