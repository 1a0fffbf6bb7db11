/*
 * Times one song play the same way as the MV timer and sends it with `requestSongRecord`.
 * `stopRecording` copies the state into locals and clears it before building the request, so a
 * second stop finds nothing to report. A second start before a stop overwrites the pending record
 * without reporting it.
 */
package com.zaltatro.fanxing.allinone.watch.playreport.record;

import com.zaltatro.fanxing.allinone.base.app.context.AppContextHolder;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.watch.playreport.protocol.ReportMusicRecordProtocol;

public class SongPlayRecordTimer {
    private static long recordStartTime;
    private static SongPlayRecord pendingRecord;
    private static boolean finished = false;

    /**
     * 开始记录
     */
	public static void startRecording(SongPlayRecord record) {
        recordStartTime = System.currentTimeMillis();
        pendingRecord = record;
    }

    /**
     * 停止记录
     * 停止播放时调用，上报数据
     */
    public static void stopRecording() {
        // A stop without a start, or a repeated stop, returns without a request.
        if (pendingRecord == null || recordStartTime == 0){
            return;
        }

        SongPlayRecord record = pendingRecord;
        long startTime = recordStartTime;
        long endTime = System.currentTimeMillis();

        // clear record
        recordStartTime = 0;
        pendingRecord = null;

        ReportMusicRecordProtocol reportMusicProtocol = new ReportMusicRecordProtocol(AppContextHolder.getContext());
        // Example: start 1000 and end 4000 pass `recordTime` 4000, `beginPlayTime` 1000 and
        // `playDuration` 3000, with no callback.
        reportMusicProtocol.requestSongRecord(
                record.starKugouId,
                record.songName,
                record.songHash,
                record.source,
                record.playSource,
                GlobalUserFacade.getUserId(),
                endTime,
                startTime,
                endTime - startTime,
                record.isKGPlay,
                null);
    }
}
