package com.zaltatro.fanxing.allinone.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.internal.$Gson$Types;
import com.zaltatro.fanxing.allinone.adapter.network.entity.ResponseEntity;
import com.zaltatro.fanxing.allinone.base.net.callback.NetCallback;
import com.zaltatro.fanxing.allinone.base.net.result.NetResult;
import com.zaltatro.fanxing.allinone.module.http.HttpCallbacks;

import java.lang.reflect.Type;

/**
 * The callbacks of the JSON requests. Each one reads the response envelope through
 * HttpCallbacks.BaseCallback (code 0 is success) and is told on the main thread.
 */
public interface NetworkCallbacks {
    /**
     * Gets the envelope's data as text.
     */
    abstract class ResultCallback extends HttpCallbacks.BaseCallback {
        public abstract void onSuccess(String data);

        public abstract void onFail(Integer errorCode, String errorMessage);

        /**
         * Called when the request was not sent because it has neither a config key nor an http
         * URL.
         */
        public void onRequestSkipped() {
        }

        @Override
        public void onDataResult(String dataStr) {
            onSuccess(dataStr);
        }

        @Override
        public void onFailure2(Integer errCode, String msg) {
            onFail(errCode, msg);
        }
    }

    abstract class RequestCallback extends ResultCallback {
    }

    /**
     * Gets the envelope's data parsed by Gson into the type argument; empty data is reported as
     * 200001. The envelope is read by a BaseCallback it hands the result to.
     */
    abstract class DataCallback<T> implements NetCallback<ResponseEntity<JsonElement>> {
        private final HttpCallbacks.BaseCallback envelope = new HttpCallbacks.BaseCallback() {
            @Override
            public void onDataResult(String dataStr) {
                onData(dataStr);
            }

            @Override
            public void onFailure2(Integer errCode, String msg) {
                onFail(errCode, msg);
            }

            @Override
            public void onNetworkError() {
                DataCallback.this.onNetworkError();
            }
        };

        public abstract void onSuccess(T data);

        public abstract void onFail(Integer errorCode, String errorMessage);

        public abstract void onNetworkError();

        @Override
        public void onSuccess(NetResult<ResponseEntity<JsonElement>> result) {
            envelope.onSuccess(result);
        }

        @Override
        public void onFailure(NetResult<ResponseEntity<JsonElement>> result) {
            envelope.onFailure(result);
        }

        private void onData(String data) {
            if (TextUtils.isEmpty(data)) {
                onFail(200001, "数据异常");
                return;
            }
            T result;
            try {
                Type type = $Gson$Types.resolve(getClass(), getClass(), DataCallback.class.getTypeParameters()[0]);
                result = new Gson().fromJson(data, type);
            } catch (Exception e) {
                e.printStackTrace();
                onFail(200001, "数据异常");
                return;
            }
            onSuccess(result);
        }
    }

    abstract class ResponseCallback<T> extends DataCallback<T> {
    }

    abstract class LightNumCallback extends DataCallback<Integer> {
    }
}
