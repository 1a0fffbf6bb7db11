/*
 * Turns network responses into typed callbacks. ResponseCallback unwraps a ResponseEntity envelope
 * from NetCallback results, sorts failures into error types and calls onFinished after each
 * outcome; BaseCallback turns the payload JsonElement into a string for onDataResult, where
 * subclasses parse it as a list, a counted list, a paged list, a single object, or a raw JSONArray
 * or JSONObject. An empty or unparsable payload ends in onFailure2 with code 200001. Error type,
 * cache flag, throwable and counts live in fields between the entry point and the user callback.
 */
package com.zaltatro.fanxing.allinone.module.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zaltatro.common.network.retry.RetryInfo;
import com.zaltatro.fanxing.allinone.adapter.network.entity.ResponseEntity;
import com.zaltatro.fanxing.allinone.adapter.network.exception.NoNetworkException;
import com.zaltatro.fanxing.allinone.adapter.network.exception.WifiOnlyException;
import com.zaltatro.fanxing.allinone.base.net.callback.NetCallback;
import com.zaltatro.fanxing.allinone.base.net.result.NetResult;
import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.base.BaseEntity;
import com.zaltatro.fanxing.allinone.common.utils.GsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public interface HttpCallbacks {
    /**
     * Both onSuccess(JsonElement) and onCachedSuccess reach onDataResult, the latter through
     * dispatchSuccess, which CountedCallback and PagedCallback override to unwrap their envelope
     * first.
     */
    public static abstract class BaseCallback extends ResponseCallback<JsonElement> {
        public abstract void onDataResult(String dataStr);

        /**
         * Time and cache flag are stored before dispatching so getLastUpdateTime and isFromCache
         * are already right inside the result callback.
         */
        public void onCachedSuccess(String dataStr, long times, boolean isFromCache) {
            this.lastUpdateTime = times;
            this.fromCache = isFromCache;
            dispatchSuccess(dataStr);
        }

        void dispatchSuccess(String data) {
            onDataResult(data);
        }

        /**
         * Failure entry that skips ResponseCallback's classification: the caller supplies error
         * type and throwable directly, and onFinished is not called here.
         */
        public void handleFailure(Integer code, String type, String msg, Throwable throwable, boolean isFromCache) {
            this.throwable = throwable;
            this.fromCache = isFromCache;
            this.errorType = type;
            onFailure2(code, msg);
        }

        @Override
        public void onSuccess(JsonElement data) {
            // A primitive is taken by value, so a JSON string "abc" arrives as abc without quotes
            // and a number 5 as "5"; objects and arrays are serialized back to JSON text. A null
            // payload or a failed conversion becomes an empty string, which each parsing subclass
            // reports as onFailure2(200001).
            if (data != null) {
                String dataStr;
                try {
                    if (data.isJsonPrimitive()) {
                        dataStr = data.getAsJsonPrimitive().getAsString();
                    } else {
                        dataStr = GsonUtils.toJsonNoEscape(data);
                    }
                } catch (Exception e) {
                    dataStr = "";
                }
                onDataResult(dataStr);
            } else {
                onDataResult("");
            }
        }

        public static boolean isRetryError(Integer errorCode) {
            // True only for a non-null code equal to 1100008; null gives false instead of an
            // unboxing exception.
            return errorCode != null && errorCode == 1100008;
        }

        public Throwable getThrowable() {
            return throwable;
        }

        public void setErrorType(String errorType) {
            this.errorType = errorType;
        }

        protected String getFailData() {
            return failData;
        }

        public boolean isFromDisasterRecovery() {
            return isFromDisasterRecovery;
        }

        public void setFromDisasterRecovery(boolean isFromDisasterRecovery) {
            this.isFromDisasterRecovery = isFromDisasterRecovery;
        }
    }

    /**
     * Parses a JSON array payload into List<T>, one Gson conversion per element, and hands it to
     * onListResult.
     */
    public static abstract class ListCallback<T extends BaseEntity> extends BaseCallback {
        @Override
        public void onDataResult(String dataStr) {
            if (TextUtils.isEmpty(dataStr)) {
                onFailure2(Integer.valueOf(200001), "数据异常");
                return;
            }
            Gson gson = new Gson();
            List<T> items;
            try {
                // element type comes from the subclass's generic argument
                Type ojbClz = getClass().getGenericSuperclass();
                // Only the direct superclass is read: new ListCallback<Song>(){...} resolves Song,
                // but B extends A extends ListCallback<Song> sees A, a plain Class, and throws;
                // the exception is caught below and reported as a data failure.
                if (ojbClz instanceof Class) {
                    throw new RuntimeException("Missing type parameter.");
                }
                Type resultClass = ((ParameterizedType) ojbClz).getActualTypeArguments()[0];
                JSONArray jsonArray = new JSONArray(dataStr);
                items = new ArrayList<>(jsonArray.length());
                // Each element must be a JSON object: an element such as 3 makes getJSONObject
                // throw and the whole list fails, while "[]" yields an empty list that still
                // reaches onListResult.
                for (int i = 0; i < jsonArray.length(); i++) {
                    items.add((T) gson.fromJson(jsonArray.getJSONObject(i).toString(), resultClass));
                }
            } catch (Exception e) {
                // Any error, including an object payload where an array is expected, drops partial
                // results and reports onFailure2(200001).
                e.printStackTrace();
                onFailure2(Integer.valueOf(200001), "数据异常");
                return;
            }
            onListResult(items);
        }

        public abstract void onListResult(List<T> list);
    }

    /**
     * Unwraps an envelope such as {"count":12,"list":[...]} into a total and a list and delivers
     * both through onCountedResult; the two-argument constructor replaces the default key names.
     */
    public static abstract class CountedCallback<T extends BaseEntity> extends ListCallback<T> {
        private String countKey = "count";
        private String listKey = "list";
        /**
         * Set in dispatchSuccess before the list is parsed, because onListResult reads it back
         * when the parse finishes.
         */
        private int totalCount = 0;

        public abstract void onCountedResult(int totalCount, List<T> list);

        public CountedCallback() {
        }

        public CountedCallback(String countKey, String listKey) {
            this.countKey = countKey;
            this.listKey = listKey;
        }

        @Override
        void dispatchSuccess(String dataStr) {
            if (TextUtils.isEmpty(dataStr)) {
                onFailure2(Integer.valueOf(200001), "数据异常");
                return;
            }
            // Only these exact texts are replaced, and the replacement is parsed leniently by
            // org.json. With custom keys its names don't match, but optInt and the "[]" fallback
            // below still yield 0 and an empty list.
            if ("{}".equals(dataStr) || "{\"total\":0,\"list\":null}".equals(dataStr)) {
                dataStr = "{count:0,list:[]}";
            }
            try {
                JSONObject jsonObj = new JSONObject(dataStr);
                totalCount = jsonObj.optInt(countKey);
                String listData = jsonObj.optString(listKey);
                // A missing list key becomes an empty array instead of a failure: {"count":0}
                // delivers (0, empty list).
                if (TextUtils.isEmpty(listData)) {
                    listData = "[]";
                }
                // Calls ListCallback's parser directly; this.onDataResult would send the array
                // back into dispatchSuccess, where new JSONObject fails on it.
                super.onDataResult(listData);
            } catch (Exception e) {
                e.printStackTrace();
                onFailure2(Integer.valueOf(200001), "数据异常");
            }
        }

        @Override
        public void onDataResult(String dataStr) {
            dispatchSuccess(dataStr);
        }

        @Override
        public final void onListResult(List<T> list) {
            onCountedResult(this.totalCount, list);
        }
    }

    /**
     * Parses the payload into a single T with Gson and delivers it through onObjectResult.
     */
    public static abstract class ObjectCallback<T extends BaseEntity> extends BaseCallback {
        public abstract void onObjectResult(T t);

        /**
         * Returning a class here skips the generic lookup below, which lets a subclass whose
         * direct superclass has no type argument still work.
         */
        public Class<T> getResultClass() {
            return null;
        }

        @Override
        public final void onDataResult(String dataStr) {
            T t;
            if (TextUtils.isEmpty(dataStr)) {
                onFailure2(Integer.valueOf(200001), "数据异常");
                return;
            }
            Gson gson = new Gson();
            try {
                Class<T> clz = getResultClass();
                if (clz == null) {
                    Type ojbClz = getClass().getGenericSuperclass();
                    if (ojbClz instanceof Class) {
                        throw new RuntimeException("Missing type parameter.");
                    }
                    t = (T) gson.fromJson(dataStr, ((ParameterizedType) ojbClz).getActualTypeArguments()[0]);
                } else {
                    t = (T) gson.fromJson(dataStr, clz);
                }
            } catch (Exception e) {
                // The exception is logged before the failure callback, whereas the list callbacks
                // only print the stack trace.
                AppLog.warn("FxHttp", "协议解析错误", e);
                onFailure2(Integer.valueOf(200001), "数据异常");
                return;
            }
            onObjectResult(t);
        }
    }

    /**
     * Member types of an interface are implicitly static and public, so this class and
     * JsonObjectCallback need no enclosing instance.
     */
    public abstract class JsonArrayCallback extends BaseCallback {
        public abstract void onArrayResult(JSONArray jsonArray);

        @Override
        public final void onDataResult(String dataStr) {
            if (TextUtils.isEmpty(dataStr)) {
                onFailure2(Integer.valueOf(200001), "数据异常");
                return;
            }
            try {
                onArrayResult(new JSONArray(dataStr));
            } catch (JSONException e1) {
                e1.printStackTrace();
                // On a syntax error the message is the JSONException text rather than the fixed
                // data-error message; the code stays 200001.
                onFailure2(Integer.valueOf(200001), e1.getMessage());
            }
        }
    }

    public abstract class JsonObjectCallback extends BaseCallback {
        public abstract void onObjectJsonResult(JSONObject jsonObject);

        @Override
        public final void onDataResult(String dataStr) {
            if (TextUtils.isEmpty(dataStr)) {
                onFailure2(Integer.valueOf(200001), "数据异常");
                return;
            }
            try {
                onObjectJsonResult(new JSONObject(dataStr));
            } catch (JSONException e1) {
                e1.printStackTrace();
                onFailure2(Integer.valueOf(200001), e1.getMessage());
            }
        }
    }

    /**
     * Unwraps {"hasNext":1,"list":[...]} into a has-more flag and a list for onPageResult; the
     * only constructor fixes both key names.
     */
    public static abstract class PagedCallback<T extends BaseEntity> extends ListCallback<T> {
        private boolean hasNextFlag = false;
        private String hasNextKey;
        private String listKey;

        public abstract void onPageResult(boolean hasNext, List<T> list);

        public PagedCallback() {
            this.hasNextKey = "hasNext";
            this.listKey = "list";
        }

        @Override
        void dispatchSuccess(String dataStr) {
            if (TextUtils.isEmpty(dataStr)) {
                onFailure2(Integer.valueOf(200001), "数据异常");
                return;
            }
            // Only an exact empty object is replaced, and there is no "[]" fallback below, so
            // {"hasNext":1} passes an empty string to the list parser and ends in
            // onFailure2(200001).
            if ("{}".equals(dataStr)) {
                dataStr = "{hasNext:0,list:[]}";
            }
            try {
                JSONObject jsonObj = new JSONObject(dataStr);
                // Any value above zero means more pages: 1 or 2 gives true; 0, a negative value or
                // a missing key gives false.
                boolean hasNext = jsonObj.optInt(this.hasNextKey, 0) > 0;
                this.hasNextFlag = hasNext;
                super.onDataResult(jsonObj.optString(this.listKey));
            } catch (Exception e) {
                e.printStackTrace();
                onFailure2(Integer.valueOf(200001), "数据异常");
            }
        }

        @Override
        public void onDataResult(String dataStr) {
            dispatchSuccess(dataStr);
        }

        @Override
        public final void onListResult(List<T> list) {
            onPageResult(this.hasNextFlag, list);
        }
    }

    /**
     * A result counts as success only when its envelope code is 0; every branch of both entry
     * points calls onFinished after the outcome callback.
     */
    public static abstract class ResponseCallback<T> implements NetCallback<ResponseEntity<T>> {
        /**
         * Read by getErrorType: E1 no network, E2 missing result or data, E4 wifi-only, otherwise
         * the value from the server envelope.
         */
        String errorType;
        /**
         * Filled with String.valueOf of the envelope data on a server error, so null data becomes
         * the text "null".
         */
        public String failData;
        public boolean fromCache;
        @Deprecated
        volatile boolean isFromDisasterRecovery;
        public long lastUpdateTime;
        public List<RetryInfo> retryDetails;
        Throwable throwable;

        public void onSuccess(NetResult<ResponseEntity<T>> result) {
            if (result == null || result.data == null) {
                errorType = "E2";
                onFailure2(200001, "数据异常");
                onFinished();
            } else if (result.data.code == 0) {
                fromCache = result.fromCache;
                lastUpdateTime = ((ResponseEntity) result.data).times;
                onSuccess((T) ((ResponseEntity) result.data).data);
                onFinished();
            } else {
                // Cleared because this branch has no exception; otherwise getThrowable could
                // return one left by an earlier failure on this instance.
                throwable = null;
                errorType = result.data.errorType;
                failData = String.valueOf(result.data.data);
                onFailure2(Integer.valueOf(result.data.code), result.data.msg);
                onFinished();
            }
        }

        public void onFailure(NetResult<ResponseEntity<T>> result) {
            if (result == null) {
                errorType = "E2";
                onFailure2(200001, "数据异常");
                onFinished();
            } else {
                throwable = result.throwable;
                // Transport exceptions are classified before result.data is examined, so they take
                // precedence over any data present.
                if (throwable instanceof NoNetworkException) {
                    errorType = "E1";
                    onNetworkError();
                    onFinished();
                } else if (throwable instanceof WifiOnlyException) {
                    errorType = "E4";
                    onFailure2(1111016, "您开启了仅wifi联网，请在wifi环境下使用网络功能");
                    onFinished();
                } else if (result.data == null) {
                    errorType = "E2";
                    onFailure2(200001, "数据异常");
                    onFinished();
                } else {
                    fromCache = result.fromCache;
                    errorType = result.data.errorType;
                    failData = String.valueOf(result.data.data);
                    onFailure2(Integer.valueOf(result.data.code), result.data.msg);
                    onFinished();
                }
            }
        }

        public abstract void onFailure2(Integer errCode, String msg);

        public abstract void onNetworkError();
        public abstract void onSuccess(T data);

        /**
         * Runs after the outcome callback, including failures raised while subclasses parse data,
         * since those happen inside onSuccess(T); handleFailure does not call it.
         */
        public void onFinished() {
        }

        public String getErrorType() {
            return this.errorType;
        }

        public boolean isFromCache() {
            return this.fromCache;
        }

        public long getLastUpdateTime() {
            return this.lastUpdateTime;
        }
    }
}
