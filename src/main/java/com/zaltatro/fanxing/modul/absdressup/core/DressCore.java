/*
 * Holds a lazily created process-wide instance from getInstance(), whose synchronized reset() does
 * no work.
 */
package com.zaltatro.fanxing.modul.absdressup.core;

/**
 * 换装引擎的总管理者
 */

public class DressCore {

    private static class Holder {
        private static final DressCore instance = new DressCore();
    }

    public static DressCore getInstance() {
        return Holder.instance;
    }

    private DressCore() {

    }

    public synchronized void reset() {

    }



}
