/*
 * Marker event with no fields; its type alone carries the signal.
 */
package com.zaltatro.fanxing.allinone.watch.mobilelive.viewer.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class DelegateHideEvent implements BaseEvent {
    public DelegateHideEvent() {
    }
}
