/*
 * Empty event type with no fields, so only its class carries meaning.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class UpdateAvailableVideoQualityEvent implements BaseEvent {
}
