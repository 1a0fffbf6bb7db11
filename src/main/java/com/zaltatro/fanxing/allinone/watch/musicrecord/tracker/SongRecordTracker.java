/*
 * Holds one song play in static state. startSong stamps the time and stores the song; flushSong
 * reports the song with the elapsed time and clears the slot. Calling startSong twice before
 * flushing drops the first song unreported.
 */
package com.zaltatro.fanxing.allinone.watch.musicrecord.tracker;

import com.zaltatro.fanxing.allinone.base.app.context.AppContextHolder;
import com.zaltatro.fanxing.allinone.common.global.GlobalUserFacade;
import com.zaltatro.fanxing.allinone.watch.musicrecord.protocol.ReportMusicRecordProtocol;

public class SongRecordTracker {
    private static SongPlayInfo pendingSong;
    private static long startTime;
    private static boolean pendingFlag;

    public static void startSong(SongPlayInfo songPlayInfo) {
        startTime = System.currentTimeMillis();
        pendingSong = songPlayInfo;
    }

    public static void flushSong() {
        SongPlayInfo songPlayInfo = pendingSong;
        if (songPlayInfo != null && startTime != 0) {
            long recordTime = System.currentTimeMillis();
            // The start time is copied to a local and the slot is cleared before the report is
            // built. This leaves the slot empty even if the protocol call throws, and a later
            // flush cannot resend this song.
            long startTime2 = startTime;
            long playDuration = recordTime - startTime;
            startTime = 0;
            pendingSong = null;
            new ReportMusicRecordProtocol(AppContextHolder.getContext()).reportSongRecord(songPlayInfo.starKugouId, songPlayInfo.songName, songPlayInfo.songHash, songPlayInfo.songType, songPlayInfo.playSource, songPlayInfo.mediaLength, GlobalUserFacade.getUserId(), recordTime, startTime2, playDuration, songPlayInfo.unionVip, null);
        }
    }
}
