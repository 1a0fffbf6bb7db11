/*
 * Callbacks a pull-to-refresh frame sends to its UI: reset, position changes with touch state and
 * indicator, and the prepare, begin and complete stages of a refresh.
 */
package com.zaltatro.fanxing.allinone.common.widget.ptr;

import com.zaltatro.fanxing.allinone.common.widget.ptr.indicator.PtrIndicator;

public interface PtrUIHandler {

    public void onUIReset(PtrFrameLayout frame);

    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator);

    public void onUIRefreshPrepare(PtrFrameLayout frame);

    public void onUIRefreshBegin(PtrFrameLayout frame);

    public void onUIRefreshComplete(PtrFrameLayout frame);

}
