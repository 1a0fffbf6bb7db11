/*
 * Stand-in for the maker's net SDK callback (base.net): told once, on the main thread, with the
 * body parsed into the callback's type argument (String, byte[] or a Gson type).
 */
package com.zaltatro.fanxing.allinone.base.net.callback;

import com.zaltatro.fanxing.allinone.base.net.result.NetResult;

public interface ResponseCallback<T> {
    void onSuccess(NetResult<T> result);

    void onFailure(NetResult<T> result);
}
