/*
 * A callback that receives visibility changes from LifecycleDispatcher.
 */
package com.zaltatro.fanxing.allinone.common.base;

public interface VisibilityListener {
    void onVisibleChanged(boolean visible);
}
