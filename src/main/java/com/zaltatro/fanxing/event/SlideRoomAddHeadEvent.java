/*
 * Event carrying one public int count, which the constructor stores unchanged and receivers read
 * directly.
 */
package com.zaltatro.fanxing.event;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

/**
 * 
 * Description 滑动房间时发送的事件
 */
public class SlideRoomAddHeadEvent implements BaseEvent {
	public int count;

	public SlideRoomAddHeadEvent(int count) {
		this.count = count;
	}
}
