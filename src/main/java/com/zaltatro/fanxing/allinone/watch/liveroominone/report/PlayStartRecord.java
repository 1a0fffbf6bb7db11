/*
 * Describes the start of a playback segment as a BI event: the play source, tagged with the
 * current room and user. It is sent by RoomBiUtils.onPlayStart.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.report;

import com.zaltatro.fanxing.allinone.base.bi.event.BiParams;
import com.zaltatro.fanxing.allinone.base.bi.event.base.BaseBiEvent;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

public class PlayStartRecord
extends BaseBiEvent {
	String sourceName;

	public PlayStartRecord(String sourceName) {
		this.sourceName = sourceName;
	}

	public String getEventId() {
		return "rm_play_start_oflnrm";
	}
	
	public int getReportLevel() {
		return 3;
	}

	/**
	 * Unlike PlayRecord, it carries no duration. The ids come from LiveRoomState when this runs.
	 */
	public BiParams getParams() {
		return BiParams.create("ermid", LiveRoomState.getRoomId())
				.put("ekgid", LiveRoomState.getKugouId())
				.put("p1", this.sourceName).put("trgr", 2);
	}

	public String[] getExtras() {
		return new String[0];
	}
}
