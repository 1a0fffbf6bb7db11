/*
 * Keeps process-wide static state for an official channel room: the channel room info, a mode
 * value, the last room id, auto-play and rank values, a follow flag and the progress of one stream
 * address request. loadStream asks StreamSwitchUtil for the room's stream. handleStreamResult then
 * stores a playable StreamInfo in LiveRoomState and marks the stream ready, while
 * handleStreamError clears it and retries once. fetchFollowState asks whether the viewer follows
 * the room's star and posts SubscribeStatusEvent only if the current room has not changed. reset
 * returns the channel and stream fields to their defaults.
 */
package com.zaltatro.fanxing.allinone.watch.official.channel;

import android.content.Context;

import com.zaltatro.fanxing.allinone.common.event.EventBusHelper;
import com.zaltatro.fanxing.allinone.network.NetworkCallbacks;
import com.zaltatro.fanxing.allinone.watch.official.channel.event.SubscribeStatusEvent;
import com.zaltatro.fanxing.allinone.watch.follow.FollowStatusRequest;
import com.zaltatro.fanxing.allinone.watch.follow.entity.FollowEntity;
import com.zaltatro.fanxing.allinone.watch.liveroominone.entity.LiveRoomInOneEnterRoomInfo;

import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamInfo;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamAddrProtocol;
import com.zaltatro.fanxing.allinone.watch.liveroominone.enterchain.ProcessHost;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.StreamSwitchUtil;

/**
 * 官方频道管理类
 */
public class OfficialChannelManager {

    /**
     * Null when no channel room is set; isOfficialMode, isSpecialChannelRoom, the star info
     * accessors and fetchFollowState all depend on it.
     */
    private static OfficialChannelRoomInfo channelRoomInfo;
    /**
     * -1 means no room id has been recorded; reset restores it.
     */
    private static long lastRoomId = -1;
    /**
     * Is 0 before the first failure and 1 once a retry has been started; a stored result or a
     * second failure sets it back to 0.
     */
    private static int retryCount = 0;
    /**
     * Set by markInterrupted; while true, a successful reply is handled as an error, and
     * loadStream clears it at the start of each request.
     */
    private static boolean interrupted = false;

    /**
     * 模式字段，默认值为1，调用 reset 时恢复为1
     */
    private static int mode = 1;

    /**
     * 当前是否是公会特殊直播间
     *
     * @return
     */
    public static boolean isOfficialMode() {
        boolean allianceRoom = false;//直播间 specialType 为 3
        if (LiveRoomState.getRoomInfo() != null
                && LiveRoomState.getRoomInfo().getNormalRoomInfo() != null
                && LiveRoomState.getRoomInfo().getNormalRoomInfo().specialType == 3) {
            allianceRoom = true;
        }
        // Example: specialType 3 gives true even with no channel room info, while specialType 2
        // gives true only when channelRoomInfo is non-null.
        return allianceRoom || OfficialChannelManager.getChannelRoomInfo() != null;
    }

    public static boolean isSpecialChannelRoom() {
        // Only roomType 1 counts, and a null room info gives false.
        if (channelRoomInfo == null || channelRoomInfo.getRoomType() != 1) {
            return false;
        }
        return true;
    }

    public static OfficialChannelRoomInfo getChannelRoomInfo() {
        return channelRoomInfo;
    }

    public static void setChannelRoomInfo(OfficialChannelRoomInfo channelRoomInfo) {
        OfficialChannelManager.channelRoomInfo = channelRoomInfo;
    }

    /**
     * 判断当前模式是否不是默认模式
     *
     * @return true-mode != 1，false-mode == 1
     */
    public static boolean isModeChanged() {
        return mode != 1;
    }

    /**
     * 设置模式
     *
     * @param mode
     */
    public static void setMode(int mode) {
        OfficialChannelManager.mode = mode;
    }

    /**
     * 更新房间中的主播信息
     */
    public static void setStarInfo(OfficialChannelRoomInfo.OfficialChannelStarInfo starInfo) {
        // Without a channel room the star info is dropped, so getStarInfo keeps returning null.
        if (channelRoomInfo != null) {
            channelRoomInfo.setStarInfo(starInfo);
        }
    }

    public static OfficialChannelRoomInfo.OfficialChannelStarInfo getStarInfo() {
        return channelRoomInfo == null ? null : channelRoomInfo.getStarInfo();
    }

    public static boolean hasNoStarInfo() {
        return getStarInfo() == null;
    }

    public static long getLastRoomId() {
        return lastRoomId;
    }

    public static void setLastRoomId(long roomId) {
        OfficialChannelManager.lastRoomId = roomId;
    }


    /**
     * Clears the channel, stream and mode fields; autoPlay, rankIndex, the start and switch times,
     * followed and enterRoomInfo keep their values.
     */
    public static void reset() {
        channelRoomInfo = null;
        lastRoomId = -1;
        retryCount = 0;
        streamReady = false;
        pendingCount = 0;
        enabled = true;
        interrupted = false;
        mode = 1;  // 重置为默认模式
    }

    /**
     * Set to true only by handleStreamResult when the reply status is not 0; cleared when a
     * request starts, on errors and by reset.
     */
    private static boolean streamReady = false;
    private static int pendingCount = 0;
    private static boolean enabled = true;

    /**
     * 流加载就绪回调
     */
    public interface StreamCallback {
        /**
         * Called only for a non-null reply that was not interrupted, after handleStreamResult has
         * run.
         */
        void onStreamReady(StreamInfo streamInfo);
    }

    /**
     * 获取启用标记
     */
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * 设置启用标记
     */
    public static void setEnabled(boolean enabled) {
        OfficialChannelManager.enabled = enabled;
    }

    /**
     * 标记流加载已中断，之后返回的流结果按失败处理
     */
    public static void markInterrupted() {
        interrupted = true;
    }

    /**
     * 是否已加载流
     */
    public static boolean isStreamReady() {
        return streamReady;
    }

    /**
     * 加载流地址
     *
     * @param host   进场主机
     * @param roomId 直播间ID
     * @param callback 流就绪回调
     */
    public static void loadStream(ProcessHost host, long roomId, StreamCallback callback) {
        // A null host ends the call without any callback or state change.
        if (host == null) {
            return;
        }
        // Clearing both flags first keeps an interrupt or ready state from an earlier request from
        // carrying over to this one.
        interrupted = false;
        streamReady = false;

        StreamSwitchUtil.requestStreamInfoSecondRate(host.getContext(), false, roomId, new StreamAddrProtocol.StreamAddrListener() {
            @Override
            public void onSuccess(StreamInfo streamInfo, boolean isRetry) {
                // A null reply or an earlier markInterrupted call takes the error path with the
                // same fixed message used for failures, so it also gets the single retry.
                if (streamInfo == null || interrupted) {
                    handleStreamError(host, null, "服务器返回数据有误，请稍后再试", roomId, callback);
                    return;
                }
                // Because handleStreamResult runs first, a playable stream is already in
                // LiveRoomState when onStreamReady fires; the callback also runs for status 0,
                // with streamReady left false.
                handleStreamResult(host, streamInfo, roomId);

                // 触发回调
                if (callback != null) {
                    callback.onStreamReady(streamInfo);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, String errorTitle) {
                // The server's code and message are ignored, and the fixed message passed instead
                // is one that the retry check in handleStreamError matches.
                handleStreamError(host, null, "服务器返回数据有误，请稍后再试", roomId, callback);
            }

            @Override
            public void onError() {
                handleStreamError(host, null, "服务器返回数据有误，请稍后再试", roomId, callback);
            }
        });
    }


    /**
     * 处理流加载结果
     *
     * @param host       进场主机
     * @param streamInfo 流信息
     * @param roomId     直播间ID
     */
    private static void handleStreamResult(ProcessHost host, StreamInfo streamInfo, long roomId) {
        // Any received result ends the retry sequence, so a later failure gets a fresh retry.
        retryCount = 0;
        // Status 0 is treated as a stream that cannot play, so nothing is stored in LiveRoomState.
        if (streamInfo.getStatus() == 0) {
            streamReady = false;
        } else {
            LiveRoomState.setStreamInfo(streamInfo);
            streamReady = true;
        }
    }

    /**
     * 处理流加载错误
     *
     * @param host         进场主机
     * @param errorCode    错误码
     * @param errorMessage 错误信息
     * @param roomId       直播间ID
     * @param callback     流就绪回调
     */
    private static void handleStreamError(ProcessHost host, Integer errorCode,
                                          String errorMessage, long roomId, StreamCallback callback) {
        // If the host is gone or finishing, nothing is cleared and no retry starts.
        if (host == null || host.isFinishing()) {
            return;
        }
        // Removes the stream from any earlier success, so LiveRoomState holds no address for the
        // failed request.
        LiveRoomState.setStreamInfo((StreamInfo) null);

        // 重试判断：首次失败时重试一次
        if (retryCount == 0 && ("连接服务器失败,请稍候再试".equals(errorMessage)
                || "服务器返回数据有误，请稍后再试".equals(errorMessage))) {
            // Trace: the first failure sees retryCount 0, sets it to 1 and requests again with the
            // same callback; a second failure finds 1, resets it to 0 and leaves streamReady
            // false, so the callback is never called on failure.
            retryCount++;
            loadStream(host, roomId, callback);
        } else if (retryCount > 0 && ("连接服务器失败,请稍候再试".equals(errorMessage)
                || "服务器返回数据有误，请稍后再试".equals(errorMessage))) {
            retryCount = 0;
            streamReady = false;
        } else {
            // Any other message gets no retry and leaves retryCount unchanged.
            streamReady = false;
        }
    }


    /**
     * Starts true, and reset does not restore it.
     */
    private static boolean autoPlay = true;
    private static int rankIndex;
    private static long channelStartTime;
    private static long lastSwitchTime;
    private static boolean followed;
    private static LiveRoomInOneEnterRoomInfo enterRoomInfo;

    public static void setAutoPlay(boolean autoPlay) {
        OfficialChannelManager.autoPlay = autoPlay;
    }

    public static boolean isAutoPlayEnabled() {
        return autoPlay;
    }

    public static void setRankIndex(int rankIndex) {
        OfficialChannelManager.rankIndex = rankIndex;
    }

    public static int getRankIndex() {
        return rankIndex;
    }

    public static void setChannelStartTime(long startTime) {
        channelStartTime = startTime;
    }

    public static void setLastSwitchTime(long switchTime) {
        lastSwitchTime = switchTime;
    }

    public static void cacheRoomInfo(LiveRoomInOneEnterRoomInfo roomInfo) {
        enterRoomInfo = roomInfo;
    }

    /**
     * The channel room being watched while the channel plays on its own (auto play).
     */
    public static OfficialChannelRoomInfo getCurrentRoom() {
        // Returns the same object as getChannelRoomInfo.
        return channelRoomInfo;
    }

    public static boolean isFollowed() {
        return followed;
    }

    /**
     * Asks whether the viewer follows the channel's star; the answer is dropped once another
     * room is entered.
     */
    public static void fetchFollowState(Context context, final int roomId) {
        // Cleared before the request, so a value from an earlier room is not reported while
        // waiting or after a failure.
        followed = false;
        // With no room info or a star id of 0 or less, no request is sent and followed stays
        // false.
        if (channelRoomInfo == null || channelRoomInfo.getRoomStarId() <= 0) {
            return;
        }
        new FollowStatusRequest(context).requestFollowStatus(channelRoomInfo.getRoomStarId(), new NetworkCallbacks.DataCallback<FollowEntity>() {
            @Override
            public void onSuccess(FollowEntity entity) {
                // An answer that arrives after LiveRoomState has moved to another room id is
                // ignored, so it neither changes followed nor posts the event.
                if (roomId == LiveRoomState.getRoomId()) {
                    // Only isFollow 1 counts as following, and a null entity gives false.
                    followed = entity != null && entity.isFollow == 1;
                    EventBusHelper.getInstance().post(new SubscribeStatusEvent());
                }
            }

            @Override
            public void onFail(Integer code, String msg) {
            }

            @Override
            public void onNetworkError() {
            }
        });
    }
}
