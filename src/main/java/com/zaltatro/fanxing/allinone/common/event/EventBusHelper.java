/*
 * Wraps the event bridge from the module service in a lazily created singleton. Every instance
 * method forwards to one static bridge, which is fetched once when the class is initialized, so
 * all callers post to and register on the same bus.
 */
package com.zaltatro.fanxing.allinone.common.event;

import com.zaltatro.fanxing.allinone.core.ModuleHolder;
import com.zaltatro.fanxing.allinone.core.event.EventBridgeApi;

public class EventBusHelper {

    private static EventBridgeApi bus =
            ModuleHolder.getService().getEventBridge();

    static volatile EventBusHelper instance = null;

    public static EventBusHelper getInstance() {
        if (instance == null) {
            synchronized (EventBusHelper.class) {
                if (instance == null) {
                    instance = new EventBusHelper();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.post(event);
    }

    public void register(Object object) {
        // Null subscribers are ignored here. unregister and isRegistered pass their argument
        // straight to the bridge.
        if (object != null) {
            bus.register(object);
        }
    }

    public void unregister(Object object) {
        bus.unregister(object);
    }

    public boolean isRegistered(Object object) {
        return bus.isRegistered(object);
    }

}
