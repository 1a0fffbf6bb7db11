/*
 * Sends a request with JSON parameters on the shared cache executor, then turns the JSON envelope
 * of the reply into a success or error call on a JsonCallback. get and post copy the caller's
 * JSONObject into RequestParams and check connectivity. Then, on a pool thread, they build a
 * ResponseHandlerImpl from this client's key settings and hand it to HttpRequestHelper. The
 * handler reads the code field. If it equals the success code, the data field goes to the callback
 * as a string; otherwise the error code and message do. Results are posted to the main thread
 * unless runSynchronously is set.
 */
package com.zaltatro.fanxing.allinone.common.network.http;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaltatro.fanxing.allinone.common.base.AppFacade;
import com.zaltatro.fanxing.allinone.common.base.BaseEntity;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequestClient extends HttpExecutorBase {

    public static interface JsonCallback {

        /**
         * This class calls onStart only when the network check fails, not at the start of a
         * request.
         */
        void onStart();

        void onSuccess(String result);

        void onError(int code, String msg);
    }

    /**
     * Parses the data string into one entity. The target type comes from getTargetClass when that
     * is overridden; otherwise it comes from the generic argument of the direct superclass. So an
     * anonymous new JsonObjectCallback<User>() {...} works, while a raw subclass throws and is
     * reported as error 200001.
     */
    public static abstract class JsonObjectCallback<T extends BaseEntity> implements JsonCallback {
        private Gson gson;

        public JsonObjectCallback() {
            this.gson = new Gson();
        }

        public abstract void onParsed(T arg);

        /**
         * Final, so the empty check and the parse cannot be skipped. A null or empty string, or
         * any parse failure, ends in onError(200001, ...), and onParsed is then not called.
         */
        @Override
        public final void onSuccess(String result) {
            if (TextUtils.isEmpty(result)) {
                onError(200001, "数据异常");
                return;
            }

            T info = null;
            try {
                Class<T> c = this.getTargetClass();
                if (c == null) {
                    Type superClass = getClass().getGenericSuperclass();
                    if (superClass instanceof Class) {
                        throw new RuntimeException("Missing type parameter.");
                    }

                    ParameterizedType parameterized = (ParameterizedType) superClass;
                    // Uses the first type argument of the immediate superclass only; the class one
                    // level up is not inspected.
                    info = gson.fromJson(result, parameterized.getActualTypeArguments()[0]);

                } else {
                    info = gson.fromJson(result, c);
                }
            } catch (Exception e) {
                onError(200001, "数据异常");
                return;
            }
            onParsed(info);
        }

        /**
         * Override this to return the entity class directly and skip the reflective lookup.
         */
        public Class<T> getTargetClass() {
            return null;
        }
    }

    /**
     * Expects the data string to be a JSON array of objects, and converts each element with Gson
     * to the generic argument type; for example, [{...},{...}] yields a two-item list. A non-array
     * string, an element that is not an object, or a missing type argument all end in
     * onError(200001, ...).
     */
    public static abstract class JsonListCallback<T extends BaseEntity> implements JsonCallback {

        public abstract void onParsed(List<T> arg);

        @Override
        public void onSuccess(String result) {
            if (TextUtils.isEmpty(result)) {
                onError(200001, "数据异常");
                return;
            }
            // Creates a new Gson on every call, whereas JsonObjectCallback keeps one per instance.
            Gson gson = new Gson();
            List<T> info;
            try {
                Type superClass = getClass().getGenericSuperclass();
                if (superClass instanceof Class) {
                    throw new RuntimeException("Missing type parameter.");
                }
                ParameterizedType parameterized = (ParameterizedType) superClass;
                Type clazz = parameterized.getActualTypeArguments()[0];

                JSONArray jsonArray = new JSONArray(result);
                info = new ArrayList<>(jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    info.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), clazz));
                }
            } catch (Exception e) {
                e.printStackTrace();
                onError(200001, "数据异常");
                return;
            }
            onParsed(info);
        }
    }

    /**
     * Per-request handler holding its own copy of the envelope keys; execute2 copies the client's
     * settings in before the request is sent.
     */
    private static class ResponseHandlerImpl extends StringResponseHandler {
        private JsonRequestClient.JsonCallback callback;
        private String codeKey = "ret";
        private String dataKey = "data";
        private int successCode = 0;
        private String errorCodeKey = "ret";
        private String messageKey = "msg";
        private boolean runSynchronously;

        /**
         * An empty or null key is ignored, so the default stays in place; the other key setters
         * follow the same rule.
         */
        public void setCodeKey(String key) {
            if (TextUtils.isEmpty(key))
                return;
            this.codeKey = key;
        }

        public void setDataKey(String key) {
            if (TextUtils.isEmpty(key))
                return;
            this.dataKey = key;
        }

        public void setSuccessCode(int code) {
            this.successCode = code;
        }

        public void setErrorCodeKey(String key) {
            if (TextUtils.isEmpty(key))
                return;
            this.errorCodeKey = key;
        }

        public void setMessageKey(String key) {
            if (TextUtils.isEmpty(key))
                return;
            this.messageKey = key;
        }

        public void setRunSynchronously(boolean runSynchronously) {
            this.runSynchronously = runSynchronously;
        }

        public ResponseHandlerImpl(JsonRequestClient.JsonCallback callback) {
            this.callback = callback;
        }

        /**
         * Transport failure: the callback gets the status code and a null message, on the main
         * thread unless runSynchronously is set.
         */
        @Override
        public void onFailure(final int code, Header[] headers, String response, Throwable error) {
            if (this.callback != null)
                JsonRequestClient.postOrRun(new Runnable() {
                    public void run() {
                        ResponseHandlerImpl.this.callback.onError(code, null);
                    }
                }, this.runSynchronously);
        }

        /**
         * Only a 200 status is parsed. For any other status, ret keeps the status code and result
         * stays empty. So the callback gets onError(status, ""), unless the status happens to
         * equal successCode, in which case it gets onSuccess("").
         */
        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            String result = "";
            int ret = statusCode;

            if (ret == 200) {
                try {
                    JSONObject json = new JSONObject(response);
                    // A missing code field gives -1, which counts as failure unless successCode is
                    // -1. With the defaults, {"ret":0,"data":{"id":5}} yields
                    // onSuccess("{\"id\":5}").
                    ret = json.optInt(this.codeKey, -1);
                    if (ret == this.successCode) {
                        result = json.optString(this.dataKey);
                    } else {
                        // On failure the code is read again from errorCodeKey, which by default is
                        // the same ret field, and the message from messageKey, or "" if absent.
                        // For example, {"ret":1001,"msg":"x"} yields onError(1001, "x").
                        ret = json.optInt(this.errorCodeKey, -1);
                        result = json.optString(this.messageKey, "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that cannot be parsed as a JSON object is reported as 200001 with a
                    // fixed message.
                    ret = 200001;
                    result = "数据异常";
                }
            }

            if (this.callback != null) {
                final String finalResult = result;
                final int finalRet = ret;
                JsonRequestClient.postOrRun(new Runnable() {
                    public void run() {
                        // Success is decided again on the delivery side by comparing the final
                        // code with successCode.
                        if (finalRet == ResponseHandlerImpl.this.successCode)
                            ResponseHandlerImpl.this.callback.onSuccess(finalResult);
                        else
                            ResponseHandlerImpl.this.callback.onError(finalRet, finalResult);
                    }
                }, this.runSynchronously);
            }
        }
    }

    /**
     * The pool task reads these fields when it runs, not when get or post is called. A setter call
     * made before a queued task starts therefore still affects that request.
     */
    private Context context;
    /**
     * Stays null unless setHeaders receives a non-empty array; it is passed to the helper as is.
     */
    private Header[] headers = null;
    private boolean runSynchronously;
    private String codeKey = "ret";
    private String dataKey = "data";
    private int successCode = 0;
    private String errorCodeKey = "ret";
    private String messageKey = "msg";

    public void setCodeKey(String key) {
        if (TextUtils.isEmpty(key))
            return;
        this.codeKey = key;
    }

    public void setDataKey(String key) {
        if (TextUtils.isEmpty(key))
            return;
        this.dataKey = key;
    }

    public void setSuccessCode(int code) {
        this.successCode = code;
    }

    public void setErrorCodeKey(String key) {
        if (TextUtils.isEmpty(key))
            return;
        this.errorCodeKey = key;
    }

    public void setMessageKey(String key) {
        if (TextUtils.isEmpty(key))
            return;
        this.messageKey = key;
    }

    public JsonRequestClient(Context context) {
        this(context, false);
    }

    public JsonRequestClient(Context context, boolean runSynchronously) {
        this.context = context;
        this.runSynchronously = runSynchronously;
    }

    protected void post(String url, JSONObject params, JsonRequestClient.JsonCallback callback) {
        dispatch(false, url, params, callback);
    }

    protected void get(String url, JSONObject params, JsonRequestClient.JsonCallback callback) {
        dispatch(true, url, params, callback);
    }

    private void dispatch(boolean isGet, String url, JSONObject params, JsonRequestClient.JsonCallback callback) {
        // isReverse is always false here, so only the get and post2 helper paths are reached.
        execute2(isGet, false, url, params, callback);
    }

    /**
     * An offline request stops here with no error callback. The context is held weakly, so if it
     * is collected before the pool task runs, the helper receives a null context.
     */
    private void execute2(final boolean isGet, final boolean isReverse, final String url, JSONObject params, final JsonRequestClient.JsonCallback callback) {
        if (!ensureNetwork(callback))
            return;
        // Params are converted on the calling thread, so later changes to the caller's JSONObject
        // do not reach the request.
        final RequestParams requestParams = toParams(params);
        final WeakReference<Context> contextRef = new WeakReference<>(this.context);
        sCacheExecutor.execute(new Runnable() {
            public void run() {
                JsonRequestClient.ResponseHandlerImpl responseHandler = new JsonRequestClient.ResponseHandlerImpl(callback);
                responseHandler.setRunSynchronously(JsonRequestClient.this.runSynchronously);
                responseHandler.setCodeKey(JsonRequestClient.this.codeKey);
                responseHandler.setDataKey(JsonRequestClient.this.dataKey);
                responseHandler.setSuccessCode(JsonRequestClient.this.successCode);
                responseHandler.setErrorCodeKey(JsonRequestClient.this.errorCodeKey);
                responseHandler.setMessageKey(JsonRequestClient.this.messageKey);
                if (isGet) {
                    if (isReverse)
                        HttpRequestHelper.post((Context) contextRef.get(), url, JsonRequestClient.this.headers, requestParams, responseHandler);
                    else
                        HttpRequestHelper.get((Context) contextRef.get(), url, JsonRequestClient.this.headers, requestParams, responseHandler);
                } else if (isReverse)
                    HttpRequestHelper.get2((Context) contextRef.get(), url, JsonRequestClient.this.headers, requestParams, responseHandler);
                else
                    HttpRequestHelper.post2((Context) contextRef.get(), url, JsonRequestClient.this.headers, requestParams, responseHandler);
            }
        });
    }

    /**
     * Every value is flattened to text with optString: nested objects and arrays are sent as their
     * JSON text, and numbers as decimal text. A null JSONObject gives empty params.
     */
    private RequestParams toParams(JSONObject json) {
        RequestParams params = new RequestParams();
        if (json != null) {
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                params.put(key, json.optString(key));
            }
        }
        return params;
    }

    /**
     * Returns false when the app reports no network. The callback then gets onStart and no
     * onError: directly if already on the main thread, otherwise posted or run according to
     * runSynchronously.
     */
    private boolean ensureNetwork(final JsonRequestClient.JsonCallback callback) {
        boolean ret = true;

        if (!AppFacade.isNetworkAvailable()) {
            ret = false;

            if (callback != null) {
                if (Looper.myLooper() == Looper.getMainLooper())
                    callback.onStart();
                else
                    postOrRun(new Runnable() {
                        public void run() {
                            callback.onStart();
                        }
                    }, this.runSynchronously);
            }
        }

        return ret;
    }

    /**
     * With runSynchronously set, the action runs on whichever thread delivered the response.
     */
    private static void postOrRun(Runnable action, boolean runSynchronously) {
        if (runSynchronously)
            action.run();
        else
            mainHandler.post(action);
    }

    /**
     * A null or empty array leaves the previous headers in place, so this method cannot clear
     * them.
     */
    protected void setHeaders(Header[] headers) {
        if ((headers != null) && (headers.length > 0))
            this.headers = headers;
    }
}
