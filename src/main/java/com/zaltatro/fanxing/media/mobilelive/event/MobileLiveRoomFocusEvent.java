/*
 * Event carrying one boolean flag, set at construction and read from its public field.
 */
package com.zaltatro.fanxing.media.mobilelive.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

public class MobileLiveRoomFocusEvent implements BaseEvent {

	public boolean isSlideHide;

	public MobileLiveRoomFocusEvent(boolean isSlideHide) {
		this.isSlideHide = isSlideHide;
	}
}
