package com.zaltatro.fanxing.pro.imp;

/**
 * Where a subscribe request comes from; sent as the "source" parameter.
 */
public enum RequestSource {
    DEFAULT(0);

    /**
     * value, not the name or the ordinal, is what goes out as source.
     */
    public final int value;

    RequestSource(int value) {
        this.value = value;
    }
}
