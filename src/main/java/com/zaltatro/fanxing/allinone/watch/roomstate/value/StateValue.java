/*
 * Pairs a byte type code with a value of type T, both fixed at construction.
 */
package com.zaltatro.fanxing.allinone.watch.roomstate.value;

public class StateValue<T> {

    public final byte type;
    public final T value;

    public StateValue(byte type, T value) {
        this.type = type;
        this.value = value;
    }
}
