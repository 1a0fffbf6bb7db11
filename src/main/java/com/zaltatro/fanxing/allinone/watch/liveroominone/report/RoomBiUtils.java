/*
 * Times one room visit with static clocks and sends BI events through EventDispatcher.
 * reportGetRoomInfo stamps entry once per visit, and reportEnterRoomOnFirstFrame stamps the first
 * video frame. onPlayStart opens a playback segment and closes any earlier one through
 * reportPlayRecord. reportExitRoom turns the stamps into durations and clears them. A value of -1
 * means not set, and every time comes from SystemClock.elapsedRealtime, so it does not jump with
 * wall-clock changes.
 */
package com.zaltatro.fanxing.allinone.watch.liveroominone.report;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.zaltatro.fanxing.allinone.common.base.AppLog;
import com.zaltatro.fanxing.allinone.common.event.sender.dispatch.EventDispatcher;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamInfo;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.fanxing.media.ILiveRoomListEntity;

public class RoomBiUtils {
    private static String currentPlaySource;
    /**
     * While this is -1, the next reportGetRoomInfo records entry. Once it is set, repeated
     * room-info calls in the same visit send no further RoomInfoRecord.
     */
    private static long enterTime = -1;
    private static long firstFrameTime = -1;
    private static long playStartTime = -1;
    private static SourceEntity sourceEntity;

    public static SourceEntity getSourceEntity() {
        return sourceEntity;
    }

    /**
     * A null list entity leaves the previous source entity in place. A null source becomes id -1,
     * and the middle field is always -1.
     */
    public static void setSourceFromEntity(Source source, ILiveRoomListEntity iLiveRoomListEntity) {
        if (iLiveRoomListEntity != null) {
            AppLog.debug("RoomBiUtils", "setRmSourceEntity: " + iLiveRoomListEntity.getCurrentIndex());
            setSourceEntity(new SourceEntity(source == null ? -1 : source.getNewId(), -1, iLiveRoomListEntity.getCurrentIndex()));
        }
    }

    public static void setSourceEntity(SourceEntity entity) {
        sourceEntity = entity;
    }

    public static void reportGetRoomInfo(String source, int streamStatus) {
        if (enterTime < 0) {
            enterTime = SystemClock.elapsedRealtime();
            Log.d("RoomBiUtils", "reportGetRoomInfo: " + enterTime + " ;streamStatus: " + streamStatus + ' ' + source);
            // sourceEntity should be set before this, or the record carries null.
            EventDispatcher.sendEvent(new RoomInfoRecord(sourceEntity, source, streamStatus));
        }
    }

    public static void reportEnterRoomOnFirstFrame() {
        // No guard here, so every call overwrites the stamp, and exit measures from the latest
        // frame. A frame at 5000 ms and exit at 12000 ms gives 7000.
        firstFrameTime = SystemClock.elapsedRealtime();
        Log.d("RoomBiUtils", "reportEnterRoomOnFirstFrame: " + firstFrameTime);
        EventDispatcher.sendEvent(new FirstFrameEnterRecord(getSourceEntity(), getCurrentPlaySource()));
    }

    public static void reportExitRoom() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Closes the open playback segment before the visit timings are sent.
        if (LiveRoomState.isOpenRoom()) {
            reportPlayRecord();
        }
        long enterStart = enterTime;
        if (enterStart > 0) {
            long roomEnterDuration = elapsedRealtime - enterStart;
            EventDispatcher.sendEvent(new RoomExitRecord(getSourceEntity(), getCurrentPlaySource(), roomEnterDuration));
            Log.d("RoomBiUtils", "reportExitRoom   roomEnterDuration: " + roomEnterDuration);
            // Clearing the stamp lets the next visit's reportGetRoomInfo record again.
            enterTime = -1;
        }
        long firstFrameStart = firstFrameTime;
        if (firstFrameStart > 0) {
            long firstFrameDuration = elapsedRealtime - firstFrameStart;
            EventDispatcher.sendEvent(new FirstFrameDurationRecord(getSourceEntity(), getCurrentPlaySource(), firstFrameDuration));
            Log.d("RoomBiUtils", "reportExitRoom   firstFrameDuration: " + firstFrameDuration);
            firstFrameTime = -1;
        }
    }

    public static void onPlayStart(String playSource) {
        // A stored source means a segment may still be open. reportPlayRecord sends it only if
        // playStartTime is still positive.
        if (!TextUtils.isEmpty(currentPlaySource)) {
            reportPlayRecord();
        }
        currentPlaySource = playSource;
        playStartTime = SystemClock.elapsedRealtime();
        EventDispatcher.sendEvent(new PlayStartRecord(playSource));
    }

    public static void reportPlayRecord() {
        long playStart = playStartTime;
        if (playStart > 0) {
            // A start at 10000 ms with now at 25500 ms gives 15500 ms.
            long elapsedRealtime = SystemClock.elapsedRealtime() - playStart;
            EventDispatcher.sendEvent(new PlayRecord(currentPlaySource, elapsedRealtime));
            // Clearing the stamp stops a second report when both onPlayStart and reportExitRoom
            // close the same segment.
            playStartTime = -1;
        }
    }

    /**
     * In an open room this returns the stored source. Otherwise it returns the last path segment
     * of the stream URL, so ".../live/abc.flv" yields "abc.flv". Any exception yields null.
     */
    public static String getCurrentPlaySource() {
        String source = null;
        try {
            if (LiveRoomState.isOpenRoom()) {
                return currentPlaySource;
            }
            StreamInfo streamInfo = LiveRoomState.getStreamInfo();
            if (streamInfo != null && streamInfo.currentSource() != null) {
                source = Uri.parse(streamInfo.currentSource()).getLastPathSegment();
            }
            return source;
        }
        catch (Exception unused) {
            return null;
        }
    }

    /**
     * Drops pending timings without sending any records.
     */
    public static void reset() {
        sourceEntity = null;
        enterTime = -1;
        firstFrameTime = -1;
        currentPlaySource = null;
        playStartTime = -1;
    }
}
