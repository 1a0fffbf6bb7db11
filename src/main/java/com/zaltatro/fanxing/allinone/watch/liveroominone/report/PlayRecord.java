/*
 * Describes a finished playback segment as a BI event: how long one play source ran, tagged with
 * the current room and user. RoomBiUtils builds it when a segment closes and hands it to
 * EventDispatcher.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.report;

import com.zaltatro.fanxing.allinone.base.bi.event.BiParams;
import com.zaltatro.fanxing.allinone.base.bi.event.base.BaseBiEvent;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;

public class PlayRecord
extends BaseBiEvent {
    public long durationMs;
    private String sourceName;

    /**
     * durationMs is in milliseconds, taken from SystemClock.elapsedRealtime differences by
     * RoomBiUtils.
     */
    public PlayRecord(String sourceName, long durationMs) {
        this.durationMs = durationMs;
        this.sourceName = sourceName;
    }

    public String getEventId() {
        return "rm_play_record_oflnrm";
    }
    
    public int getReportLevel() {
        return 3;
    }

    /**
     * The room and kugou ids are read from LiveRoomState when this runs, not when the record is
     * built. A record built in one room and read after the state changes carries the newer ids.
     */
    public BiParams getParams() {
        return BiParams.create("ermid", LiveRoomState.getRoomId()).put("ekgid", LiveRoomState.getKugouId()).put("dur", this.durationMs).put("p1", this.sourceName).put("trgr", 2);
    }

    public String[] getExtras() {
        return new String[0];
    }
}
