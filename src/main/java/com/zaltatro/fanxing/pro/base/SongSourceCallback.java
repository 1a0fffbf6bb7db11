package com.zaltatro.fanxing.pro.base;

import java.lang.reflect.Type;

/**
 * A ProtocolCallback with the answer's data parsed into the given class; success(Object, long)
 * gets the parsed object.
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
}
