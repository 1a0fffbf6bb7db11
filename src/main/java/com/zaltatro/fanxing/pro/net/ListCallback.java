/*
 * Adapts the base list callback to two abstract methods. onListSuccess passes the parsed list
 * straight to onSuccess, and the three-argument fail wraps the ProtocolError in an ErrorInfo
 * before it calls the ErrorInfo overload.
 */
package com.zaltatro.fanxing.pro.net;

import com.zaltatro.fanxing.pro.base.ListProtocolCallback;
import com.zaltatro.fanxing.pro.base.ProtocolError;

import java.lang.reflect.Type;
import java.util.List;

/**
 * A list request's callback: the parsed items, or the failure with its kind.
 */
public abstract class ListCallback<T> extends ListProtocolCallback<T> {

    public ListCallback(Class<T> itemClass, Type listType) {
        super(itemClass, listType);
    }

    public abstract void onSuccess(List<T> list);

    public abstract void fail(int errCode, String errorMessage, ErrorInfo errorInfo);

    @Override
    public void onListSuccess(List<T> list) {
        onSuccess(list);
    }

    @Override
    public void fail(int code, String msg, ProtocolError error) {
        fail(code, msg, new ErrorInfo(error));
    }
}
