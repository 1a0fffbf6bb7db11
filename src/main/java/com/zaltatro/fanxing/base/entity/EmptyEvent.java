package com.zaltatro.fanxing.base.entity;

/**
 * Event with no data; presenters subscribe to it so that EventBus accepts them as subscribers.
 */
public class EmptyEvent {
}
