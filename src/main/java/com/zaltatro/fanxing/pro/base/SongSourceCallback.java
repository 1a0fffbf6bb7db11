package com.zaltatro.fanxing.pro.base;

/**
 * A ProtocolCallback with the answer's data parsed into the given class.
 */
public abstract class SongSourceCallback<T> extends ProtocolCallback<T> {
    public SongSourceCallback(Class<T> clazz) {
        super(clazz);
    }
}
