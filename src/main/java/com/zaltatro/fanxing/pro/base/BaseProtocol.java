/*
 * Each request builds a RequestBuilder from the fields set beforehand and enqueues it. The net
 * library's callback then goes either to handleResponse or to the failure branch, and each of
 * these reports to the ProtocolCallback when one is given. Setters must be called before request,
 * because request reads the fields when it is called.
 */
package com.zaltatro.fanxing.pro.base;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.fanxing.allinone.base.net.callback.ResponseCallback;
import com.zaltatro.fanxing.allinone.base.net.request.RequestBuilder;
import com.zaltatro.fanxing.allinone.base.net.result.NetResult;
import com.zaltatro.fanxing.pro.protocol.ProtocolClient;
import com.zaltatro.fanxing.pro.protocol.ProtocolErrorHelper;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;

/**
 * Base of the protocol requests: collects parameters with put(), sends them to the URL (or to the
 * URL the config key names) through the net library, reads the answer's envelope
 * {status, errorcode, msg, data, servertime} and tells the ProtocolCallback on the main thread.
 * status 1 is success; any other status is a server error with errorcode.
 */
public class BaseProtocol {
    protected Context context;
    protected boolean isGetMethod;
    protected ProtocolClient mClient = new ProtocolClient();
    /**
     * Shared by every request made with this object, so values put before one request are sent
     * again with the next.
     */
    private JSONObject params = new JSONObject();
    private boolean mobileLiveRequest;
    private boolean enableSSA;
    private boolean isAddPParams = true;
    private Header[] headers;
    private boolean phpRequestMode;

    public BaseProtocol(Context context) {
        this.context = context;
    }

    /**
     * JSONObject.put throws for a null key or a non-finite number; such a value is dropped and
     * only the stack trace is printed.
     */
    public void put(String key, Object value) {
        try {
            params.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setMobileLiveRequest(boolean mobileLiveRequest) {
        this.mobileLiveRequest = mobileLiveRequest;
    }

    public boolean isMobileLiveRequest() {
        return mobileLiveRequest;
    }

    public void setGetMethod(boolean getMethod) {
        this.isGetMethod = getMethod;
    }

    public void setEnableSSA(boolean enableSSA) {
        this.enableSSA = enableSSA;
    }

    public boolean isEnableSSA() {
        return enableSSA;
    }

    /**
     * The answer is not the status/data envelope: its whole body goes to the callback as is.
     */
    public void setPhpRequestMode(boolean phpRequestMode) {
        this.phpRequestMode = phpRequestMode;
    }

    public void setIsAddPParams(boolean isAddPParams) {
        this.isAddPParams = isAddPParams;
    }

    public void setHeader(Header[] headers) {
        this.headers = headers;
        // Kept here for request and also passed to the ProtocolClient.
        mClient.setHeaders(headers);
    }

    /**
     * A path holding "/cdn/" is always fetched with GET.
     */
    public static boolean isCDNMethod(String url) {
        return !TextUtils.isEmpty(url) && url.contains("/cdn/");
    }

    public void request(Object configKey, String url, ProtocolCallback callback) {
        request(false, configKey, url, callback);
    }

    public void request(boolean cachePriority, Object configKey, String url, final ProtocolCallback callback) {
        // Example: "/cdn/list" with isGetMethod false still uses GET; any other URL uses POST
        // unless isGetMethod is set.
        String method = isCDNMethod(url) || isGetMethod ? "GET" : "POST";
        // cachePriority selects cache mode 2, otherwise mode 0.
        RequestBuilder builder = new RequestBuilder().url(url).method(method).configKey(configKey)
                .enableSsa(enableSSA).headers(headers).params(params).cacheMode(cachePriority ? 2 : 0);
        if (isAddPParams) {
            // Adds the current time in milliseconds on each send, so the same params still yield
            // different requests.
            builder.param("times", System.currentTimeMillis());
        }
        builder.enqueue(new ResponseCallback<String>() {
            @Override
            public void onSuccess(NetResult<String> result) {
                handleResponse(result.data, callback);
            }

            @Override
            public void onFailure(NetResult<String> result) {
                if (callback != null) {
                    // Without an HTTP status the code is -1; when the cause is an Exception,
                    // ProtocolErrorHelper picks both the error type and the code, starting from
                    // this one.
                    int code = result.statusCode > 0 ? result.statusCode : -1;
                    ProtocolError error = ProtocolError.REQUEST_ERROR;
                    if (result.throwable instanceof Exception) {
                        error = ProtocolErrorHelper.getErrorType((Exception) result.throwable);
                        code = ProtocolErrorHelper.getErrorCode((Exception) result.throwable, code);
                    }
                    // The exception's message wins; with no throwable the raw body text becomes
                    // the message.
                    String msg = result.throwable != null ? result.throwable.getMessage() : result.data;
                    callback.fail(code, msg, error);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void handleResponse(String body, ProtocolCallback callback) {
        if (callback == null) {
            return;
        }
        if (phpRequestMode) {
            // The raw body goes straight to parse, and the server time is reported as 0.
            callback.success(callback.parse(body), 0L);
            return;
        }
        JSONObject root;
        Object parsed;
        try {
            root = new JSONObject(body);
            // A missing status reads as 0 and so counts as a failure; a missing errorcode becomes
            // -1.
            if (root.optInt("status") != 1) {
                callback.fail(root.optInt("errorcode", -1), root.optString("msg", ""), ProtocolError.SERVER_ERROR);
                return;
            }
            Object data = root.opt("data");
            // Absent or JSON-null data reaches parse as an empty string; an object or array
            // reaches it as its JSON text.
            parsed = callback.parse(data == null || data == JSONObject.NULL ? "" : data.toString());
        } catch (Exception e) {
            // Any exception from reading the JSON or from parse becomes client error 200001 with a
            // fixed message.
            callback.fail(200001, "数据异常", ProtocolError.CLIENT_ERROR);
            return;
        }
        // Called outside the try, so an exception thrown by success is not reported back as a
        // parse failure.
        callback.success(parsed, root.optLong("servertime"));
    }

    public void saveCache(String key, String data) {
        ProtocolCache.put(key, data);
    }

    public ProtocolCache.Entry getCache(String key) {
        return ProtocolCache.get(key);
    }

    /**
     * The APM error type of a failure: E1 no network, E2 the server's answer, E3 the request.
     */
    public static String getErrorType(ProtocolError error) {
        // Example: NO_NETWORK gives E1 and SERVER_ERROR gives E2; every other value, null
        // included, gives E3.
        if (error == ProtocolError.NO_NETWORK) {
            return "E1";
        }
        return error == ProtocolError.SERVER_ERROR ? "E2" : "E3";
    }

    /**
     * MD5 of the content as lower-case hex.
     */
    public static String getSign(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes each byte non-negative, so a byte of -1 prints as "ff",
                // and every byte gives two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // A failure yields an empty string rather than an exception.
            return "";
        }
    }
}
