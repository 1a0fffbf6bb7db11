package com.zaltatro.fanxing.allinone.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.internal.$Gson$Types;
import com.zaltatro.fanxing.allinone.adapter.network.entity.ResponseEntity;
import com.zaltatro.fanxing.allinone.base.net.callback.NetCallback;
import com.zaltatro.fanxing.allinone.base.net.result.NetResult;
import com.zaltatro.fanxing.allinone.module.http.HttpCallbacks;

import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * The callbacks of the JSON requests. Each one hands the response envelope to an
 * HttpCallbacks.BaseCallback (code 0 is success) and is told on the main thread.
 */
public interface NetworkCallbacks {
    /**
     * Gets the envelope's data as text.
     */
    abstract class ResultCallback implements NetCallback<ResponseEntity<JsonElement>> {
        /**
         * Each callback object has its own envelope. It maps the response to the calls below: data
         * text, error code and message, no network, and finally finish.
         */
        private final HttpCallbacks.BaseCallback envelope = new HttpCallbacks.BaseCallback() {
            @Override
            public void onDataResult(String dataStr) {
                ResultCallback.this.onSuccess(dataStr);
            }

            @Override
            public void onFailure2(Integer errCode, String msg) {
                // This goes to the overridable onFail, so JsonCallback's override sends it on to
                // onError.
                onFail(errCode, msg);
            }

            @Override
            public void onNetworkError() {
                ResultCallback.this.onNetworkError();
            }

            @Override
            public void onFinished() {
                onFinish();
            }
        };

        public abstract void onSuccess(String data);

        public abstract void onFail(Integer errorCode, String errorMessage);

        public abstract void onNetworkError();

        /**
         * Called when the request was not sent because it has neither a config key nor an http
         * URL.
         */
        public void onRequestSkipped() {
        }

        /**
         * Runs last, after the success or failure call.
         */
        public void onFinish() {
        }

        @Override
        public void onSuccess(NetResult<ResponseEntity<JsonElement>> result) {
            // The net layer calls only these two methods. Everything else reaches subclasses
            // through the envelope.
            envelope.onSuccess(result);
        }

        @Override
        public void onFailure(NetResult<ResponseEntity<JsonElement>> result) {
            envelope.onFailure(result);
        }
    }

    /**
     * Same as ResultCallback under another name.
     */
    abstract class RequestCallback extends ResultCallback {
    }

    /**
     * Gets the envelope's data parsed by Gson into the type argument; empty data is reported as
     * 200001.
     */
    abstract class DataCallback<T> extends ResultCallback {
        public abstract void onSuccess(T data);

        @Override
        public void onSuccess(String data) {
            // Null or empty data fails as 200001 before any parsing.
            if (TextUtils.isEmpty(data)) {
                onFail(200001, "数据异常");
                return;
            }
            T result;
            try {
                // T is read from the runtime subclass, so the subclass must fix the type argument,
                // as in new DataCallback<Foo>() {} or LightNumCallback, where "12" parses to 12.
                Type type = $Gson$Types.resolve(getClass(), getClass(), DataCallback.class.getTypeParameters()[0]);
                result = new Gson().fromJson(data, type);
            } catch (Exception e) {
                e.printStackTrace();
                onFail(200001, "数据异常");
                return;
            }
            // This call sits outside the try, so an exception from the subclass's onSuccess is not
            // turned into a 200001 failure.
            onSuccess(result);
        }
    }

    /**
     * Gets the envelope's data as a JSONObject; failures, the network one included, reach onError.
     */
    abstract class JsonCallback extends ResultCallback {
        public abstract void onSuccess(JSONObject data);

        public void onError(Integer errorCode, String errorMessage) {
        }

        @Override
        public void onSuccess(String data) {
            JSONObject json;
            try {
                // Empty data or non-object JSON such as "[1]" throws here and fails as 200001.
                json = new JSONObject(data);
            } catch (Exception e) {
                onFail(200001, "数据异常");
                return;
            }
            // This is also outside the try, so a throwing subclass handler is not reported as
            // 200001.
            onSuccess(json);
        }

        @Override
        public void onFail(Integer errorCode, String errorMessage) {
            // Server failures and parse failures both reach onError.
            onError(errorCode, errorMessage);
        }

        @Override
        public void onNetworkError() {
            // A missing network also reaches onError, as 600001.
            onError(600001, "当前没有网络,请检查网络设置");
        }
    }

    abstract class LightNumCallback extends DataCallback<Integer> {
    }
}
