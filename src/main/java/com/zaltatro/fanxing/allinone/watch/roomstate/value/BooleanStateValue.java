/*
 * Wraps a byte state value with its type code and reads it as a boolean.
 */
package com.zaltatro.fanxing.allinone.watch.roomstate.value;

public class BooleanStateValue extends StateValue<Byte> {

    public BooleanStateValue(byte type, byte value) {
        super(type, value);
    }

    /**
     * 判断值是否为true
     */
    public boolean isEnabled() {
        // Only the byte 1 counts as enabled; 0, 2 or any other value reads as false.
        return value == 1;
    }
}
