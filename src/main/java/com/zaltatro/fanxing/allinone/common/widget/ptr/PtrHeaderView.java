/*
 * Pull-to-refresh header backed by a panel from the module factory: reset attaches it, prepare and
 * begin show it, and completion detaches it. Position changes drive its visibility and opacity.
 */
package com.zaltatro.fanxing.allinone.common.widget.ptr;

import android.content.Context;
import android.view.View;

import com.zaltatro.fanxing.allinone.common.widget.ptr.indicator.PtrIndicator;
import com.zaltatro.fanxing.allinone.module.LiveModuleFactory;
import com.zaltatro.fanxing.allinone.module.host.MiniPanel;

/**
 * 下拉刷新 header
 */
public class PtrHeaderView implements PtrUIHandler {

    MiniPanel loadingView;

    public PtrHeaderView(Context context) {
        loadingView = LiveModuleFactory.getInstance().createMiniPanel(context);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        loadingView.attach();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        loadingView.show();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        loadingView.show();

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        loadingView.detach();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
        final int mOffsetToRefresh = indicator.getOffsetToRefresh();
        final int currentPos = indicator.getCurrentPos();

        if (isUnderTouch) {
            // While the user is dragging, the panel is visible only once the pull passes the
            // refresh offset.
            loadingView.setVisible(currentPos > mOffsetToRefresh);
        }

        // Alpha is the pull progress, guarded against a zero offset: an offset of 100 with
        // position 50 gives 0.5, and position 150 gives 1.5.
        if (mOffsetToRefresh != 0) {
            loadingView.setAlpha((float) currentPos / mOffsetToRefresh);
        }
    }

    public View getView() {
        return loadingView.getView();
    }

    public void setRequestId(int reqId) {
        if(loadingView!=null){
            loadingView.setReqId(reqId);
        }
    }
}
