package com.zaltatro.fanxing.allinone.core.event;

/**
 * The host's event bus as the module sees it.
 */
public interface EventBridgeApi {
    /**
     * Pass unregister the same subscriber object that was registered.
     */
    void register(Object subscriber);

    void post(Object event);

    void unregister(Object subscriber);

    boolean isRegistered(Object subscriber);
}
