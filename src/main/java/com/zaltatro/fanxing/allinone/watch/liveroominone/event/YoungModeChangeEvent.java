/*
 * Field-less signal event; it carries no new mode value, only its type.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * 青少年状态变更
 */

public class YoungModeChangeEvent implements BaseEvent {
    public YoungModeChangeEvent() {}
}
