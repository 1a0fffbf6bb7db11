package com.zaltatro.fanxing.pro.base;

import java.lang.reflect.Type;

/**
 * A ProtocolCallback with the answer's data parsed into the given class; success(Object, long)
 * gets the parsed object and hands it on to handleSource.
 */
public abstract class SongSourceCallback<T> extends ProtocolCallback<Object> {
    private final Class<T> dataClass;

    public SongSourceCallback(Class<T> clazz) {
        this.dataClass = clazz;
    }

    @Override
    protected Type getType() {
        return dataClass;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void success(Object data, long time) {
        // Unchecked: parse built the object from dataClass, or gave the raw text when dataClass is
        // null.
        handleSource((T) data, time);
    }

    public void handleSource(T data, long time) {
    }
}
