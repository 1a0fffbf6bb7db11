/*
 * Event holding a caller-supplied list of integer room ids in a public field.
 */
package com.zaltatro.fanxing.media.base.stream;

import com.zaltatro.fanxing.allinone.common.base.BaseEvent;

import java.util.List;

public class GetBatchStreamEvent implements BaseEvent {
	
	public List<Integer> roomIds;
	
	public GetBatchStreamEvent(List<Integer> roomIds) {
		this.roomIds = roomIds;
	}

}
