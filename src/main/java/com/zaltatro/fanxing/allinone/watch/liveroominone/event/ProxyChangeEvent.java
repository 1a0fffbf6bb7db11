/*
 * No-data event; receivers react to its type alone.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class ProxyChangeEvent implements BaseEvent {
    public ProxyChangeEvent() {}
}
