package com.zaltatro.fanxing.pro.base;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Told on the main thread with the answer's data parsed into the given class (String gets the
 * data as text), or with the failure.
 */
public abstract class ProtocolCallback<T> {
    protected Class<T> clazz;

    public ProtocolCallback() {
    }

    public ProtocolCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * Turns the data text into the object success() gets.
     */
    public Object parse(String data) {
        Type type = getType();
        // With no type (the no-argument constructor) or String, the text passes through unparsed.
        if (type == null || type == String.class) {
            return data;
        }
        // Malformed JSON makes Gson throw, and parse does not catch it.
        return new Gson().fromJson(data, type);
    }

    protected Type getType() {
        return clazz;
    }

    /**
     * A subclass that overrides success no longer reaches onSuccess.
     */
    public void success(T t, long time) {
        onSuccess(t, time);
    }

    public void onSuccess(T t, long time) {
    }

    public abstract void fail(int code, String msg, ProtocolError error);
}
