/*
 * Connects the module's event dispatcher to the default greenrobot EventBus: register, unregister,
 * post and isRegistered all forward to that one shared bus, so subscribers added through either
 * side receive the same events. Each instance also subscribes itself when it is constructed, turns
 * two host events into the module's own event types, and posts them again on the same bus.
 */
package com.zaltatro.fanxing.allinone.provider.eventbus;

import com.zaltatro.fanxing.allinone.common.user.entity.LoginUserEntity;
import com.zaltatro.fanxing.allinone.common.user.event.LoginEvent;
import com.zaltatro.fanxing.allinone.core.event.EventDispatcher;
import com.zaltatro.fanxing.base.entity.LoginSuccessEvent;
import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.event.SoCaptureEvent;

import de.greenrobot.event.EventBus;

public class EventBusBridge implements EventDispatcher {
    public EventBusBridge() {
        // Registering here is what delivers events to the onEventMainThread handlers below on the
        // main thread. A second instance would register a second subscriber, so each host event
        // would then be translated twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void register2(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    @Override
    public void unregister2(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    @Override
    public void post2(Object event) {
        EventBus.getDefault().post(event);
    }

    @Override
    public boolean isRegistered2(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    // Re-posts the host's login as an allinone LoginEvent
    public void onEventMainThread(LoginSuccessEvent event) {
        // The login entity is filled from GlobalUser's values at delivery time, not from the event
        // itself, and its last flag is always false.
        LoginUserEntity loginEntity = new LoginUserEntity(GlobalUser.getFanxingId(), GlobalUser.getKugouId(), GlobalUser.getToken(), false);
        EventBus.getDefault().post(new LoginEvent(257, loginEntity));
    }

    // Re-posts the host's capture event as the allinone share event
    public void onEventMainThread(SoCaptureEvent event) {
        com.zaltatro.fanxing.allinone.common.share.SoCaptureEvent shareEvent = new com.zaltatro.fanxing.allinone.common.share.SoCaptureEvent(event.data);
        EventBus.getDefault().post(shareEvent);
    }
}
