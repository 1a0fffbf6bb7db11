/*
 * Fixed switches: isFlagEnabled always returns false and both setters ignore their argument.
 */
package com.zaltatro.fanxing.allinone.common.helper;

public class StubSwitches {

    public static boolean isFlagEnabled() {
        return false;
    }

    public static void setFlagOne(boolean flag) {
        // stub
    }

    public static void setFlagTwo(boolean flag) {
        // stub
    }
}
