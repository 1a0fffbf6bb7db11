/*
 * Field-less event; posting it signals a change but carries no detail about it.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * 音效切换
 */

public class SoundEffectChangeEvent implements BaseEvent {
    public SoundEffectChangeEvent() {}
}
