/*
 * Requests a stream address for the current room and reports the outcome to a StreamCallback. A
 * requesting flag allows only one request in flight, and calls made meanwhile are dropped. The
 * stream type comes from the orientation of the room's current stream info or, failing that, from
 * the official-channel mode. Official channels with star info are requested with the star's room
 * id; all others use the id given to setRoomId, which is 0 until set. retry allows three extra
 * attempts over the loader's lifetime.
 */
package com.zaltatro.fanxing.allinone.watch.liveroom.hepler;

import android.app.Activity;

import com.zaltatro.fanxing.allinone.watch.common.streamservice.ChannelStreamAddrProtocol;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamAddrProtocol;
import com.zaltatro.fanxing.allinone.watch.common.streamservice.StreamInfo;
import com.zaltatro.fanxing.allinone.watch.liveroominone.state.LiveRoomState;
import com.zaltatro.fanxing.allinone.watch.official.channel.OfficialChannelManager;

/**
 * 流地址加载工具
 */
public class StreamInfoLoader {
    public interface StreamCallback {
        void onStreamResult(boolean success, StreamInfo streamInfo, boolean isRetry);
    }

    private Activity activity;
    private StreamCallback callback;
    private int retryCount;
    private long roomId;
    private int liveType;
    /**
     * Set before the request and cleared first in each listener method, so a callback may call
     * retry straight away.
     */
    private boolean requesting;

    public StreamInfoLoader(Activity activity, int liveType, StreamCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.liveType = liveType;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void start() {
        requestStream();
    }

    public void requestStream() {
        requestStream(false);
    }

    public void requestStream(final boolean isRetry) {
        if (!requesting) {
            requesting = true;
            int streamType;
            if (LiveRoomState.getStreamInfo() != null) {
                // Orientation 2 gives stream type 2; any other orientation gives 1.
                streamType = LiveRoomState.getStreamInfo().getOrientation() == 2 ? 2 : 1;
            } else {
                if (LiveRoomState.isOfficialChannel()) {
                    streamType = OfficialChannelManager.isModeChanged() ? 2 : 1;
                } else {
                    streamType = 1;
                }
            }
            StreamAddrProtocol.StreamAddrListener listener = new StreamAddrProtocol.StreamAddrListener() {
                @Override
                public void onSuccess(StreamInfo streamInfo, boolean onlineFlag) {
                    requesting = false;
                    // Success is delivered only while the activity is alive, whereas failures and
                    // errors are delivered regardless.
                    if (!isActivityGone()) {
                        if (callback != null) {
                            callback.onStreamResult(true, streamInfo, isRetry);
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, String cdnUrl) {
                    requesting = false;
                    if (callback != null) {
                        callback.onStreamResult(false, null, isRetry);
                    }
                }

                @Override
                public void onError() {
                    requesting = false;
                    if (callback != null) {
                        callback.onStreamResult(false, null, isRetry);
                    }
                }
            };
            // The channel path is used only when star info exists, so getStarInfo is not reached
            // without it.
            if (LiveRoomState.isOfficialChannel() && !OfficialChannelManager.hasNoStarInfo()) {
                new ChannelStreamAddrProtocol(activity).requestStreamAddr(true, OfficialChannelManager.getStarInfo().getRoomId(), streamType, listener);
            } else {
                new StreamAddrProtocol(activity).requestStreamAddr(true, roomId, streamType, listener);
            }
        }
    }

    public void retry() {
        // Post-increment lets counts 0, 1 and 2 through, and the fourth call sees 3 and stops; a
        // retry dropped because a request is already in flight still uses up an attempt.
        if (retryCount++ < 3) {
            requestStream();
        }
    }

    private boolean isActivityGone() {
        // A null activity also counts as gone, so no success is delivered without one.
        return activity == null || activity.isFinishing();
    }
}
