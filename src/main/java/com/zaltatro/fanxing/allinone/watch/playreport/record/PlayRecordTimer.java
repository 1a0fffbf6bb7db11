/*
 * Times one MV play with static state: `startRecording` stores the wall-clock start and the
 * record, and `stopRecording` sends the play through `ReportMusicRecordProtocol`, then clears
 * both. Only one play is pending at a time, and a second start overwrites the first without
 * reporting it. `currentTag` is stored independently of the timing.
 */
package com.zaltatro.fanxing.allinone.watch.playreport.record;

import com.zaltatro.fanxing.allinone.base.app.context.AppContextHolder;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.watch.playreport.protocol.ReportMusicRecordProtocol;

public class PlayRecordTimer {
    private static long recordStartTime;
    private static String currentTag;
    private static PlayRecord pendingRecord;

    /**
     * 上报MV播放记录所需的数据
     */
    public static class PlayRecord {
        public long starKugouId;
        public String mvId;
        public String playSource;
        public long videoLength;
    }
    
    /**
     * 开始记录
     */
	public static void startRecording(PlayRecord record) {
        recordStartTime = System.currentTimeMillis();
        pendingRecord = record;
    }

    /**
     * 停止记录
     * 停止播放时调用，上报数据
     */
    public static void stopRecording() {
        // A stop without a start, or a second stop, does nothing.
        if (pendingRecord == null || recordStartTime == 0){
            return;
        }

        long endTime = System.currentTimeMillis();
        ReportMusicRecordProtocol reportMusicProtocol = new ReportMusicRecordProtocol(AppContextHolder.getContext());
        // Example: start at 1000 and end at 4000 send `beginPlayDate` 1000, `playDuration` 3000
        // and `recordTime` 4000, with no callback.
        reportMusicProtocol.requestMvRecord(
                pendingRecord.starKugouId,
                pendingRecord.mvId,
                GlobalUserFacade.getUserId(),
                pendingRecord.playSource,
                recordStartTime,
                endTime - recordStartTime,
                pendingRecord.videoLength,
                endTime,
                null);

        // Cleared after the request is issued, so the next stop needs a new start.
        recordStartTime = 0;
        pendingRecord = null;
    }

    public static void setCurrentTag(String tag) {
        currentTag = tag;
    }

    public static String getCurrentTag() {
        return currentTag;
    }
}
