/*
 * Passes each lifecycle call to every registered delegate, in the order they were added. Null and
 * already-present delegates are skipped. destroyAll leaves the delegates in the list.
 */
package com.zaltatro.fanxing.base;

import java.util.ArrayList;
import java.util.List;

/**
 * ui代理管理
 */
public class FxUiDelegateManager {

    private List<FxUiDelegate> delegates = new ArrayList<FxUiDelegate>();

    /**
     * 向管理类添加ui delegate
     */
    public void addDelegate(FxUiDelegate delegate) {
        // contains compares with equals, so a delegate added twice is called only once per
        // lifecycle pass.
        if (delegate != null && !delegates.contains(delegate)) {
            this.delegates.add(delegate);
        }
    }

    public void showAll() {
        for (FxUiDelegate delegate : delegates) {
            delegate.onShow();
        }
    }

    public void hideAll() {
        for (FxUiDelegate delegate : delegates) {
            delegate.onHide();
        }
    }

    public void stopAll() {
        for (FxUiDelegate delegate : delegates) {
            delegate.onStop();
        }
    }

    public void destroyAll() {
        for (FxUiDelegate delegate : delegates) {
            delegate.onDestroy();
        }
    }
}
