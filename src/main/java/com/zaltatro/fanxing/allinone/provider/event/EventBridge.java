/*
 * Wraps the default EventBus for the live module's register, post, unregister and lookup calls,
 * and bridges host-app events into it. The constructor subscribes the instance itself to that bus.
 * Its onEventMainThread handlers then receive host login, logout and capture events on the main
 * thread and repost them as the live module's own event types.
 */
package com.zaltatro.fanxing.allinone.provider.event;

import com.zaltatro.fanxing.allinone.common.user.event.LoginEvent;
import com.zaltatro.fanxing.base.entity.LoginSuccessEvent;
import com.zaltatro.fanxing.base.entity.LogoutSuccessEvent;
import com.zaltatro.fanxing.event.SoCaptureEvent;

import com.zaltatro.fanxing.allinone.core.event.EventBridgeApi;

import de.greenrobot.event.EventBus;

/**
 * @Description EventBus事件分发
 */
public class EventBridge implements EventBridgeApi {
    public EventBridge() {
        // Each new instance subscribes separately, so two instances would each repost every host
        // event.
        EventBus.getDefault().register(this);
    }

    @Override
    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    @Override
    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    @Override
    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    @Override
    public boolean isRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    // Host login/logout events are forwarded to the live module as LoginEvent
    public void onEventMainThread(LoginSuccessEvent event) {
        // Login and logout share the LoginEvent type. They are told apart only by the code, 257
        // here and 260 for logout, and both pass false.
        EventBus.getDefault().post(new LoginEvent(257, false));
    }

    public void onEventMainThread(LogoutSuccessEvent event) {
        EventBus.getDefault().post(new LoginEvent(260, false));
    }

    public void onEventMainThread(SoCaptureEvent event) {
        // The capture payload is carried unchanged into the share package's event of the same
        // simple name.
        EventBus.getDefault().post(new com.zaltatro.fanxing.allinone.common.share.SoCaptureEvent(event.data));
    }
}
