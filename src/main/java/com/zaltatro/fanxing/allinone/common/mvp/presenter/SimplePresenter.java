/*
 * Records lifecycle steps as numbers, from 1 for start to 5 for destroy, and does nothing else
 * until destroy.
 */
package com.zaltatro.fanxing.allinone.common.mvp.presenter;

import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.user.event.LoginEvent;

public class SimplePresenter<T, M> {
    private int state;
    private T target;

    public void onStart() {
        setState(1);
    }

    public void onResume() {
        setState(2);
    }

    public void onPause() {
        setState(3);
    }

    public void onStop() {
        setState(4);
    }

    /**
     * Unregisters from the event bus and drops the target, so nothing here refers to it after
     * destroy.
     */
    public void onDestroy() {
        setState(5);
        EventBusHelper.getInstance().unregister(this);
        this.target = null;
    }

    public void onEventMainThread(LoginEvent event) {
    }

    public void onProgress(int status) {
    }

    void setState(int state) {
        this.state = state;
    }
}
