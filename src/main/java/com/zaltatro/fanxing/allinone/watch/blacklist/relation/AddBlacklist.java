/*
 * Sends a request that adds a target user to the current user's blacklist and turns the server's
 * reply into calls on a caller-supplied callback. addToBlacklist builds a JSON body in three
 * parts: plain identity fields, an encrypted "p" block holding the time, token and target, and
 * shared client fields with a signature made from the app id, app key, version and the same
 * clienttime. It then posts that body. BlacklistCallback adapts the network layer's success and
 * failure results into three abstract hooks, onData, onError and onNetworkError. Its fields record
 * details of the latest reply alongside the hook call.
 */
package com.zaltatro.fanxing.allinone.watch.blacklist.relation;

import com.zaltatro.common.network.HttpStatusException;
import com.zaltatro.fanxing.allinone.adapter.network.entity.SoaResponseEntity;
import com.zaltatro.fanxing.allinone.adapter.network.exception.NoNetworkException;
import com.zaltatro.fanxing.allinone.adapter.network.exception.WifiOnlyException;
import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.base.net.result.NetResult;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.stats.FxStats;
import com.zaltatro.fanxing.allinone.common.config.AppConfig;

import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.common.network.http.FxConfigKey;
import com.zaltatro.fanxing.allinone.common.utils.CryptoUtils;
import com.zaltatro.fanxing.allinone.common.utils.SignUtils;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;
import com.zaltatro.fanxing.core.network.http.HttpRequestFactory;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class AddBlacklist {
    /**
     * Subclasses supply onData, onError and onNetworkError, and onSuccess and onFailure choose
     * which one runs, so each reply ends in exactly one hook call.
     */
    public static abstract class BlacklistCallback<T> implements ResponseCallback<SoaResponseEntity<T>>, NetworkCallbacks {
        /**
         * Set only when a reply has a status other than 1, to the text form of its data payload;
         * otherwise it keeps its previous value.
         */
        String rawData;

        public abstract void onData(T response);

        /**
         * Copied from the result's fromCache on a status-1 success and on a failure that carries a
         * body.
         */
        public boolean cached;

        /**
         * Taken from the reply's times field and updated only on a status-1 success.
         */
        public long serverTime;

        public abstract void onError(Integer error_code, String error_msg);

        public abstract void onNetworkError();

        /**
         * Cleared on a non-1 status in onSuccess and set in onFailure to the result's throwable,
         * which may itself be null.
         */
        Throwable exception;

        @Override
        public void onSuccess(NetResult<SoaResponseEntity<T>> response) {
            // A null result or a missing body is reported as code 200001 and never reaches onData.
            if (response == null || response.data == null) {
                onError(200001, "数据异常");
            } else {
                // Status 1 is the only success value; anything else, for example status 0 with
                // error_code 3, becomes onError(3, text of data).
                if (response.data.status == 1) {
                    cached = response.fromCache;
                    serverTime = response.data.times;
                    onData(response.data.data);
                } else {
                    exception = null;
                    // String.valueOf turns a null payload into the text "null", so onError gets a
                    // non-null message here.
                    rawData = String.valueOf(response.data.data);
                    onError(response.data.error_code, rawData);
                }
            }
        }

        @Override
        public void onFailure(NetResult<SoaResponseEntity<T>> errorResponse) {
            AppLog.verboseFormat("BlackListProtocol", "onFailure, errorResponse = %s", new Object[]{errorResponse});
            // errorCode and errorDesc are captured here for the code after the return.
            int errorCode = -1;
            String errorDesc = null;
            if (errorResponse == null) {
                onError(200001, "数据异常");
                return;
            } else {
                exception = errorResponse.throwable;
                errorCode = errorResponse.statusCode;
                errorDesc = exception != null ? exception.getMessage() : null;
                // The exception type is checked before the body, so a result that has both a
                // NoNetworkException and data only triggers onNetworkError.
                if (exception instanceof NoNetworkException) {
                    onNetworkError();
                } else if (exception instanceof HttpStatusException) {
                    // The code comes from the exception and is paired with a fixed retry message.
                    onError(((HttpStatusException) exception).getCode(), "连接服务器失败,请稍候再试");
                } else if (exception instanceof WifiOnlyException) {
                    onError(1111016, "您开启了仅wifi联网，请在wifi环境下使用网络功能");
                } else if (errorResponse.data == null) {
                    onError(200001, "数据异常");
                } else {
                    cached = errorResponse.fromCache;
                    // The body's status, not its error_code, is passed as the code, with the
                    // body's msg as the message.
                    onError(errorResponse.data.status, errorResponse.data.msg);
                }

            }
            if (errorResponse != null) {
                return;
            }

            String error_msg = "连接服务器失败,请稍候再试";
            int error_code = errorCode;
            // Second pass maps the failure onto a fixed code and message. The first pass has
            // already reported every failure and returned, so a failure reaches onError only once.
            if (exception != null) {
                if (exception instanceof ConnectTimeoutException
                        || exception instanceof SocketTimeoutException) {
                    error_code = 100001;
                    error_msg = "请求超时";
                } else if (exception instanceof HttpResponseException) {
                    // keeps the response's own code
                } else if (exception instanceof HttpStatusException) {
                    error_code = ((HttpStatusException) exception).getCode();
                } else if (exception instanceof HttpHostConnectException) {
                    error_code = 100003;
                } else if (exception instanceof UnknownHostException
                        || (errorDesc != null && errorDesc
                        .contains("UnknownHostException"))) {
                    error_code = 100002;
                } else if (exception instanceof MalformedURLException) {
                    error_code = 100004;
                    error_msg = "非法URL";
                } else if (errorDesc != null && errorDesc.contains("NPE in HttpClient")) {
                    error_code = 100005;
                    error_msg = "HTTP客户端NPE异常";
                } else if (exception instanceof NoHttpResponseException) {
                    error_code = 100006;
                    error_msg = "服务器响应异常";
                } else if (exception instanceof SocketException && exception.getMessage().contains("Connection reset")) {
                    error_code = 100007;
                    error_msg = "连接被重置";
                } else {
                    FxStats.trackEventWithParam(AppFacade.getApplication(), "fx_http_unhandled_ex", exception.getClass().getSimpleName() + ":"
                            + errorDesc);
                    error_msg = "";
                    error_code = 100000;
                }
            } else {
                error_msg = "";
                error_code = 100000;
            }

            onError(error_code, error_msg);
        }
    }

    /**
     * Builds and posts the blacklist request for target t_userid, and the callback receives the
     * outcome. A JSONException only prints its stack trace, and the request is still posted with
     * whatever fields were put before it.
     */
    public static void addToBlacklist(long t_userid, final BlacklistCallback<String> callback) {
        JSONObject params = new JSONObject();
        try {
            params.put("userid", GlobalUserFacade.getUserId());
            params.put("t_userid", String.valueOf(t_userid));

            int source = 1;
            params.put("source", source);

            // Seconds since the epoch, reused for the encrypted block, the outer clienttime and
            // the signature, so all three carry the same value.
            long current = System.currentTimeMillis() / 1000;
            String token = GlobalUserFacade.getToken();

            JSONObject data = new JSONObject();
            data.put("clienttime", current);
            data.put("token", token);
            data.put("t_userid", String.valueOf(t_userid));

            // The token travels only inside the encrypted p block and is never sent as a plain
            // field.
            String encryptedData = encryptBody(data);
            // putOpt leaves p out entirely if encryptBody returns null.
            params.putOpt("p", encryptedData);

            // Shared client fields go in last, and addCommonParams writes the outer clienttime
            // beside the copy inside p.
            addCommonParams(params, current);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringEntity entity = null;
        try {
            // On UnsupportedEncodingException the entity stays null and is still handed to the
            // request builder.
            entity = new StringEntity(params.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpRequestFactory.create().url("http://relation.user.example/v1/add_blacklist").post().entity(entity)
                .configKey(new FxConfigKey("api.kugou.relation.add_blacklist", "listen_relation_url_add_blacklist")).execute(callback);
    }

    /**
     * Adds the app-wide fields to the body, and a null body is silently ignored. Because putOpt
     * skips null values, a null device id, for example, leaves mid out of the body.
     */
    private static void addCommonParams(JSONObject body, long current) {
        if (body == null) {
            return;
        }
        int clientver = AppFacade.getVersionCode();
        int appid = AppConfig.appId;
        String key = AppConfig.appKey;
        String mid = AppFacade.getDeviceId();

        try {
            body.putOpt("appid", appid);
            body.putOpt("clientver", clientver);
            body.putOpt("clienttime", current);
            body.putOpt("mid", mid);
            // The key field carries the signature, not the raw app key.
            String sign = buildSign(appid, key, clientver, current);
            body.putOpt("key", sign);
            body.putOpt("uuid", AppFacade.getUniqueId());
            body.putOpt("android_id", AppFacade.getAndroidId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Serializes the object to JSON text and encrypts it with the app's encryption key. A null
     * object is treated as empty, so in that case the encrypted text is that of {}.
     */
    private static String encryptBody(JSONObject data) {
        if (data == null) {
            data = new JSONObject();
        }

        String encryptedData = data.toString();

        return CryptoUtils.encrypt(encryptedData, AppConfig.encryptKey);
    }

    /**
     * Joins appid, the udid argument (the caller passes the app key), clientver and now with no
     * separator, then signs the result: appid 1010, udid "k", clientver 5 and now 42 give
     * "1010k542".
     */
    private static String buildSign(int appid, String udid, int clientver, long now) {
        String sb = String.valueOf(appid) + udid + String.valueOf(clientver) + now;
        return SignUtils.sign(sb);
    }
}
