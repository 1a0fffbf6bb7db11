/*
 * Implemented by records that ViewRecycler restores during clearAll.
 */
package com.zaltatro.fanxing.allinone.watch.layoutattr;

public interface Resettable {
    void reset();
}
