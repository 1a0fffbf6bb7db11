/*
 * Box with a plain field holding one value of type T, read through getValue.
 */
package com.zaltatro.fanxing.allinone.common.widget;

public class ValueHolder<T> {
    T value;

    public ValueHolder(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }
}
