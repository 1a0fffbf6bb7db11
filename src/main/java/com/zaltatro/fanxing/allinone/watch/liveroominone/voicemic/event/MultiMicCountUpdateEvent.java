/*
 * An event type with no fields, so its class alone carries meaning.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.voicemic.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class MultiMicCountUpdateEvent implements BaseEvent {
}
