/*
 * Tracks one MV play at a time in static state. startRecord stamps the start time and holds the
 * record; flushRecord reports it with the elapsed duration and then resets. A second startRecord
 * before a flush overwrites the pending record, which is then never reported. The current source
 * is a separate, independent static slot.
 */
package com.zaltatro.fanxing.allinone.watch.musicrecord.tracker;

import com.zaltatro.fanxing.allinone.base.app.context.AppContextHolder;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.watch.musicrecord.protocol.ReportMusicRecordProtocol;

public class PlayRecordTracker {
    private static String currentSource;
    private static PlayRecord pendingRecord;
    private static long startTime;

    public static void startRecord(PlayRecord record) {
        startTime = System.currentTimeMillis();
        pendingRecord = record;
    }

    public static void flushRecord() {
        // A zero startTime marks an already flushed record, so a second flush does nothing.
        // Example: start at 1000 and flush at 6000 sends beginPlayDate 1000, playDuration 5000 and
        // recordTime 6000.
        if (pendingRecord != null && startTime != 0) {
            long now = System.currentTimeMillis();
            new ReportMusicRecordProtocol(AppContextHolder.getContext()).reportMvRecord(pendingRecord.starKugouId, pendingRecord.mvId, GlobalUserFacade.getUserId(), pendingRecord.playSource, startTime, now - startTime, pendingRecord.videoLength, now, null);
            startTime = 0;
            pendingRecord = null;
        }
    }

    public static void setCurrentSource(String source) {
        currentSource = source;
    }

    public static String getCurrentSource() {
        return currentSource;
    }

    public static class PlayRecord {
        public String mvId;
        public String playSource;
        public long starKugouId;
        public long videoLength;
    }
}
