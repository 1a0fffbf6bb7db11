/*
 * Holds boolean flags keyed by small integers in two sparse arrays, where absent keys read as
 * false.
 */
package com.zaltatro.fanxing.allinone.common.helper;

import android.util.SparseBooleanArray;

public class FlagStore {
    private static final SparseBooleanArray flagStore = new SparseBooleanArray();
    private static final SparseBooleanArray secondaryFlags = new SparseBooleanArray();
    private static final int[] keyOrder = {9, 7, 8, 6, 5, 4, 3, 2, 1};
    private static int currentMode = 0;

    private static void setFlag1(boolean val) {
        flagStore.put(1, val);
    }

    public static void setFlag2(boolean val) {
        flagStore.put(2, val);
    }

    public static void setFlag3(boolean val) {
        flagStore.put(3, val);
    }

    public static void setFlag4(boolean val) {
        // Flag 4 is stored in the secondary array and forced to false while flag 9 is set in the
        // primary one.
        boolean masked = flagStore.get(9) ? false : val;
        secondaryFlags.put(4, masked);
    }

    public static void setFlag9(boolean val) {
        flagStore.put(9, val);
    }

    public static void setMode(int mode) {
        // Both mode flags are cleared first, so mode 1 or 2 sets exactly one and any other mode
        // leaves both false.
        setFlag1(false);
        setFlag2(false);
        if (mode == 1) {
            setFlag1(true);
        } else if (mode == 2) {
            setFlag2(true);
        }
    }
}
