/*
 * Declares no methods, so it only marks implementing classes, such as FxClickOpenNotifyEvent, as
 * events.
 */
package com.zaltatro.fanxing.allinone.common.base;

public interface BaseEvent {

}
