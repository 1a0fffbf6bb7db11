/*
 * Tracks lifecycle as states 0 (created) through 5 (destroyed) and forwards each step to its own
 * Subscriber. The constructor registers the presenter with the event bus helper, and onDestroy
 * unregisters it.
 */
package com.zaltatro.fanxing.allinone.common.mvp.presenter;

import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.common.user.event.LoginEvent;

public class StatefulPresenter<T> {
    private int state;
    private T target;
    private Subscriber subscriber;

    public StatefulPresenter(T target) {
        this.target = target;
        setState(0);
        EventBusHelper.getInstance().register(this);
        this.subscriber = new Subscriber();
    }

    public void onStart() {
        setState(1);
        if (this.subscriber != null) {
            this.subscriber.onStart();
        }
    }

    public void onResume() {
        setState(2);
        if (this.subscriber != null) {
            this.subscriber.onResume();
        }
    }

    public void onPause() {
        setState(3);
        if (this.subscriber != null) {
            this.subscriber.onPause();
        }
    }

    public void onStop() {
        setState(4);
        if (this.subscriber != null) {
            this.subscriber.onStop();
        }
    }

    /**
     * Unsubscribes and disposes the subscriber before nulling it, so later lifecycle and
     * onProgress calls do nothing; getTarget returns null afterwards.
     */
    public void onDestroy() {
        if (this.subscriber != null) {
            this.subscriber.unsubscribe();
            this.subscriber.dispose();
            this.subscriber = null;
        }
        setState(5);
        EventBusHelper.getInstance().unregister(this);
        this.target = null;
    }

    public void onEventMainThread(LoginEvent event) {
    }

    /**
     * Progress reaches the subscriber only until onDestroy has run.
     */
    public void onProgress(int status) {
        if (this.subscriber != null) {
            this.subscriber.onProgress(status);
        }
    }

    void setState(int state) {
        this.state = state;
    }

    public T getTarget() {
        return this.target;
    }
}
