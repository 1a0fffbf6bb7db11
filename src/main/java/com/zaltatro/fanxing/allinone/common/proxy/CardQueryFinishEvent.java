/*
 * Empty BaseEvent with no fields; its type alone carries the event.
 */
package com.zaltatro.fanxing.allinone.common.proxy;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class CardQueryFinishEvent implements BaseEvent {
}
