/*
 * Uploads local files to Alibaba Cloud OSS and reports each outcome to the caller's Handler as a
 * Message. Every upload builds a fresh OSS client whose credential provider fetches a temporary
 * STS token over HTTP from BaseAPI.stsServer. Bucket names and domains live in the OSSBucket enum
 * as "%s" templates, and OSSBucket.init must fill them in before uploads use them. The static
 * endpoint must also be set before getOSSClient runs.
 */
package com.quateto.seller.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.quateto.seller.api.BaseAPI;
import com.quateto.util.StringUtils;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阿里云文件服务
 */
public class DFSUtil {
    /**
     * getOSSClient reads this every time it builds a client, so a later change affects only later
     * uploads.
     */
    public static String endpoint = "";//OSS服务地址，取自清单 meta-data OSS_ENDPOINT

    /**
     * The provider makes a blocking OkHttp call to the STS server whenever the SDK asks for a
     * token. A network error, a non-success status, or bad JSON all end with a null token.
     */
    private static OSS getOSSClient(Activity activity){
        OSSCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder().url(BaseAPI.stsServer).build();
                String stsJson;
                try {
                    Response response = client.newCall(request).execute();
                    if (response.isSuccessful()) {
                        stsJson = response.body().string();
                    } else {
                        // The body is closed before throwing so the connection is released. The
                        // IOException is caught just below, and the method then returns null.
                        response.body().close();
                        throw new IOException("Unexpected code " + response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("GetSTSTokenFail", e.toString() + "");
                    return null; //获取失败返回null
                }
                OSSFederationToken token = null;
                try {
                    // All four keys must be present. A missing key throws JSONException, which is
                    // logged, and token stays null.
                    JSONObject jsonObjs = new JSONObject(stsJson);
                    String ak = jsonObjs.getString("AccessKeyId");
                    String sk = jsonObjs.getString("AccessKeySecret");
                    String token_tmp = jsonObjs.getString("SecurityToken");
                    String expiration = jsonObjs.getString("Expiration");
                    token = new OSSFederationToken(ak, sk, token_tmp, expiration);
                } catch (JSONException e) {
                    Log.e("GetSTSTokenFail", e.toString() + "");
                    e.printStackTrace();
                }
                return token;
            }
        };
        OSS oss = new OSSClient(activity, endpoint, credentialProvider);
        return oss;
    }

    /**
     * 文件上传
     * 用生成的随机串作为文件名
     * @param file 待上传文件
     */
    public static void upload(final Activity activity, File file, OSSBucket bucket, final Handler handler){
        OSS  oss=getOSSClient(activity);
        // The object key is a 15-character random string from StringUtils.genRandomStr, with no
        // extension or path prefix. The object therefore lands at the bucket root.
        final String key = StringUtils.genRandomStr(15);
        // getBucketName returns whatever OSSBucket.init left. Before init runs, the name still
        // contains the "%s" template.
        PutObjectRequest put = new PutObjectRequest(bucket.getBucketName(), key, file.getPath());

        // Handler protocol: what 0 with obj set to the key on success, -1 with the client message
        // for a local error, and -2 with the raw message for a service error.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = key;
                // sendMessage hands the result to the handler's own looper thread rather than the
                // thread that ran the SDK callback.
                handler.sendMessage(msg );
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                Message msg = Message.obtain();
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    msg.what = -1;
                    msg.obj  = clientExcepion.getMessage();
                    clientExcepion.printStackTrace();
                }
                // The service check runs second, so if both exceptions are set, it overwrites what
                // and obj with -2 and the raw message. If neither is set, the message keeps the
                // what 0 and null obj that Message.obtain gives.
                if (serviceException != null) {
                    // 服务异常
                    msg.what = -2;
                    msg.obj  = serviceException.getRawMessage();
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 手动命名文件名
     */
    public static void upload(final Activity activity, File file,String key, OSSBucket bucket, final Handler handler){
        // Same flow and handler protocol as the random-key overload, but the caller chooses the
        // key. A key that repeats an existing object name in the bucket targets that same object.
        OSS  oss=getOSSClient(activity);
        PutObjectRequest put = new PutObjectRequest(bucket.getBucketName(), key, file.getPath());

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = key;
                handler.sendMessage(msg );
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                Message msg = Message.obtain();
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    msg.what = -1;
                    msg.obj  = clientExcepion.getMessage();
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    msg.what = -2;
                    msg.obj  = serviceException.getRawMessage();
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * bucket名
     * test用"k2test"
     */
    public static enum OSSBucket{

        k2test("k2test", "http://resource.example/"),

        userimg("%s-img-user", "http://%s-img-user.oss-cn-hangzhou.aliyuncs.com/"),    //用户中心图片

        orderimg("%s-img-order", "http://%s-img-order.oss-cn-hangzhou.aliyuncs.com/"), //订单图片

        goodimg("%s-img-good", "http://%s-img-good.oss-cn-hangzhou.aliyuncs.com/"),   //商品图片

        checkimg("%s-img-check", "http://%s-img-check.oss-cn-hangzhou.aliyuncs.com/"), //检查站图片

        approveimg("%s-img-approve", "http://%s-img-approve.oss-cn-hangzhou.aliyuncs.com/"), //保险图片

        adimg("%s-img-ad", "http://%s-img-ad.oss-cn-hangzhou.aliyuncs.com/"), //广告位图片

        feedbackimg("%s-img-feedback", "http://%s-img-feedback.oss-cn-hangzhou.aliyuncs.com/"), //意见反馈图片

        shopImg("%s-img-shop", "http://%s-img-shop.oss-cn-hangzhou.aliyuncs.com/"),//商家图片环境区分

        noticefile("%s-file-notice", "http://%s-file-notice.oss-cn-hangzhou.aliyuncs.com/"),//公告文件

        orderfile("%s-file-order", "http://%s-file-order.oss-cn-hangzhou.aliyuncs.com/"),//订单文件
        ;

        /**
         * 根据环境切换bucket前缀
         */
        public static void init(String pk){
            for(OSSBucket bucket : values()){
                bucket.setBucketName(String.format(bucket.getBucketName(), pk));
                bucket.setDomain(String.format(bucket.getDomain(), pk));
            }

            // Prints each resolved bucket name to standard output.
            for(OSSBucket bucket : values()){
                System.out.println(bucket.getBucketName());
            }
        }

        private OSSBucket(String bucketName, String domain){
            this.bucketName = bucketName;
            this.domain     = domain;
        }

        /**
         * Enum constants are single shared instances, so the value set through the setters is what
         * every later upload sees.
         */
        String bucketName;
        public String getBucketName() {
            return bucketName;
        }

        String domain;
        public String getDomain() {
            return domain;
        }

        public void setBucketName(String bucketName) {
            this.bucketName = bucketName;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }
    }
}
