package com.zaltatro.fanxing.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * ArtPK: one side's stream has ended.
 */
public class ArtPkStreamEndEvent implements BaseEvent {

}
