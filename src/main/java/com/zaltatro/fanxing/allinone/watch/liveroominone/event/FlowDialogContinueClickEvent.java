/*
 * Data-free event: an instance carries no fields, so only its class matters.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class FlowDialogContinueClickEvent implements BaseEvent {
    public FlowDialogContinueClickEvent() {}
}
