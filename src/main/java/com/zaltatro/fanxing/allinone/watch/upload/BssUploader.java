/*
 * Sends an input stream as the body of an HTTP POST and reports the outcome to an UploadListener.
 * upload goes through uploadStream, which builds the file-name, suffix and bucket parameters and
 * wraps the stream in an entity. sendUpload then checks the network, URL-encodes the parameters
 * into the request URL and posts with Host, Authorization and Content-Length headers.
 * UploadResponseCallback turns the response into onSuccess or onError, taking the message text
 * from getErrorMessage.
 */
package com.zaltatro.fanxing.allinone.watch.upload;

import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.base.net.result.NetResult;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.network.http.HttpExecutorBase;
import com.zaltatro.fanxing.allinone.common.network.http.RequestParams;
import com.zaltatro.fanxing.allinone.watch.upload.listener.UploadListener;
import com.zaltatro.fanxing.allinone.watch.upload.entity.BitmapUploadEntity;
import com.zaltatro.fanxing.allinone.watch.upload.entity.UploadResult;
import com.zaltatro.fanxing.core.network.http.HttpRequestFactory;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.message.BasicHeader;

public class BssUploader {
    /**
     * Host name parsed from the upload URL and sent as the Host header on every upload; stays null
     * if parsing fails in the constructor.
     */
    private String host;

    private static class UploadResponseCallback implements ResponseCallback<BitmapUploadEntity> {
        private UploadListener callback;

        UploadResponseCallback(UploadListener callback) {
            this.callback = callback;
        }

        public void onSuccess(NetResult<BitmapUploadEntity> response) {
            // Only a 200 status is examined; for any other status this method calls neither
            // listener method.
            if (response.statusCode == 200) {
                int errorCode;
                // With no parsed body the code is -1; otherwise it is the body's error_code, read
                // before knowing whether the upload succeeded.
                if (response.data == null) {
                    errorCode = -1;
                } else {
                    errorCode = ((BitmapUploadEntity) response.data).error_code;
                }
                // Success needs a body, a status of exactly 1 and non-null inner data. For
                // example, status 1 with null data reports the body's error_code as a failure.
                if (response.data == null || ((BitmapUploadEntity) response.data).status != 1 || ((BitmapUploadEntity) response.data).data == null) {
                    notifyFailure(errorCode, BssUploader.getErrorMessage(errorCode));
                } else {
                    notifySuccess(new UploadResult(((BitmapUploadEntity) response.data).data));
                }
            }
        }

        public void onFailure(NetResult<BitmapUploadEntity> response) {
            // Transport failures always report -2, whatever the response holds.
            notifyFailure(-2, BssUploader.getErrorMessage(-2));
        }

        private void notifySuccess(UploadResult result) {
            if (this.callback != null) {
                this.callback.onSuccess(result);
            }
        }

        private void notifyFailure(int errorCode, String errorMessage) {
            if (this.callback != null) {
                this.callback.onError(errorCode, errorMessage);
            }
        }
    }

    public BssUploader() {
        // A MalformedURLException only prints a stack trace, leaving host null.
        try {
            this.host = new URL("http://upload.example/upload").getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public void upload(String fileName, String fileSuffix, String tenant, InputStream data, String appId, UploadListener callback) {
        // The public entry always runs sendUpload on the calling thread, since isMainThread is
        // passed as false.
        uploadStream(fileName, fileSuffix, tenant, data, false, appId, callback);
    }

    private void uploadStream(String fileName, String fileSuffix, String tenant, InputStream data, boolean isMainThread, String appId, UploadListener callback) {
        try {
            HashMap<String, String> param = new HashMap();
            param.put("filename", fileName);
            param.put("extendname", fileSuffix);
            param.put("", "");
            param.put("bucket", tenant);
            final HashMap<String, String> hashMap = param;
            final String uploadAppId = appId;
            // Content length comes from available(); for the ByteArrayInputStream that
            // ImageUploadHelper passes, this equals the bytes left in the stream.
            final InputStreamEntity entity = new InputStreamEntity(data, data.available());
            final UploadListener uploadCallback = callback;
            if (isMainThread) {
                HttpExecutorBase.sCacheExecutor.execute(new Runnable() {
                    public void run() {
                        BssUploader.this.sendUpload(hashMap, uploadAppId, entity, uploadCallback);
                    }
                });
            } else {
                sendUpload(param, appId, entity, callback);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(-1, "");
            }
        }
    }

    private void sendUpload(HashMap<String, String> param, String appId, InputStreamEntity data, UploadListener callback) {
        // Without a network the listener gets onCancel and nothing is sent.
        if (isLoggedIn(callback)) {
            ResponseCallback<BitmapUploadEntity> rc = new UploadResponseCallback(callback);
            RequestParams params = new RequestParams();
            for (Map.Entry<String, String> p : param.entrySet()) {
                // Each value is URL-encoded with the platform default charset, which is how the
                // one-argument URLEncoder.encode behaves.
                params.put(p.getKey(), URLEncoder.encode((String) p.getValue()));
            }
            // The encoded parameters become the request URL. appId travels as the Authorization
            // header and the entity length as Content-Length, and rc receives the result.
            HttpRequestFactory.getInstance().post().setHeaders(new Header[]{new BasicHeader("Host", this.host), new BasicHeader("Authorization", appId), new BasicHeader("Content-Length", String.valueOf(data.getContentLength()))}).setEntity(data).setUrl("" + params.toString()).execute(rc);
        }
    }

    /**
     * Returns true exactly when AppFacade reports a network; otherwise it notifies onCancel and
     * returns false.
     */
    private boolean isLoggedIn(UploadListener callback) {
        if (AppFacade.isNetworkAvailable()) {
            return true;
        }
        if (callback != null) {
            callback.onCancel();
        }
        return false;
    }

    /**
     * Codes 80001 to 80025 each have their own branch; anything else, including the -1 and -2 used
     * above, falls to the default.
     */
    static String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case 80001:
                return "";
            case 80002:
                return "";
            case 80003:
                return "";
            case 80004:
                return "";
            case 80005:
                return "";
            case 80006:
                return "";
            case 80007:
                return "";
            case 80008:
                return "";
            case 80009:
                return "";
            case 80010:
                return "";
            case 80011:
                return "";
            case 80012:
                return "";
            case 80013:
                return "";
            case 80014:
                return "";
            case 80015:
                return "";
            case 80016:
                return "";
            case 80017:
                return "";
            case 80018:
                return "";
            case 80019:
                return "";
            case 80020:
                return "";
            case 80021:
                return "";
            case 80022:
                return "";
            case 80023:
                return "";
            case 80024:
                return "";
            case 80025:
                return "";
            default:
                return "";
        }
    }
}
